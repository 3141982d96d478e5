package com.lordevel.sports.zb3.model;

/**
 * Status of an esports match.
 */
public enum MatchStatus {
    NOT_STARTED(1),
    MATCHING(2),
    FINISHED(3);

    public final int code;

    MatchStatus(int code) {
        this.code = code;
    }
}
