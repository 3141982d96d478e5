/*
 * Supplies the fixed football events: one DataTrackingBean per name in NAMES, kept in that order.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.football;

import com.lordevel.sports.baselib.api.data.DataTrackingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The football events data tracking follows (Kotlin object: use INSTANCE).
 */
public final class DataTrackingProvider {

    public static final DataTrackingProvider INSTANCE = new DataTrackingProvider();

    private static final String[] NAMES = {"进球", "点球", "乌龙球", "红牌", "黄牌", "角球", "换人"};

    private DataTrackingProvider() {
    }

    public List<DataTrackingBean> getDataTrackingList() {
        // A new list of new beans is built on every call, so a caller may reorder or change it
        // without affecting later calls.
        List<DataTrackingBean> list = new ArrayList<>();
        for (String name : NAMES) {
            list.add(new DataTrackingBean(name));
        }
        return list;
    }
}
