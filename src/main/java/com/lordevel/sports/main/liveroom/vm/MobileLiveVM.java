/*
 * Fetches a live room's detail for an anchor id and publishes it through liveDetailData. Observers
 * read each value as either data or an error code and message, and each load posts exactly one
 * fresh LiveDataResult.
 */
package com.lordevel.sports.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;

/**
 * The mobile live room's detail.
 */
public class MobileLiveVM extends BaseViewModel {

    public final MutableLiveData<LiveDataResult<LiveDetailEntityV4>> liveDetailData = new MutableLiveData<>();

    public MobileLiveVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds a new LiveHttpApi and a ScopeCallback tied to this view model. When two
     * loads overlap, whichever answer arrives last is the value left in liveDetailData.
     */
    public void loadLiveDetail(String anchorId) {
        new LiveHttpApi().getLiveDetail(anchorId, new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                LiveDataResult<LiveDetailEntityV4> result = new LiveDataResult<>();
                result.setData(data);
                liveDetailData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<LiveDetailEntityV4> result = new LiveDataResult<>();
                result.setError(code, msg);
                liveDetailData.setValue(result);
            }
        });
    }
}
