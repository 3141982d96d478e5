/*
 * Parsed league-table answer, read through getters only and nested as table, groups, rows. A
 * caller walks getList and then each group's getStat to get one row per team with its record. Both
 * lists are null when the answer leaves them out, so check them before iterating.
 */
package com.lordevel.sports.baselib.api.data;

import java.util.List;

/**
 * A football league table: its groups (ListDTO), each with its teams' rows (StatDTO).
 */
public class FootBallRankBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private List<StatDTO> stat;

        public List<StatDTO> getStat() {
            return stat;
        }

        /**
         * In one team's row, totalNum is matches played, winNum, drawNum and loseNum split that
         * count by result, goals are scored and loseGoals conceded.
         */
        public static class StatDTO {
            private String teamName;
            private String teamLogo;
            private String bgColor;
            /**
             * rank is taken as sent; the rows are not re-sorted here.
             */
            private int rank;
            private int totalNum;
            private int winNum;
            private int drawNum;
            private int loseNum;
            private int goals;
            private int loseGoals;
            /**
             * goalDiffTotal is read as sent. It is not computed from goals and loseGoals here, so
             * nothing checks it against them.
             */
            private int goalDiffTotal;
            /**
             * score is an int as sent, with no rule applied here; all ints default to 0 when the
             * answer omits them.
             */
            private int score;

            public String getTeamName() {
                return teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            /** The zone colour ("#rrggbb"), empty outside a zone. */
            public String getBgColor() {
                return bgColor;
            }

            public int getRank() {
                return rank;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getWinNum() {
                return winNum;
            }

            public int getDrawNum() {
                return drawNum;
            }

            public int getLoseNum() {
                return loseNum;
            }

            public int getGoals() {
                return goals;
            }

            public int getLoseGoals() {
                return loseGoals;
            }

            public int getGoalDiffTotal() {
                return goalDiffTotal;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
