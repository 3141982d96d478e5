/*
 * Read-only response element holding only the offer time, kept as text.
 */
package com.lordevel.sports.zb.data;

/**
 * One odds entry of a match, by the time it was offered (epoch ms text).
 */
public class MatchIndex {
    private String oddTime;

    public String getOddTime() {
        return oddTime;
    }
}
