/*
 * Stores each object as Gson JSON under its own SpUtil key and reads it back on every call, with
 * no in-memory copy. Being logged in needs both a stored user and a logout flag that is false.
 * saveUserInfo clears the flag, and logout sets it after wiping the user, the token and the
 * caches. The getters and isLogin therefore always reflect the last write.
 */
package com.lordevel.sports.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lordevel.sports.baselib.data.UserAnchor;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.UserWealth;
import com.lordevel.sports.common.utils.SpUtil;

/**
 * Login state: the logged-in user, its session token and the cached wealth / anchor info, kept
 * in SharedPreferences (as JSON).
 */
public class LoginManager {
    private static final String SP_USER_INFO = "SP_LOGIN_USER_INFO";
    private static final String SP_TOKEN = "SP_LOGIN_TOKEN";
    private static final String SP_USER_WEALTH = "SP_LOGIN_USER_WEALTH";
    private static final String SP_USER_ANCHOR = "SP_LOGIN_USER_ANCHOR";
    private static final String SP_LOGOUT = "SP_LOGIN_LOGOUT";

    private static final Gson GSON = new Gson();

    public static UserInfo getUserInfo() {
        return read(SP_USER_INFO, UserInfo.class);
    }

    /**
     * Saves the user (null clears it) and counts it as logged in. A token carried by the user
     * becomes the session token.
     */
    public static void saveUserInfo(UserInfo info) {
        if (info == null) {
            SpUtil.remove(SP_USER_INFO);
            return;
        }
        SpUtil.putString(SP_USER_INFO, GSON.toJson(info));
        // Saving a user clears the logout flag, so a save after logout counts as logged in again.
        setLogout(false);
        if (!TextUtils.isEmpty(info.getToken())) {
            // A user without a token leaves the previous session token in place.
            setToken(info.getToken());
        }
    }

    public static boolean isLogin() {
        // Both conditions must hold: the flag alone cannot make someone logged in without a stored
        // user, and once logout sets the flag any stored user no longer counts.
        return !SpUtil.getBoolean(SP_LOGOUT, false) && getUserInfo() != null;
    }

    public static void setLogout(boolean logout) {
        SpUtil.putBoolean(SP_LOGOUT, logout);
    }

    public static String getToken() {
        return SpUtil.getString(SP_TOKEN, "");
    }

    public static void setToken(String token) {
        // null is stored as empty text rather than passed on to SpUtil.
        SpUtil.putString(SP_TOKEN, token == null ? "" : token);
    }

    /**
     * Id of the logged-in user, 0 when nobody is logged in.
     */
    public static long getUserId() {
        UserInfo info = getUserInfo();
        // A stored user with a null uid also gives 0, so 0 does not tell an absent user from a
        // user without an id.
        return info == null || info.getUid() == null ? 0L : info.getUid();
    }

    public static String getPhone() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getMobile();
    }

    public static String getAreaCode() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getAreaNo();
    }

    public static UserWealth getUserWealth() {
        return read(SP_USER_WEALTH, UserWealth.class);
    }

    public static void setUserWealth(UserWealth wealth) {
        write(SP_USER_WEALTH, wealth);
    }

    public static UserAnchor getUserAnchor() {
        return read(SP_USER_ANCHOR, UserAnchor.class);
    }

    public static void setUserAnchor(UserAnchor anchor) {
        write(SP_USER_ANCHOR, anchor);
    }

    /**
     * Drops the user, its token and the cached wealth / anchor info.
     */
    public static void logout() {
        // saveUserInfo(null) only removes the record, so the logout flag has to be set separately
        // at the end.
        saveUserInfo(null);
        setToken("");
        setUserWealth(null);
        setUserAnchor(null);
        setLogout(true);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = SpUtil.getString(key, "");
        // A missing key and empty text both read as no object.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void write(String key, Object value) {
        if (value == null) {
            // A null value removes the key instead of writing JSON for null.
            SpUtil.remove(key);
        } else {
            SpUtil.putString(key, GSON.toJson(value));
        }
    }
}
