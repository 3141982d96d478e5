/*
 * Wraps the micro video list as one head-list row with its own type and level.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.data.bean.LevelComparable;

import java.util.List;

/**
 * The anchor home's micro videos, shown in their own grid (item type 15).
 */
public class AnchorWonderfulVideoGroup implements LevelComparable {

    /**
     * Held by reference; no copy or null check is made.
     */
    private final List<MicroVideo> wonderfulVideos;

    public AnchorWonderfulVideoGroup(List<MicroVideo> wonderfulVideos) {
        this.wonderfulVideos = wonderfulVideos;
    }

    public List<MicroVideo> getWonderfulVideos() {
        return wonderfulVideos;
    }

    @Override
    public int getItemType() {
        // Type 15 with level 5, following the item type minus 10 pattern of the other groups.
        return 15;
    }

    @Override
    public int getLevel() {
        // Between today's hot anchors (4) and hot news (6).
        return 5;
    }
}
