/*
 * Header entry for a multi-type list; getItemType always returns 0, which keeps headers apart from
 * the match rows that use 1 and 2.
 */
package com.lordevel.sports.zb.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A header row of a score list (itemType 0) with its text.
 */
public class MatchScoreRootBean implements MultiItemEntity {
    public String value;

    public MatchScoreRootBean(String value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
