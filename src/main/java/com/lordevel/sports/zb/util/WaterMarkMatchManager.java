/*
 * Keeps a process-wide set of watermarked match ids in the INSTANCE singleton; load fetches the
 * list and swaps it in on the main thread.
 */
package com.lordevel.sports.zb.util;

import com.lordevel.sports.common.api.OnError;
import android.util.Log;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The ids of the matches whose video carries a watermark, loaded from the backend.
 */
public class WaterMarkMatchManager extends BaseHttpApi {
    public static final WaterMarkMatchManager INSTANCE = new WaterMarkMatchManager();

    private static final String waterMarkUrl = StringChartEncrypt.url_qiu + "-live/watermark/match/list";

    private final Set<String> matchIds = new HashSet<>();

    private WaterMarkMatchManager() {
    }

    public void load() {
        getApi(RxHttp.get(waterMarkUrl)).asResponse(String[].class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> {
                    // The set is cleared only once an answer arrives. The old ids stay in place
                    // until then, and also after a failure, which is only logged. Duplicate ids
                    // collapse in the set.
                    matchIds.clear();
                    for (String id : ids) {
                        matchIds.add(id);
                    }
                }, (OnError) error -> Log.w("WaterMarkMatchManager", error.toString()));
    }
}
