/*
 * Holds the LiveData streams that the anchor home observes and sends its requests through one
 * LiveHttpApi instance. requestAnchor wraps either the data or the error code and message in a
 * LiveDataResult and sets it on anchorLiveData, so observers tell success from failure by what the
 * result holds. mergeAnchors is a plain helper that touches no LiveData.
 */
package com.lordevel.sports.main.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.anchor.RandomAnchorInfo;
import com.lordevel.sports.baselib.data.live.data.entity.Anchor;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The anchor home's own requests: its extra anchor groups and match bookings. hotListLiveData receives the page
 * that BaseAnchorRecommendVM builds; randomAnchorLiveData would carry an anchor suggested to the user, which no
 * request asks for yet.
 */
public class AnchorRecommendVM extends BaseViewModel {

    private final LiveHttpApi liveHttpApi = new LiveHttpApi();

    public final MutableLiveData<LiveDataResult<Anchor>> anchorLiveData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<List<MultiItemEntity>>> hotListLiveData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorLiveData = new MutableLiveData<>();

    public AnchorRecommendVM(@NonNull Application application) {
        super(application);
    }

    public void requestAnchor() {
        // The callback is scoped to this view model. setValue must run on the main thread, so
        // these callbacks have to be delivered there.
        liveHttpApi.getAnchorRecommend(new ScopeCallback<Anchor>(this) {
            @Override
            public void onSuccess(Anchor data) {
                LiveDataResult<Anchor> result = new LiveDataResult<>();
                result.setData(data);
                anchorLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Anchor> result = new LiveDataResult<>();
                result.setError(code, msg);
                anchorLiveData.setValue(result);
            }
        });
    }

    /**
     * Cancels the booking of the match when appointed is true, else books it.
     */
    public void setAppointment(boolean appointed, String matchId, LifecycleCallback<String> callback) {
        // The result goes to the caller's own callback; no LiveData here is updated.
        liveHttpApi.setAppointment(appointed, matchId, callback);
    }

    /**
     * The current anchors with the incoming ones merged in: an incoming anchor replaces the one with its id, new
     * ones are added at the end.
     */
    public Collection<AnchorInfo> mergeAnchors(List<AnchorInfo> current, List<AnchorInfo> incoming) {
        // LinkedHashMap keeps first-insertion order, and a replaced key keeps its slot. Example:
        // current [A1, B1] and incoming [B2, C1] give [A1, B2, C1]. Duplicates within one list
        // also keep the last one, and all anchors with a null id collapse into a single entry.
        Map<String, AnchorInfo> merged = new LinkedHashMap<>();
        for (AnchorInfo anchor : current) {
            merged.put(anchor.getAnchorId(), anchor);
        }
        for (AnchorInfo anchor : incoming) {
            merged.put(anchor.getAnchorId(), anchor);
        }
        // The result is the map's values view, not a List.
        return merged.values();
    }
}
