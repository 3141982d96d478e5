/*
 * Read-only response element that pairs an IndexHistoryData line with its offer time; both fields
 * are filled by deserialization and have no setters.
 */
package com.lordevel.sports.zb.data;

/**
 * One entry of an odds history: the odds line and when it was offered (epoch ms text).
 */
public class IndexHistoryItem {
    private IndexHistoryData indexHistory;
    private String oddTime;

    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }

    public String getOddTime() {
        return oddTime;
    }
}
