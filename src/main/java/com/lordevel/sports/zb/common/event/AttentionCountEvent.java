/*
 * Mutable event holding a sport, an event type and a count, all set directly on the public fields.
 */
package com.lordevel.sports.zb.common.event;

/**
 * The followed-match count of a sport (type -1 = a count update).
 */
public class AttentionCountEvent {
    public int sportType;
    public int type;
    public int count;
}
