/*
 * One message record. Its fields cover both system messages and like notices, so a record of
 * either kind leaves some fields empty.
 */
package com.lordevel.sports.user.data;

/**
 * One record of a message type: a system message (title, content, time) or a like (who liked,
 * what, when).
 */
public class MesTypeListBeen {
    private String title;
    private String content;
    /**
     * Set for like records: who liked.
     */
    private String nickName;
    private String createTs;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTs() {
        return createTs;
    }
}
