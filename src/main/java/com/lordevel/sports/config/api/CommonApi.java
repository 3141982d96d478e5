/*
 * Each method builds an RxHttp request on a path under the shared url_qiu prefix, passes it
 * through BaseHttpApi.getApi and returns the Disposable, so callers can cancel it. List and map
 * results go through requestList and request with the element class, which deliver to the
 * callback. The traffic report instead subscribes itself through onMain, ignores success and only
 * logs failures.
 */
package com.lordevel.sports.config.api;

import com.lordevel.sports.baselib.data.AnnouncementInfo;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import android.util.Log;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.ScopeCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Common backend requests: banners, the menu config and the announcements.
 */
public class CommonApi extends BaseHttpApi {
    private static final String BANNER_LIST_PATH = StringChartEncrypt.url_qiu + "-config/banner/list";
    private static final String TRAFFIC_PATH = StringChartEncrypt.url_qiu + "-config/traffic/report";
    private static final String MENU_CONFIG_PATH = StringChartEncrypt.url_qiu + "-config/menu";
    private static final String ANNOUNCEMENT_LIST_PATH = StringChartEncrypt.url_qiu + "-config/announcement/list";

    /**
     * Banners of one position (type 1: anchor recommend page).
     */
    public Disposable getBannerList(int type, ScopeCallback<List<CommonBannerInfo>> callback) {
        // type is sent as a query parameter on the GET.
        return requestList(getApi(RxHttp.get(BANNER_LIST_PATH)).add("type", type), CommonBannerInfo.class, callback);
    }

    /**
     * The bytes a live stream used since the last report (type 0: live room), logged when the report fails.
     */
    public Disposable reportTraffic(int type, int anchorId, int matchId, String leagueId, long bytes) {
        // Sent as a JSON body with all five fields. The success result is discarded, so callers
        // learn nothing of the outcome beyond the log.
        return onMain(getApi(RxHttp.postJson(TRAFFIC_PATH)).add("type", type).add("anchorId", anchorId).add("matchId", matchId)
                .add("leagueId", leagueId).add("bytes", bytes).asResponse(String.class))
                .subscribe(result -> { }, (OnError) error -> Log.w("CommonApi", "traffic report failed: " + error));
    }

    /**
     * The menu config: a map from config id to whether it is enabled.
     */
    public Disposable getMenuConfig(ApiCallback<Map> callback) {
        // The raw Map type leaves value parsing to the caller; MenuConfigHelper.save handles
        // boolean, number and string values.
        return request(getApi(RxHttp.get(MENU_CONFIG_PATH)), Map.class, callback);
    }

    /**
     * The platform's announcements, newest first as the backend sends them.
     */
    public Disposable getAnnouncementList(ApiCallback<List<AnnouncementInfo>> callback) {
        return requestList(getApi(RxHttp.get(ANNOUNCEMENT_LIST_PATH)), AnnouncementInfo.class, callback);
    }
}
