/*
 * Wraps the hot-match list as one head-list row, reporting a fixed item type and level.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import com.lordevel.sports.common.data.bean.LevelComparable;

import java.util.List;

/**
 * The anchor home's hot matches, one row of the head list (item type 13).
 */
public class AnchorHotMatchGroup implements LevelComparable {

    /**
     * Held by reference, not copied, so changes the caller makes to the list show in this row too.
     */
    private final List<AnchorHotMatch> hotMatchs;

    public AnchorHotMatchGroup(List<AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }

    public List<AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }

    @Override
    public int getItemType() {
        return 13;
    }

    @Override
    public int getLevel() {
        // Sits after banners (1) and before today's hot anchors (4) among the levels used here.
        return 3;
    }
}
