/*
 * Stores followed match ids per owner and sport. Every read parses the owner's whole JSON map from
 * SharedPreferences, and every save rewrites the whole map after changing one sport's list, so the
 * other sports' lists survive. The owner is the user id when there is one, otherwise the device
 * id, so logged-out follows live under a separate key.
 */
package com.lordevel.sports.baselib.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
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

    /**
     * The full key is this prefix plus the owner, for example "followed_match_ids_42" for user 42.
     */
    private static final String KEY_PREFIX = "followed_match_ids_";

    /**
     * Writes an empty string rather than removing the key; load treats empty text as no data, so
     * later reads see an empty map. An empty uid does nothing.
     */
    public static void clearFollowed(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            SpUtil.putString(KEY_PREFIX + uid, "");
        }
    }

    /** The followed match ids of the sport for the user, or for the device when userId is empty. */
    public static List<String> getFollowedMatchIds(String userId, String deviceId, int sportType) {
        // The sport number becomes the map key as text, e.g. sport 1 reads the "1" entry.
        List<String> ids = load(owner(userId, deviceId)).get(String.valueOf(sportType));
        // A missing sport gives a new empty list that is not stored; add to it and save to keep
        // it.
        return ids == null ? new ArrayList<>() : ids;
    }

    public static void saveFollowedMatchIds(String userId, String deviceId, int sportType, List<String> ids) {
        String owner = owner(userId, deviceId);
        // Loads the current map first so saving one sport keeps the others.
        Map<String, List<String>> all = load(owner);
        all.put(String.valueOf(sportType), ids);
        SpUtil.putString(KEY_PREFIX + owner, new Gson().toJson(all));
    }

    private static String owner(String userId, String deviceId) {
        // An empty or null user id falls back to the device id.
        return TextUtils.isEmpty(userId) ? deviceId : userId;
    }

    private static Map<String, List<String>> load(String owner) {
        String json = SpUtil.getString(KEY_PREFIX + owner, "");
        // Empty text skips parsing; Gson can also yield null, which the next line turns into an
        // empty map.
        Map<String, List<String>> all = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<Map<String, List<String>>>() { }.getType());
        return all == null ? new HashMap<>() : all;
    }
}
