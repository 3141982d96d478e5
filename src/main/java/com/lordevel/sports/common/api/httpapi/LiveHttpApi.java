/*
 * Builds the live-module HTTP requests. Each public method starts from a fixed path, lets getApi
 * from BaseHttpApi prepare the RxHttp builder, adds query or JSON fields, and hands the builder
 * with the expected result class to request or requestList. It returns the Disposable so the
 * caller can cancel. The callback kind, ScopeCallback or LifecycleCallback, is fixed per method.
 * getLiveConfig alone subscribes itself and stores the returned settings in SpUtil through
 * saveConfig; a failure there is only logged.
 */
package com.lordevel.sports.common.api.httpapi;

import android.util.Log;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.data.live.data.AnchorContribution;
import com.lordevel.sports.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.lordevel.sports.baselib.data.live.data.entity.Anchor;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorAppointment;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorVipSeat;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorDetailEntity;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatch;
import com.lordevel.sports.baselib.data.live.data.entity.LiveAd;
import com.lordevel.sports.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.data.bean.MicroVideoResponse;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb1.data.InfoHotList;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rxhttp.RxHttp;

/**
 * Live requests: anchor lists, anchor detail and the live config.
 */
public class LiveHttpApi extends BaseHttpApi {
    private static final String TAG = "LiveHttpApi";
    /**
     * Every path is the shared prefix StringChartEncrypt.url_qiu followed by a fixed suffix,
     * joined once when the class loads, so changing the prefix moves all of them together.
     */
    private static final String ANCHOR_LIST_PATH = StringChartEncrypt.url_qiu + "-live/anchor/list";
    private static final String ANCHOR_CATEGORY_LIST_PATH = StringChartEncrypt.url_qiu + "-live/anchor/category/list";
    private static final String ANCHOR_DETAIL_PATH = StringChartEncrypt.url_qiu + "-live/anchor/detail";
    private static final String LIVE_DETAIL_PATH = StringChartEncrypt.url_qiu + "-live/room/detail";
    private static final String ONLINE_COUNT_PATH = StringChartEncrypt.url_qiu + "-live/room/online";
    private static final String PLAY_URL_PATH = StringChartEncrypt.url_qiu + "-live/room/play/url";
    private static final String LIVE_AD_PATH = StringChartEncrypt.url_qiu + "-live/room/ad";
    private static final String WATCH_TIME_PATH = StringChartEncrypt.url_qiu + "-live/room/watch/time";
    private static final String FOLLOW_CHECK_PATH = StringChartEncrypt.url_qiu + "-live/anchor/follow/check";
    private static final String FOLLOW_PATH = StringChartEncrypt.url_qiu + "-live/anchor/follow";
    private static final String UNFOLLOW_PATH = StringChartEncrypt.url_qiu + "-live/anchor/unfollow";
    private static final String CONTRIBUTION_RANK_PATH = StringChartEncrypt.url_qiu + "-live/anchor/contribution/rank";
    private static final String FANS_RANK_PATH = StringChartEncrypt.url_qiu + "-live/anchor/fans/rank";
    private static final String ANCHOR_APPOINTMENT_PATH = StringChartEncrypt.url_qiu + "-live/anchor/appointment/list";
    private static final String VIP_SEAT_PATH = StringChartEncrypt.url_qiu + "-live/anchor/vip/seat";
    private static final String LIVE_CONFIG_PATH = StringChartEncrypt.url_qiu + "-live/config";
    private static final String ANCHOR_RECOMMEND_PATH = StringChartEncrypt.url_qiu + "-live/anchor/recommend";
    private static final String ANCHOR_HOT_MATCH_PATH = StringChartEncrypt.url_qiu + "-live/anchor/hot/match";
    private static final String APPOINTMENT_PATH = StringChartEncrypt.url_qiu + "-live/match/appointment";
    private static final String APPOINTMENT_CANCEL_PATH = StringChartEncrypt.url_qiu + "-live/match/appointment/cancel";
    private static final String MICRO_VIDEO_PATH = StringChartEncrypt.url_qiu + "-video/micro/list";
    private static final String INFO_HOT_LIST_PATH = StringChartEncrypt.url_qiu + "-info/hot/list";

    /**
     * Anchors now live; params carry the paging (pageNum, pageSize).
     */
    public Disposable getAnchorList(Map<String, String> params, ScopeCallback<List<AnchorInfo>> callback) {
        RxHttp rxHttp = getApi(RxHttp.get(ANCHOR_LIST_PATH));
        // A null params map sends no paging fields; otherwise each entry becomes one query field,
        // in the map's iteration order.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                rxHttp.add(entry.getKey(), entry.getValue());
            }
        }
        // requestList receives the element class, AnchorInfo, rather than a list type, because a
        // generic list type cannot be passed as a Class.
        return requestList(rxHttp, AnchorInfo.class, callback);
    }

    /**
     * Anchors live in one sport category.
     */
    public Disposable getAnchorListByCategory(String categoryId, ScopeCallback<List<AnchorInfo>> callback) {
        // Unlike getAnchorList, the only field is categoryId; no paging fields are added.
        return requestList(getApi(RxHttp.get(ANCHOR_CATEGORY_LIST_PATH)).add("categoryId", categoryId),
                AnchorInfo.class, callback);
    }

    /**
     * Takes a LifecycleCallback rather than a ScopeCallback, so callers must supply that kind of
     * callback.
     */
    public Disposable getAnchorDetail(String anchorId, LifecycleCallback<AnchorDetailEntity> callback) {
        return request(getApi(RxHttp.get(ANCHOR_DETAIL_PATH)).add("anchorId", anchorId),
                AnchorDetailEntity.class, callback);
    }

    /**
     * The detail of an anchor's live room.
     */
    public Disposable getLiveDetail(String anchorId, ScopeCallback<LiveDetailEntityV4> callback) {
        return request(getApi(RxHttp.get(LIVE_DETAIL_PATH)).add("anchorId", anchorId), LiveDetailEntityV4.class, callback);
    }

    /** The users who gave the anchor most, best first. */
    public Disposable getContributionRank(String anchorId, LifecycleCallback<List<AnchorContribution>> callback) {
        return requestList(getApi(RxHttp.get(CONTRIBUTION_RANK_PATH)).add("anchorId", anchorId), AnchorContribution.class, callback);
    }

    /** The anchor's fans from 4th place on. */
    public Disposable getFansRank(String anchorId, LifecycleCallback<List<AnchorRankBean>> callback) {
        return requestList(getApi(RxHttp.get(FANS_RANK_PATH)).add("anchorId", anchorId), AnchorRankBean.class, callback);
    }

    /** The matches the anchor will show, with the user's bookings. */
    public Disposable getAnchorAppointments(String anchorId, LifecycleCallback<List<AnchorAppointment>> callback) {
        return requestList(getApi(RxHttp.get(ANCHOR_APPOINTMENT_PATH)).add("anchorId", anchorId), AnchorAppointment.class, callback);
    }

    /** The viewers on the anchor's VIP seats. */
    public Disposable getVipSeats(String anchorId, LifecycleCallback<List<AnchorVipSeat>> callback) {
        return requestList(getApi(RxHttp.get(VIP_SEAT_PATH)).add("anchorId", anchorId), AnchorVipSeat.class, callback);
    }

    /** The number of viewers in a room. */
    public Disposable getOnlineCount(String roomId, ScopeCallback<String> callback) {
        // The count is parsed as a String, not as a number.
        return request(getApi(RxHttp.get(ONLINE_COUNT_PATH)).add("roomId", roomId), String.class, callback);
    }

    /** The high-definition URL of a robot anchor's stream. */
    public Disposable getPlayUrl(String vid, ScopeCallback<String> callback) {
        return request(getApi(RxHttp.get(PLAY_URL_PATH)).add("vid", vid), String.class, callback);
    }

    /** The ad shown on an anchor's player. */
    public Disposable getLiveAd(String anchorId, ScopeCallback<LiveAd> callback) {
        return request(getApi(RxHttp.get(LIVE_AD_PATH)).add("anchorId", anchorId), LiveAd.class, callback);
    }

    /** How long (ms) the user has watched the anchor in this visit. */
    public Disposable reportWatchTime(String anchorId, long watchMs, ScopeCallback<String> callback) {
        // postJson sends the fields in a JSON body, so watchTime travels as a number of
        // milliseconds, e.g. 90000 for a minute and a half.
        return request(getApi(RxHttp.postJson(WATCH_TIME_PATH)).add("anchorId", anchorId).add("watchTime", watchMs),
                String.class, callback);
    }

    /** Whether the user follows the anchor. */
    public Disposable checkFollow(String anchorId, ScopeCallback<Boolean> callback) {
        return request(getApi(RxHttp.get(FOLLOW_CHECK_PATH)).add("anchorId", anchorId), Boolean.class, callback);
    }

    /** Follows (follow true) or unfollows the anchor's user. */
    public Disposable setFollow(String anchorUserId, boolean follow, ScopeCallback<String> callback) {
        // The flag only picks the path: true posts to FOLLOW_PATH, false to UNFOLLOW_PATH, both
        // with the same userId field.
        return request(getApi(RxHttp.postJson(follow ? FOLLOW_PATH : UNFOLLOW_PATH)).add("userId", anchorUserId),
                String.class, callback);
    }

    /**
     * The anchor home's extra groups (rookie anchors).
     */
    public Disposable getAnchorRecommend(ScopeCallback<Anchor> callback) {
        // No parameters are sent, and the result is a single Anchor object, not a list.
        return request(getApi(RxHttp.get(ANCHOR_RECOMMEND_PATH)), Anchor.class, callback);
    }

    /**
     * Hot matches with the user's booking state.
     */
    public Disposable getAnchorHotMatches(ScopeCallback<List<AnchorHotMatch>> callback) {
        // Also sends no parameters; the matches are parsed as a list of AnchorHotMatch.
        return requestList(getApi(RxHttp.get(ANCHOR_HOT_MATCH_PATH)), AnchorHotMatch.class, callback);
    }

    /**
     * Books a match (cancel false) or cancels its booking (cancel true).
     */
    public Disposable setAppointment(boolean cancel, String matchId, LifecycleCallback<String> callback) {
        // The flag works the other way round from setFollow: true cancels through
        // APPOINTMENT_CANCEL_PATH, false books through APPOINTMENT_PATH.
        return request(getApi(RxHttp.postJson(cancel ? APPOINTMENT_CANCEL_PATH : APPOINTMENT_PATH)).add("matchId", matchId),
                String.class, callback);
    }

    /**
     * A page of micro videos; excludeIds lists videos not to return.
     */
    public Disposable getMicroVideos(Map<String, String> params, JSONArray excludeIds, ScopeCallback<MicroVideoResponse> callback) {
        // excludeIds must not be null, since toString is called on it; its JSON text, e.g.
        // [12,15], goes as one query field.
        RxHttp rxHttp = getApi(RxHttp.get(MICRO_VIDEO_PATH)).add("excludeIds", excludeIds.toString());
        // params is iterated without a null check, so it must not be null here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            rxHttp.add(entry.getKey(), entry.getValue());
        }
        return request(rxHttp, MicroVideoResponse.class, callback);
    }

    /**
     * Hot news of a league and sport ("-1": all), after lastId, on a date ("": latest); params carry the paging.
     */
    public Disposable getInfoHotList(String leagueId, String sportId, String lastId, String date, Map<String, String> params,
                                     ScopeCallback<InfoHotList> callback) {
        // The four fields are sent as given, so "-1" and "" reach the server unchanged.
        RxHttp rxHttp = getApi(RxHttp.get(INFO_HOT_LIST_PATH)).add("leagueId", leagueId).add("sportId", sportId)
                .add("lastId", lastId).add("date", date);
        // params must be non-null, as in getMicroVideos; its entries are added after the four
        // fixed fields.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            rxHttp.add(entry.getKey(), entry.getValue());
        }
        return request(rxHttp, InfoHotList.class, callback);
    }

    /**
     * Loads the live config, a map of settings, and saves each entry in SpUtil under its key.
     */
    public Disposable getLiveConfig() {
        // The body is parsed as a raw Map and handed to saveConfig. On failure only a warning is
        // logged under TAG and nothing is stored, so values saved earlier stay. The returned
        // Disposable lets the caller cancel.
        return onMain(getApi(RxHttp.get(LIVE_CONFIG_PATH)).asResponse(Map.class))
                .subscribe(LiveHttpApi::saveConfig,
                        (OnError) error -> Log.w(TAG, "live config request failed: " + error));
    }

    /**
     * Stores each entry by its type. Boolean is checked before Number. A Number is narrowed with
     * intValue, so 2.9 is stored as 2 and values beyond int range wrap. Any other value, such as
     * null, a nested map or a list, is skipped. A null key is stored under "null" because of
     * String.valueOf.
     */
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
