/*
 * Answer body of a follow call carrying one id.
 */
package com.lordevel.sports.baselib.data.match;

/**
 * The answer to a follow: the followed match's id.
 */
public class FollowedResultBean {
    /**
     * A public int, so an answer without it reads as 0.
     */
    public int matchId;
}
