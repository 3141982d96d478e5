package com.lordevel.sports.zb.ui.match.scorelist.bean;

/**
 * The event list of a match (no member is read in this build).
 */
public class MatchEventListResponse {
}
