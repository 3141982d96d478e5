package com.lordevel.sports.launcher.entity;

import java.io.Serializable;

/**
 * What a match's live room is opened with (posted on "KEY_START_LIVE_MATCH_DETAILACTIVITY").
 */
public class MatchLiveParams implements Serializable {
}
