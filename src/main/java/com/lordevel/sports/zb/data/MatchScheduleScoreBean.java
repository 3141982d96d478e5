/*
 * Wraps a schedule item so a multi-type BaseQuickAdapter list can place it by itemType, while
 * dataType separately records which status group the match is in.
 */
package com.lordevel.sports.zb.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;

/**
 * A match row of a score list (itemType 1 as listed, 2 when moved by a status push); dataType 1 started,
 * 2 upcoming, 3 finished.
 */
public class MatchScheduleScoreBean implements MultiItemEntity {
    private final MatchScheduleListItemBean match;
    private final int itemType;
    private final int dataType;

    /**
     * The parameters come in the order match, dataType, itemType, which differs from the field
     * order; swapping the two ints would give a row the wrong view type.
     */
    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int dataType, int itemType) {
        this.match = match;
        this.itemType = itemType;
        this.dataType = dataType;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getDataType() {
        return dataType;
    }
}
