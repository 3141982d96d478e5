/*
 * Holds relative request paths for esports lists, follow actions, detail and rankings, plus one
 * score-side match detail; getUrl turns any of them into a full URL.
 */
package com.lordevel.sports.zb3.constant;

import com.lordevel.sports.common.api.BaseHttpApi;

/**
 * Request paths of the match pages: the esports ones, and a match of any sport.
 */
public class MatchHttpConstant {
    /** A game's followed matches. */
    public static final String GAME_MATCH_LIST = "-esports/match/collect/list";
    public static final String MATCH_FILTER_LIST = "-esports/match/league/list";
    public static final String MATCH_LIST = "-esports/match/list";
    public static final String MATCH_LIST_BY_LEAGUE = "-esports/match/league/match/list";
    public static final String MATCH_FOLLOW = "-esports/match/follow";
    public static final String MATCH_UNFOLLOW = "-esports/match/unfollow";
    public static final String MATCH_DETAIL = "-esports/match/detail";
    /** A match by id and sport type, with its stream. */
    public static final String SPORT_MATCH_DETAIL = "-score/match/detail";

    /**
     * Rankings come in per-game variants for DOTA, CS and LOL, each with a default path for other
     * games; maps have a single path.
     */
    public static final String DOTA_PLAYER_RANKING = "-esports/dota/player/ranking";
    public static final String CS_PLAYER_RANKING = "-esports/cs/player/ranking";
    public static final String LOL_PLAYER_RANKING = "-esports/lol/player/ranking";
    public static final String DEFAULT_PLAYER_RANKING = "-esports/player/ranking";
    public static final String DOTA_HERO_RANKING = "-esports/dota/hero/ranking";
    public static final String LOL_HERO_RANKING = "-esports/lol/hero/ranking";
    public static final String DEFAULT_HERO_RANKING = "-esports/hero/ranking";
    public static final String MAP_RANKING = "-esports/map/ranking";

    /**
     * Plain string concatenation with no separator added, so the path is appended directly after
     * whatever getBaseUrl returns; e.g. getUrl(MATCH_DETAIL) ends in "-esports/match/detail".
     */
    public static String getUrl(String path) {
        return BaseHttpApi.getBaseUrl() + path;
    }
}
