/*
 * Read-only parsed row. The team* fields and the secondTeam* fields mirror each other for the
 * first and second team. All values are strings as sent, with no parsing or formatting here.
 */
package com.lordevel.sports.baselib.api.data;

/**
 * Two teams side by side in one competition of a season: each team's logo, name and standing text.
 */
public class MatchLibInfoSeasonTeamStatItem {
    /**
     * name is the competition label, not a team's name; teamName and secondTeamName hold the team
     * names.
     */
    private String name;
    private String teamLogo;
    private String teamName;
    private String teamDesc;
    private String secondTeamLogo;
    private String secondTeamName;
    private String secondTeamDesc;

    public String getName() {
        return name;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public String getSecondTeamLogo() {
        return secondTeamLogo;
    }

    public String getSecondTeamName() {
        return secondTeamName;
    }

    public String getSecondTeamDesc() {
        return secondTeamDesc;
    }
}
