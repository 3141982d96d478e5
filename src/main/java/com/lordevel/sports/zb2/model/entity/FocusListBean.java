/*
 * Has no fields of its own; it only nests FocusBean.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * The experts a user follows; FocusBean is one of them.
 */
public class FocusListBean {

    /**
     * Fields are public and set directly; userId is an int, unlike the string ids elsewhere.
     */
    public static class FocusBean {
        public int userId;
        public boolean isAttention;
        public String nickname;
        public String headUrl;
    }
}
