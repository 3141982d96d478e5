/*
 * Holds the parsed extends answer as string values keyed by match id text.
 */
package com.lordevel.sports.zb.ui.match.scorelist.bean;

import java.util.Map;

/**
 * A score list's extra info (e.g. the channel or stage) per match id.
 */
public class MatchListExtendsResponse {
    public Map<String, String> values;
}
