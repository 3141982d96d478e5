/*
 * Copies the per-match strings of four extra score-list answers into the matches the rows wrap,
 * matched by match id. Each public method passes its response's values map and a field code to one
 * merge loop. The loop changes the match objects in place and returns nothing, so the caller's row
 * list sees the new values.
 */
package com.lordevel.sports.zb.ui.match.scorelist.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;
import com.lordevel.sports.zb.data.MatchScheduleScoreBean;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListOdsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import java.util.List;
import java.util.Map;

/**
 * Writes a score list's extra answers into its match rows, by match id.
 */
public class MergeDataUtil {

    public static void mergeExtends(List<MultiItemEntity> rows, MatchListExtendsResponse response) {
        merge(rows, response.values, 0);
    }

    public static void mergeOds(List<MultiItemEntity> rows, MatchListOdsResponse response) {
        merge(rows, response.values, 1);
    }

    public static void mergePeriodAndStats(List<MultiItemEntity> rows, MatchListPeriodAndStatsResponse response) {
        merge(rows, response.values, 2);
    }

    public static void mergeStaticInfo(List<MultiItemEntity> rows, MatchListStaticInfoResponse response) {
        merge(rows, response.values, 3);
    }

    /** field: 0 extends, 1 odds, 2 period, 3 static info. */
    private static void merge(List<MultiItemEntity> rows, Map<String, String> values, int field) {
        // A response without values leaves every row untouched.
        if (values == null) {
            return;
        }
        for (MultiItemEntity row : rows) {
            // Rows that do not wrap a match are skipped.
            if (!(row instanceof MatchScheduleScoreBean)) {
                continue;
            }
            MatchScheduleListItemBean match = ((MatchScheduleScoreBean) row).getMatch();
            // Keys are match ids as decimal strings, so matchId 1024 reads key "1024"; a missing
            // key keeps the row's old value.
            String value = values.get(String.valueOf(match.matchId));
            if (value == null) {
                continue;
            }
            if (field == 0) {
                match.extendsInfo = value;
            } else if (field == 1) {
                match.odds = value;
            } else if (field == 2) {
                match.period = value;
            } else {
                match.staticInfo = value;
            }
        }
    }
}
