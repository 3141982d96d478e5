/*
 * One page of a user list as the backend returns it, holding only the records.
 */
package com.lordevel.sports.user.data;

import java.util.List;

/**
 * A page of followed users (or fans).
 */
public class AttentionResponseData {
    /**
     * The users on this page; null if the answer had no records.
     */
    private List<AttentionBean> records;

    public List<AttentionBean> getRecords() {
        return records;
    }

    /** One user of the list: avatar and nickname. */
    public static class AttentionBean {
        private String nickName;
        private String headImg;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
