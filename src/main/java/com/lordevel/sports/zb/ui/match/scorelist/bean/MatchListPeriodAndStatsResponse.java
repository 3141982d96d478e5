/*
 * Holds the parsed period-and-statistics answer as string values keyed by match id.
 */
package com.lordevel.sports.zb.ui.match.scorelist.bean;

import java.util.Map;

/**
 * A score list's current period and statistics per match id.
 */
public class MatchListPeriodAndStatsResponse {
    public Map<String, String> values;
}
