package com.lordevel.sports.baselib.data;

/**
 * One entry of the rankings list: a hero's ranking entry of a match (parsed from the answer; nothing reads its fields).
 */
public class HeroRankingBean {
}
