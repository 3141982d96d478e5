/*
 * Wraps today's hot anchors as one head-list row with a fixed item type and level.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.common.data.bean.LevelComparable;

import java.util.List;

/**
 * The anchor home's today's hot anchors, shown in their own row (item type 14).
 */
public class AnchorTodayHotGroup implements LevelComparable {

    /**
     * Kept by reference as given; a null list is stored as null.
     */
    private final List<AnchorInfo> hotAnchors;

    public AnchorTodayHotGroup(List<AnchorInfo> hotAnchors) {
        this.hotAnchors = hotAnchors;
    }

    public List<AnchorInfo> getHotAnchors() {
        return hotAnchors;
    }

    @Override
    public int getItemType() {
        return 14;
    }

    @Override
    public int getLevel() {
        // Placed after hot matches (3) and before micro videos (5).
        return 4;
    }
}
