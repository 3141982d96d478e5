package com.lordevel.sports.zb3.model;

/**
 * One entry of the rankings list: a map's ranking entry of a match (parsed from the answer; nothing reads its fields yet).
 */
public class MapRankingBean {
}
