/*
 * Holds the parsed static-info answer as string values keyed by match id text.
 */
package com.lordevel.sports.zb.ui.match.scorelist.bean;

import java.util.Map;

/**
 * A score list's static info (venue, round) per match id.
 */
public class MatchListStaticInfoResponse {
    public Map<String, String> values;
}
