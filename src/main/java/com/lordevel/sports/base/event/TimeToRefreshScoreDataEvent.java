package com.lordevel.sports.base.event;

/**
 * Payload of the periodic refresh keys (KEY_REFRESH_RATE_30S, KEY_REFRESH_RATE_180S,
 * KEY_TimeToRefreshScoreData); receivers only need the signal.
 */
public class TimeToRefreshScoreDataEvent {
}
