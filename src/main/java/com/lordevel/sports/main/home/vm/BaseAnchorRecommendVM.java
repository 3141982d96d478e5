/*
 * Assembles a home recommendation feed by running six sources per round (banners, a fixed
 * non-network slot, hot matches, micro videos, hot news and the anchor list) and merging their
 * items into one shared list. Each source reports once to onRequestFinished. That method counts
 * the callbacks and, on the sixth, sorts the merged list by level and publishes it to the LiveData
 * supplied through setResultLiveData, or publishes an error if no source succeeded, then resets
 * the counters. The requesting flag keeps a second round from starting until the sixth callback
 * arrives. The anchor slot is reported by an observer on refreshData, which setOwner attaches.
 */
package com.lordevel.sports.main.home.vm;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatch;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.LifecycleHandler;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.data.bean.LevelComparable;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.data.bean.MicroVideoResponse;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.presenter.LoadMoreVM;
import com.lordevel.sports.config.api.CommonApi;
import com.lordevel.sports.main.provider.LiveLoadDataManager;
import com.lordevel.sports.zb1.data.InfoHotList;
import com.lordevel.sports.zb1.data.InfoNews;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BaseAnchorRecommendVM extends LoadMoreVM<AnchorInfo> {

    /**
     * Items from every source of the current round; emptied when a round starts and again after
     * its result is published, so the published list must be a copy.
     */
    private List<LevelComparable> levelComparables = new ArrayList<>();
    /**
     * Callbacks received in the current round, successful or not; the round ends when this equals
     * totalRequestCount.
     */
    private int callbackCount = 0;
    /**
     * Stays 0 when every source fails, which turns the round's result into an error.
     */
    private int successCount = 0;
    /**
     * Must match the number of slots reloadAll starts: banners, markLoaded, hot matches, micro
     * videos, hot list and the anchor list. A higher value leaves requesting true, and a lower one
     * publishes before all sources report.
     */
    private int totalRequestCount = 6;
    /**
     * Set when a round starts and cleared only on its last callback, so refresh calls in between
     * are ignored.
     */
    private boolean requesting = false;
    private Handler handler;
    private int pollCount = 0;

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    private CommonApi commonApi = new CommonApi();

    /**
     * Receives each round's merged list; while it is null, rounds still complete and reset but
     * their result is dropped.
     */
    private MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData;

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            pollCount++;
            if (LiveLoadDataManager.getInstance().getFinishedCount() == totalRequestCount) {
                resultLiveData.setValue(LiveLoadDataManager.getInstance().getResult());
                pageNum = LiveLoadDataManager.getInstance().getPageNum();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isEnableLoadMore();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().clear();
            } else {
                if (pollCount <= (totalRequestCount - 1)) {
                    handler.postDelayed(this, 250);
                } else {
                    reloadAll();
                }
            }
        }
    };

    public BaseAnchorRecommendVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Counts as a success even when news is null, so an empty hot list does not turn the round
     * into an error.
     */
    private void addNews(List<InfoNews> news) {
        LiveLoadDataManager.addNews(levelComparables, news);
        onRequestFinished(true);
    }

    private void addMicroVideos(List<MicroVideo> microVideos) {
        LiveLoadDataManager.addMicroVideos(levelComparables, microVideos);
        onRequestFinished(true);
    }

    /**
     * Guarded by requesting so counters are not reset under callbacks still due from a running
     * round. The list and counters are cleared before any source starts, because markLoaded
     * reports synchronously and the network callbacks can arrive any time after their calls.
     */
    private void reloadAll() {
        if (requesting) {
            return;
        }
        requesting = true;
        if (levelComparables == null) {
            levelComparables = new ArrayList<>();
        }
        levelComparables.clear();
        callbackCount = 0;
        successCount = 0;
        loadBanners();
        // Reports one slot at once instead of from a network call, as no success, so a round whose
        // five network sources all fail shows the error; an override must still end in exactly one
        // onRequestFinished call or the count never reaches six.
        markLoaded();
        loadHotMatches();
        loadMicroVideos();
        loadHotList();
        // The anchor-list slot: its outcome comes back through refreshObserver rather than through
        // a callback here.
        super.refresh();
    }

    private void loadHotList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        liveHttpApi.getInfoHotList("-1", "-1", "", "", params, new ScopeCallback<InfoHotList>(this) {
            @Override
            public void onSuccess(InfoHotList hotList) {
                // Example: 2 top blocks and 8 news items give a 10-item list with the top blocks
                // first; if both parts are empty or null the list becomes null, but the call still
                // counts as a success.
                List<InfoNews> informations = null;
                if (hotList != null) {
                    informations = new ArrayList<>();
                    if (hotList.getNewsTopBlocks() != null && hotList.getNewsTopBlocks().size() > 0) {
                        informations.addAll(hotList.getNewsTopBlocks());
                    }
                    if (hotList.getNews() != null && hotList.getNews().list != null && hotList.getNews().list.size() > 0) {
                        informations.addAll(hotList.getNews().list);
                    }
                    if (informations.size() == 0) {
                        informations = null;
                    }
                }
                addNews(informations);
            }

            @Override
            public void onFailed(int errCode, String message) {
                onRequestFinished(false);
            }
        });
    }

    private void loadMicroVideos() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");
        liveHttpApi.getMicroVideos(params, new JSONArray(), new ScopeCallback<MicroVideoResponse>(this) {
            @Override
            public void onSuccess(MicroVideoResponse microVideoResponse) {
                addMicroVideos(microVideoResponse.getList());
            }

            @Override
            public void onFailed(int errCode, String message) {
                onRequestFinished(false);
            }
        });
    }

    /**
     * Every source reports here once per round, and the sixth report closes it. Example: banners
     * fail, markLoaded reports false and the other four succeed, giving callbackCount 6 and
     * successCount 4, so sorted data is published. If all five network sources fail, successCount
     * is 0 and an error with code -1 is published.
     */
    private void onRequestFinished(boolean success) {
        callbackCount++;
        if (success) {
            successCount++;
        }
        Logan.log("0xpre", "count=" + callbackCount + ", successCount=" + successCount);
        if (callbackCount == totalRequestCount) {
            requesting = false;
            LiveDataResult result = new LiveDataResult<>();
            try {
                if (successCount > 0) {
                    if (levelComparables != null) {
                        // LEVEL_COMPARATOR decides the final order of the items, whatever order
                        // the sources answered in.
                        Collections.sort(levelComparables, LiveLoadDataManager.LEVEL_COMPARATOR);
                        // Copied because levelComparables is cleared just below and reused by the
                        // next round.
                        List<LevelComparable> temp = new ArrayList<>();
                        temp.addAll(levelComparables);
                        result.setData(temp);
                    } else {
                        result.setError(-1, "网络异常");
                    }

                } else {
                    result.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setError(-1, "网络异常");
            }
            // Resetting here lets the next reloadAll start from zero; requesting was already
            // cleared above.
            levelComparables.clear();
            callbackCount = 0;
            successCount = 0;
            Logan.log("0xpre", "主播推荐页获取数据获取成功1");
            if (resultLiveData != null) {
                resultLiveData.setValue(result);
            }
        }
    }

    /**
     * Does not report to onRequestFinished; the banner callback does that after this returns.
     */
    private void addBanners(List<CommonBannerInfo> list) {
        LiveLoadDataManager.addBanners(levelComparables, list);
    }

    private void addAnchors(List<AnchorInfo> anchorInfos) {
        LiveLoadDataManager.addAnchors(levelComparables, anchorInfos);
        onRequestFinished(true);
    }

    /**
     * Like addBanners, this leaves the onRequestFinished call to its caller.
     */
    private void addHotMatches(List<AnchorHotMatch> list) {
        LiveLoadDataManager.addHotMatches(levelComparables, list);
    }

    public void loadBanners() {
        commonApi.getBannerList(1, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished(false);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> list) {
                addBanners(list);
                onRequestFinished(true);
            }
        });
    }

    /**
     * Called synchronously from reloadAll, so the round's count is already 1 before any network
     * source answers.
     */
    protected void markLoaded() {
        onRequestFinished(false);
    }

    /**
     * Clears isReset, then asks load for the first anchor page; getScopeCallback from LoadMoreVM
     * decides where the answer goes.
     */
    public void resetAndLoad() {
        isReset = false;
        load();
    }

    public void setResultLiveData(MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData) {
        this.resultLiveData = resultLiveData;
    }

    /**
     * Turns each refreshData change into the anchor slot's report. A successful result adds the
     * anchors, while a failed or null result or any exception reports a failure, so the round
     * still gets a report from this slot.
     */
    private Observer<LiveDataResult<List<AnchorInfo>>> refreshObserver = new Observer<LiveDataResult<List<AnchorInfo>>>() {
        @Override
        public void onChanged(LiveDataResult<List<AnchorInfo>> anchorInfos) {
            try {
                if (anchorInfos != null) {
                    if (anchorInfos.isSuccess()) {
                        addAnchors(anchorInfos.getData());
                    } else {
                        onRequestFinished(false);
                    }
                } else {
                    onRequestFinished(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onRequestFinished(false);
            }
        }
    };

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "1000");
        liveHttpApi.getAnchorList(params, getScopeCallback());
    }

    @Override
    public void refresh() {
        if (requesting) {
            return;
        }
        reloadAll();
    }

    @Override
    public void setOwner(LifecycleOwner owner) {
        if (owner != null) {
            refreshData.observe(owner, refreshObserver);
            handler = new LifecycleHandler(owner);
        }
        LiveLoadDataManager.getInstance().preload();
    }

    public void loadHotMatches() {
        liveHttpApi.getAnchorHotMatches(new ScopeCallback<List<AnchorHotMatch>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished(false);
            }

            @Override
            public void onSuccess(List<AnchorHotMatch> list) {
                addHotMatches(list);
                onRequestFinished(true);
            }
        });
    }

    /**
     * Exposes the same LiveData that refreshAnchors fills.
     */
    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> getLoadMoreData() {
        return loadMoreData;
    }

    /**
     * Reloads only the anchor list, outside a round, into getLoadMoreData.
     */
    public void refreshAnchors() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "1000");
        // Results go straight to loadMoreData and never touch the round counters, so this can run
        // while a round is in progress.
        liveHttpApi.getAnchorList(params, new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setData(data);
                loadMoreData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setError(code, msg);
                loadMoreData.setValue(result);
            }
        });
    }

    /**
     * The banners are one source of a round, so a new round brings them.
     */
    public void refreshBanner() {
        refresh();
    }
}
