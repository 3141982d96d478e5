/*
 * Wraps the expert record RankingBean, the item type of the hot-expert, expert-list and
 * expert-search requests and of MaterialDetailHotExpertAdapter. The outer class holds nothing
 * itself.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * Expert rankings; RankingBean is one expert (hot experts, special search results).
 */
public class ProphecyListBean {

    public static class RankingBean {
        private String userId;
        private String nickname;
        private String headUrl;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
