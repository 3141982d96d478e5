package com.lordevel.sports.baselib.repository;

import android.text.TextUtils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * The followed match ids of one owner (a user id, or the device id when logged out), kept in
 * SharedPreferences as JSON keyed by sport type.
 */
public class FollowedRepository {

    private static final String KEY_PREFIX = "followed_match_ids_";

    public static void clearFollowed(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            SpUtil.putString(KEY_PREFIX + uid, "");
        }
    }
}
