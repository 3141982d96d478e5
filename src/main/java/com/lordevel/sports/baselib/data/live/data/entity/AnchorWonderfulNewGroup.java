/*
 * Wraps the hot news list as one head-list row.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import com.lordevel.sports.zb1.data.InfoNews;
import com.lordevel.sports.common.data.bean.LevelComparable;

import java.util.List;

/**
 * The anchor home's hot news, listed under the head (item type 16).
 */
public class AnchorWonderfulNewGroup implements LevelComparable {

    /**
     * Kept by reference; the caller's list is shared, not copied.
     */
    private final List<InfoNews> wonderfulNews;

    public AnchorWonderfulNewGroup(List<InfoNews> wonderfulNews) {
        this.wonderfulNews = wonderfulNews;
    }

    public List<InfoNews> getWonderfulNews() {
        return wonderfulNews;
    }

    @Override
    public int getItemType() {
        // Item type 16 pairs with level 6: each group's level is its item type minus 10.
        return 16;
    }

    @Override
    public int getLevel() {
        // The largest level of the groups here, after videos at 5.
        return 6;
    }
}
