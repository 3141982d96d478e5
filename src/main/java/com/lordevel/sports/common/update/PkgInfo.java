/*
 * Serializable data object that UpdateManager parses from the update-check response. version is
 * compared with the installed version name, url is opened when the user confirms, and the object
 * and its force flag are handed to UpdateDialog.
 */
package com.lordevel.sports.common.update;

import java.io.Serializable;

/**
 * A released app package: version, channel, and the title and message of its update notice.
 * url is where it is downloaded; force means the old version may not be used any more.
 */
public class PkgInfo implements Serializable {
    /**
     * Compared as a string for equality with the installed version name, so any difference counts
     * as an update.
     */
    private String version;
    private String channel;
    private String msg;
    private String title;
    /**
     * url and force have no setters; their values come only from the parsed response.
     */
    private String url;
    private boolean force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
