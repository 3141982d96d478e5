package com.lordevel.sports.common.manager;

import java.util.Map;

/**
 * A live stream's addresses by definition name ("原画质", "高清", ...).
 */
public class LiveVideoManager {

    private Map<String, String> playAddr;

    public void setPlayAddr(Map<String, String> playAddr) {
        this.playAddr = playAddr;
    }

    /** The address of the definition, or null when the stream has none. */
    public String getPlayUrl(String definition) {
        return playAddr == null ? null : playAddr.get(definition);
    }
}
