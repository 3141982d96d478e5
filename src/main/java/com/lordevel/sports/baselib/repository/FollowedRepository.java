package com.lordevel.sports.baselib.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lordevel.sports.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The followed match ids of one owner (a user id, or the device id when logged out), kept in
 * SharedPreferences as JSON keyed by sport type.
 */
public class FollowedRepository {

    private static final String KEY_PREFIX = "followed_match_ids_";

    /**
     * Reads SharedPreferences, so callers run it off the main thread. The user id wins over the
     * device id when both are given; an unknown owner or sport gives an empty list.
     */
    public static List<String> getFollowedMatchIds(String userId, String deviceId, int sportType) {
        String owner = TextUtils.isEmpty(userId) ? deviceId : userId;
        List<String> ids = TextUtils.isEmpty(owner) ? null : read(owner).get(String.valueOf(sportType));
        return ids == null ? new ArrayList<String>() : ids;
    }

    public static void clearFollowed(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            SpUtil.putString(KEY_PREFIX + uid, "");
        }
    }

    private static Map<String, List<String>> read(String owner) {
        String json = SpUtil.getString(KEY_PREFIX + owner, "");
        Map<String, List<String>> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<Map<String, List<String>>>() {
                }.getType());
            } catch (JsonSyntaxException ignored) {
                map = null;
            }
        }
        return map == null ? new HashMap<String, List<String>>() : map;
    }
}
