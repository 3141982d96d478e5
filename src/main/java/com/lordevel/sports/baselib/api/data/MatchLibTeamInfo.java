/*
 * Parsed team page read through getters. getHistoryHonors returns the list itself, null when the
 * answer has none, and each entry is a HistoryHonor.
 */
package com.lordevel.sports.baselib.api.data;

import java.util.List;

/**
 * A team's page: name, logo and honours.
 */
public class MatchLibTeamInfo {
    private String name;
    private String logoUrl;
    private List<HistoryHonor> historyHonors;

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<HistoryHonor> getHistoryHonors() {
        return historyHonors;
    }
}
