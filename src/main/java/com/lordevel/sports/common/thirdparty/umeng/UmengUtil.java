/*
 * Thin wrappers around MobclickAgent.onEvent that send named statistics events, with their details
 * packed into maps of strings. Login and logout use the application context; the other events use
 * the caller's context. Both page methods report under the same event id, "page", and differ only
 * in the extra id and type keys.
 */
package com.lordevel.sports.common.thirdparty.umeng;

import android.content.Context;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.baseapp.BaseApplication;
import com.lordevel.sports.common.manager.LoginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics events sent through Umeng.
 */
public class UmengUtil {

    /**
     * Reports the logged-in user; does nothing when no one is logged in.
     */
    public static void loginEvent() {
        // No event is sent without a user, so the uid always comes from a logged-in user.
        if (LoginManager.getUserInfo() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(LoginManager.getUserInfo().getUid()));
            MobclickAgent.onEvent(BaseApplication.getApplication(), "login", map);
        }
    }

    public static void loginOutEvent() {
        MobclickAgent.onEvent(BaseApplication.getApplication(), "logout");
    }

    public static void registerEvent(Context context) {
        MobclickAgent.onEvent(context, "register");
    }

    public static void pageEvent1(Context context, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageName);
        MobclickAgent.onEvent(context, "page", map);
    }

    public static void pageEvent(Context context, String id, int type, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageName);
        map.put("id", id);
        // The numeric type is sent as a string, because the attribute map holds only strings.
        map.put("type", String.valueOf(type));
        MobclickAgent.onEvent(context, "page", map);
    }

    public static void clickEvent1(Context context, String eventId, String action, String result, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("result", result);
        map.put("code", String.valueOf(code));
        // Every click event also carries the app's channel from AppUtils.
        map.put("channel", AppUtils.getChannel());
        MobclickAgent.onEvent(context, eventId, map);
    }
}
