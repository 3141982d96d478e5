/*
 * The event list result is a public final wrapper, so every screen that gets this same view model
 * instance posts to and observes one shared value.
 */
package com.lordevel.sports.zb.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchEventListResponse;

/**
 * A match's detail, shared by the screens of one activity: its event list result (nothing requests
 * it yet).
 */
public class MatchDetailVM extends BaseViewModel {

    public final LiveDataWrap<MatchEventListResponse> eventListResult = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }
}
