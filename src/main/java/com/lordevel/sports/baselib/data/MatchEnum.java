/*
 * Maps codes and Chinese display names in both directions by a linear search over values().
 */
package com.lordevel.sports.baselib.data;

/**
 * The match kinds of the other-sports page: the esports games (code = the backend's game id), tennis and baseball
 * (code = sport type) and the search entry of the tab bar.
 */
public enum MatchEnum {
    LOL(1, "英雄联盟"),
    DOTA(2, "DOTA2"),
    CS(4, "CS"),
    KOG(6, "王者荣耀"),
    /**
     * Tennis and baseball use sport types as codes, so they share one number space with the game
     * ids: 5 and 3 sit among DOTA's 2 and KOG's 6.
     */
    TENNIS_BALL(5, "网球"),
    BASE_BALL(3, "棒球"),
    SEARCH(0, "搜索");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The code of the kind named desc, or -1. */
    public static int getCode(String desc) {
        for (MatchEnum value : values()) {
            // equals is exact and case-sensitive, so a null desc matches nothing and gives -1.
            if (value.desc.equals(desc)) {
                return value.code;
            }
        }
        return -1;
    }

    /** The kind with the code, or null. */
    public static MatchEnum typeOfValue(int code) {
        for (MatchEnum value : values()) {
            // Codes are unique, so the first match is the only one; code 0 gives SEARCH.
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
