/*
 * Builds the anchor home's item list. Static add methods append each source to a list of
 * LevelComparable, banners one by one and every other source wrapped in a single group item, and
 * LEVEL_COMPARATOR sorts them by level. A single shared instance also holds paging state (page
 * number, load-more flag, total, finished count and result), which clear and preload return to
 * their starting values.
 */
package com.lordevel.sports.main.provider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatch;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorWonderfulNewGroup;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorWonderfulVideoGroup;
import com.lordevel.sports.common.data.bean.LevelComparable;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.zb1.data.InfoNews;

import java.util.Comparator;
import java.util.List;

/**
 * Turns the anchor home's sources into its items (banners one per row, the other sources one group each) and
 * orders them by level. The instance holds a preloaded round for the page; a round is loaded by
 * BaseAnchorRecommendVM, so preload only starts an empty one.
 */
public class LiveLoadDataManager {

    /**
     * Ascending by level, so level 1 comes before level 3. Integer.compare avoids the overflow
     * that subtracting two extreme ints would cause.
     */
    public static final Comparator<LevelComparable> LEVEL_COMPARATOR = (a, b) -> Integer.compare(a.getLevel(), b.getLevel());

    /**
     * Created eagerly, so every caller shares one paging state.
     */
    private static final LiveLoadDataManager INSTANCE = new LiveLoadDataManager();

    private int finishedCount;
    private LiveDataResult<List<MultiItemEntity>> result;
    private int pageNum = 1;
    private boolean enableLoadMore;
    private int totalCount;

    public static LiveLoadDataManager getInstance() {
        return INSTANCE;
    }

    public static void addBanners(List<LevelComparable> items, List<CommonBannerInfo> banners) {
        if (banners != null) {
            // Each banner becomes its own item; an empty list adds nothing.
            items.addAll(banners);
        }
    }

    public static void addHotMatches(List<LevelComparable> items, List<AnchorHotMatch> matches) {
        if (matches != null && !matches.isEmpty()) {
            // Skipped for a null or empty list, so no empty match group is added.
            items.add(new AnchorHotMatchGroup(matches));
        }
    }

    public static void addAnchors(List<LevelComparable> items, List<AnchorInfo> anchors) {
        if (anchors != null) {
            // Only null is skipped here; an empty anchor list still adds an empty group.
            items.add(new AnchorTodayHotGroup(anchors));
        }
    }

    public static void addMicroVideos(List<LevelComparable> items, List<MicroVideo> videos) {
        if (videos != null && !videos.isEmpty()) {
            items.add(new AnchorWonderfulVideoGroup(videos));
        }
    }

    public static void addNews(List<LevelComparable> items, List<InfoNews> news) {
        if (news != null) {
            // As with anchors, an empty news list still adds a group.
            items.add(new AnchorWonderfulNewGroup(news));
        }
    }

    public void preload() {
        // Only resets the state; nothing is fetched here.
        clear();
    }

    public void clear() {
        finishedCount = 0;
        result = null;
        // Paging restarts at page 1, not 0.
        pageNum = 1;
        enableLoadMore = false;
        totalCount = 0;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public LiveDataResult<List<MultiItemEntity>> getResult() {
        return result;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
