/*
 * Lets a live screen report whether it is currently live and which anchors it recommends.
 */
package com.lordevel.sports.main.liveroom.activity;

import com.lordevel.sports.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

public interface ILiveProvider {
    boolean isLiving();
    List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors();
}
