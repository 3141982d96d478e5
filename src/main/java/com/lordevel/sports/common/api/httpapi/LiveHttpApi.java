package com.lordevel.sports.common.api.httpapi;

import android.util.Log;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorDetailEntity;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Live requests: anchor lists, anchor detail and the live config.
 */
public class LiveHttpApi extends BaseHttpApi {
    private static final String TAG = "LiveHttpApi";
    private static final String ANCHOR_LIST_PATH = StringChartEncrypt.url_qiu + "-live/anchor/list";
    private static final String ANCHOR_CATEGORY_LIST_PATH = StringChartEncrypt.url_qiu + "-live/anchor/category/list";
    private static final String ANCHOR_DETAIL_PATH = StringChartEncrypt.url_qiu + "-live/anchor/detail";
    private static final String LIVE_CONFIG_PATH = StringChartEncrypt.url_qiu + "-live/config";

    /**
     * Anchors now live; params carry the paging (pageNum, pageSize).
     */
    public Disposable getAnchorList(Map<String, String> params, ScopeCallback<List<AnchorInfo>> callback) {
        RxHttp rxHttp = getApi(RxHttp.t(ANCHOR_LIST_PATH));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                rxHttp.add(entry.getKey(), entry.getValue());
            }
        }
        return requestList(rxHttp, AnchorInfo.class, callback);
    }

    /**
     * Anchors live in one sport category.
     */
    public Disposable getAnchorListByCategory(String categoryId, ScopeCallback<List<AnchorInfo>> callback) {
        return requestList(getApi(RxHttp.t(ANCHOR_CATEGORY_LIST_PATH)).add("categoryId", categoryId),
                AnchorInfo.class, callback);
    }

    public Disposable getAnchorDetail(String anchorId, LifecycleCallback<AnchorDetailEntity> callback) {
        return request(getApi(RxHttp.t(ANCHOR_DETAIL_PATH)).add("anchorId", anchorId),
                AnchorDetailEntity.class, callback);
    }

    /**
     * Loads the live config, a map of settings, and saves each entry in SpUtil under its key.
     */
    public Disposable getLiveConfig() {
        return onMain(getApi(RxHttp.t(LIVE_CONFIG_PATH)).q(Map.class))
                .subscribe(LiveHttpApi::saveConfig,
                        (OnError) error -> Log.w(TAG, "live config request failed: " + error));
    }

    private static void saveConfig(Map<?, ?> config) {
        for (Map.Entry<?, ?> entry : config.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                SpUtil.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                SpUtil.putInt(key, ((Number) value).intValue());
            } else if (value instanceof String) {
                SpUtil.putString(key, (String) value);
            }
        }
    }
}
