/*
 * Serializable pair of strings carried to the login screen; the no-argument constructor leaves
 * both null, and only the anchor id can be changed after construction.
 */
package com.lordevel.sports.zb1.data;

import java.io.Serializable;

/**
 * Extra login context handed to the login screen (extra "params"): the channel the login came
 * from and the anchor it is tied to.
 */
public class LoginParams implements Serializable {
    /**
     * Only set through the two-argument constructor.
     */
    private String channelType;
    private String anchorId;

    public LoginParams() {
    }

    public LoginParams(String channelType, String anchorId) {
        this.channelType = channelType;
        this.anchorId = anchorId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
