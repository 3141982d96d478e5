/*
 * Plain public fields with no accessors. teamId is a long that defaults to 0 when absent, and the
 * strings default to null.
 */
package com.lordevel.sports.baselib.api.data;

/**
 * A player's profile: logo, Chinese and English name, position, shirt number and team.
 */
public class BasketBallPlayerInfo {
    public String playerLogo;
    public String cnPlayerName;
    public String enPlayerName;
    public String position;
    public String shirtNumber;
    public long teamId;
}
