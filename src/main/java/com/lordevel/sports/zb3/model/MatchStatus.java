/*
 * Has a single constant, MATCHING, whose code is 2.
 */
package com.lordevel.sports.zb3.model;

/**
 * Status of an esports match (the list marks going matches).
 */
public enum MatchStatus {
    MATCHING(2);

    public final int code;

    MatchStatus(int code) {
        this.code = code;
    }
}
