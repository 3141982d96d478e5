/*
 * Holds only the id that tells whether the user is an anchor.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

/**
 * An anchor's detail; anchorId 0 means the user is not an anchor.
 */
public class AnchorDetailEntity {
    /**
     * A primitive long, so a missing field also reads as 0, the same as not an anchor.
     */
    private long anchorId;

    public long getAnchorId() {
        return anchorId;
    }
}
