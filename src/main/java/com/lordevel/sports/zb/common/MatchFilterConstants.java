/*
 * Saves a MatchFilterConfig as JSON through SpUtil under a key built from sport type and list
 * type, and reads it back from the same key.
 */
package com.lordevel.sports.zb.common;

import com.lordevel.sports.baselib.data.match.MatchFilterConfig;
import com.lordevel.sports.common.utils.JsonUtil;
import com.lordevel.sports.common.utils.SpUtil;

/**
 * Saved score-list filters, per sport type and list type.
 */
public class MatchFilterConstants {

    public static void saveFilterConfig(int sportType, int listType, MatchFilterConfig config) {
        // For example, sport 1 with list 2 uses the key MATCH_FILTER_CONFIG_1_2, and saving again
        // overwrites that slot.
        SpUtil.putString("MATCH_FILTER_CONFIG_" + sportType + "_" + listType, JsonUtil.toJson(config));
    }

    /** The saved filter, or null when none is saved. */
    public static MatchFilterConfig getFilterConfig(int sportType, int listType) {
        String json = SpUtil.getString("MATCH_FILTER_CONFIG_" + sportType + "_" + listType, "");
        // A missing key returns the empty default, and the empty string is the only value mapped
        // to null.
        return json.isEmpty() ? null : JsonUtil.fromJson(json, MatchFilterConfig.class);
    }
}
