/*
 * Adds two labels and weekly figures, all as text, to the ranking bean it extends. The labels can
 * go through MaterialLabelCreator, which gives null for an empty one.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * The author of a material: an expert (id, nickname, head) with labels, this week's record
 * (weekNum picks, weekWinCount won) and winning streak.
 */
public class MaterialDetailAuthor extends ProphecyListBean.RankingBean {
    private String platformLabel;
    private String levelLabel;
    /**
     * Both weekly counts are text, for example weekWinCount "3" of weekNum "5"; parse them before
     * comparing or dividing.
     */
    private String weekNum;
    private String weekWinCount;
    private String continuousRed;

    public String getPlatformLabel() {
        return platformLabel;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public String getWeekWinCount() {
        return weekWinCount;
    }

    public String getContinuousRed() {
        return continuousRed;
    }
}
