package com.lordevel.sports.baselib.data.event;

/**
 * Posted on "KEY_MatchBGEvent1" when a match page opens or closes its background; the main
 * screen re-checks its full-screen state.
 */
public class MatchBGEvent1 {
}
