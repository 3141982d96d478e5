package com.lordevel.sports.zb.common.event;

/**
 * Posted on KEY_MatchCollectEvent when a match was followed or unfollowed.
 */
public class MatchCollectEvent {
}
