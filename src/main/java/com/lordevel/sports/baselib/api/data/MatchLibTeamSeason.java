/*
 * toString returns the year, so a list or picker that displays toString shows the label, and null
 * when year is unset.
 */
package com.lordevel.sports.baselib.api.data;

/**
 * A season a player or team played, by its year label (e.g. "2023-2024").
 */
public class MatchLibTeamSeason {
    private String year;

    public String getYear() {
        return year;
    }

    @Override
    public String toString() {
        return year;
    }
}
