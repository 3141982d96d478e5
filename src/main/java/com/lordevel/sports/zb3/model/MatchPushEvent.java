/*
 * Read-only holder for one push event; team and type are ints set from the JSON.
 */
package com.lordevel.sports.zb3.model;

/**
 * One event of an esports score push: the team (1 host, else away) and the achievement type.
 */
public class MatchPushEvent {
    private int team;
    private int type;

    public int getTeam() {
        return team;
    }

    public int getType() {
        return type;
    }
}
