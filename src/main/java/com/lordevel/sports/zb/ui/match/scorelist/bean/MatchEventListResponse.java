package com.lordevel.sports.zb.ui.match.scorelist.bean;

/**
 * The event list of a match (no member of it is read yet).
 */
public class MatchEventListResponse {
}
