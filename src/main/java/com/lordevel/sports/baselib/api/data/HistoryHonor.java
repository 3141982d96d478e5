/*
 * Parsed data; seasons is one string as sent and is not split into a list here.
 */
package com.lordevel.sports.baselib.api.data;

/**
 * One honour of a team: the title and the seasons it was won.
 */
public class HistoryHonor {
    private String name;
    private String seasons;

    public String getName() {
        return name;
    }

    public String getSeasons() {
        return seasons;
    }
}
