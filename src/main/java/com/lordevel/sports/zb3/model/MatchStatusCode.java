/*
 * Maps round numbers 1 to 5 to constants; typeOfValue does the lookup.
 */
package com.lordevel.sports.zb3.model;

/**
 * The round a live esports match is in (its statusCode); UNKNOWN for any other code.
 */
public enum MatchStatusCode {
    UNKNOWN(0),
    FIRST_ROUND(1),
    SECOND_ROUND(2),
    THIRD_ROUND(3),
    FORTH_ROUND(4),
    FIFTH_ROUND(5);

    public final int code;

    MatchStatusCode(int code) {
        this.code = code;
    }

    /**
     * Linear scan of values(); e.g. 3 gives THIRD_ROUND, while both 0 and 9 give UNKNOWN.
     */
    public static MatchStatusCode typeOfValue(int code) {
        for (MatchStatusCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
