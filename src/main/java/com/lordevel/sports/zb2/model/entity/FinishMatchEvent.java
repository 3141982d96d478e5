package com.lordevel.sports.zb2.model.entity;

/**
 * Tells the match-select pages to close (EventUtil, key "KEY_FINISH_MATCH_SELECT").
 */
public class FinishMatchEvent {
}
