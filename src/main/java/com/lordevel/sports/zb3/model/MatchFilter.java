/*
 * One league option of the filter screen: id and name are read-only here, while selected is
 * toggled by the screen's checkboxes and read when saving.
 */
package com.lordevel.sports.zb3.model;

/**
 * A league the match list can be filtered by.
 */
public class MatchFilter {
    private String leagueId;
    private String leagueName;
    private boolean selected;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
