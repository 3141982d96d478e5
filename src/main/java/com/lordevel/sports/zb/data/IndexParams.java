/*
 * Serializable so a whole set of screen parameters can be passed between screens in one piece;
 * every field has only a getter, so the values are never changed here.
 */
package com.lordevel.sports.zb.data;

import java.io.Serializable;

/**
 * What an odds-history screen shows: the match, the odds company, the index type (欧赔 / 大小 /
 * 进球数 / 让球 codes), the sport (matchType) and whether only same-odds history is asked for.
 */
public class IndexParams implements Serializable {
    private long matchId;
    private String bookId;
    private String bookName;
    private int indexType;
    private int matchType;
    private boolean sameHistory;

    public long getMatchId() {
        return matchId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getIndexType() {
        return indexType;
    }

    public int getMatchType() {
        return matchType;
    }

    public boolean isSameHistory() {
        return sameHistory;
    }

    /** One key per match and index type (empty for an unset match). */
    public String getKey() {
        // For example, match 123 with index type 2 gives "123_2"; a zero match id gives the empty
        // string whatever the index type, so all unset params share one key.
        return matchId == 0 ? "" : matchId + "_" + indexType;
    }
}
