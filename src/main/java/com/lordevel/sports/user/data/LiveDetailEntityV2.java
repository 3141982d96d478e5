/*
 * Holds only the system description text of an anchor's live room.
 */
package com.lordevel.sports.user.data;

/**
 * Live-room details of an anchor.
 */
public class LiveDetailEntityV2 {
    private String systemDesc;

    public String getSystemDesc() {
        return systemDesc;
    }
}
