/*
 * Answers membership questions against two comma-separated lists kept as SharedPreferences
 * strings. Both lookups share one matcher that splits the stored text and compares whole trimmed
 * entries.
 */
package com.lordevel.sports.baselib.repository;

import android.text.TextUtils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * Per-user resource settings kept in SharedPreferences as comma-separated lists: the user ids
 * excluded from per-user features and the league ids counted as current.
 */
public class UserResourceRepository {

    private static final String KEY_EXCLUDED_UUIDS = "user_resource_excluded_uuids";
    private static final String KEY_CURRENT_LEAGUES = "user_resource_current_leagues";

    public static boolean isExcluded(String uuid) {
        return contains(SpUtil.getString(KEY_EXCLUDED_UUIDS, ""), uuid);
    }

    public static boolean isCurrentLeague(String leagueId) {
        return contains(SpUtil.getString(KEY_CURRENT_LEAGUES, ""), leagueId);
    }

    /**
     * Exact matching per entry: for "12, 34" the value "34" matches after trimming " 34", but "3"
     * does not.
     */
    private static boolean contains(String list, String value) {
        // An empty list or an empty value always answers false, so a null id is never counted.
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(value)) {
            return false;
        }
        for (String item : list.split(",")) {
            if (value.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }
}
