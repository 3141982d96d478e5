/*
 * Immutable: type is public and final and is read directly; only -2 has a meaning given here.
 */
package com.lordevel.sports.baselib.data.event;

/**
 * Asks the match tab to show a followed-matches page; type -2 comes from the empty followed list's button.
 */
public class MatchAttentionEvent {
    public final int type;

    public MatchAttentionEvent(int type) {
        this.type = type;
    }
}
