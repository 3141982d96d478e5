/*
 * Adds an anchor id to the zone-tab arguments; chain setAnchorId first, since the inherited
 * setters return ZoneParams.
 */
package com.lordevel.sports.zb1.data;

/**
 * Zone arguments of an anchor's tab, which also names the anchor.
 */
public class AnchorZoneParams extends ZoneParams {

    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public AnchorZoneParams setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }
}
