/*
 * Read-only holder with private fields and getters only, so the three odds values and three rates
 * are filled by deserialization, arrive as text and are returned unchanged.
 */
package com.lordevel.sports.zb.data;

/**
 * One odds line of a company: the three values (home / draw or line / away) and the three rates
 * derived from them.
 */
public class IndexHistoryData {
    private String wRate;
    private String drawRate;
    private String loseRate;
    private String value0;
    private String valuex;
    private String value1;

    public String getWRate() {
        return wRate;
    }

    public String getDrawRate() {
        return drawRate;
    }

    public String getLoseRate() {
        return loseRate;
    }

    public String getValue0() {
        return value0;
    }

    public String getValuex() {
        return valuex;
    }

    public String getValue1() {
        return value1;
    }
}
