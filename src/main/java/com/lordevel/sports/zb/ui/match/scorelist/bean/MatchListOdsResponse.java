/*
 * Holds the parsed odds answer as string values keyed by match id text.
 */
package com.lordevel.sports.zb.ui.match.scorelist.bean;

import java.util.Map;

/**
 * A score list's odds per match id.
 */
public class MatchListOdsResponse {
    public Map<String, String> values;
}
