/*
 * Drives the app's main activity under Robolectric against a mock backend and checks the anchor
 * page of the news tab: its category tabs, the two-column grid under a banner header, the query
 * parameters sent, and pull-to-refresh. Each test queues backend answers with answer or
 * answerError, then calls start, which builds RegIWebActivity and waits until an
 * AnchorLiveFragment exists. Views are reached through the fragment lookups anchorTab, grid and
 * tabLayout, and every lookup goes through the activity that start stored. Requests the app made
 * are read back from received through sentTo, lastSent and count, which match on the exact path.
 * reset clears static login and banner state before every test so nothing from an earlier test
 * carries over.
 */
package com.lordevel.sports.live;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.zb1.HomeInformationFragment;
import com.lordevel.sports.zb1.live.AnchorLiveAdapter;
import com.lordevel.sports.zb1.live.AnchorLiveFragment;
import com.lordevel.sports.zb1.live.LiveIndexFragment;
import com.lordevel.sports.zb1.live.vm.AnchorRecommendVM;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The 主播 page of the home (news) tab: LiveIndexFragment's category tabs and each AnchorLiveFragment's grid of the
 * anchors the backend returns, started through RegIWebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorLiveTabsTest extends BackendTest {

    /**
     * Paths are compared with the request URL's encoded path exactly, so they carry no query
     * string; parameters such as pageNum are read from the recorded URL afterwards.
     */
    private static final String ANCHORS = "/-live/anchor/list";
    private static final String CATEGORY_ANCHORS = "/-live/anchor/category/list";
    private static final String BANNERS = "/-config/banner/list";
    private static final String FOLLOWED = "/-live/anchor/attention/list";

    /**
     * Set by start; homeInformation and every lookup built on it read this field, so start must
     * run before any of them.
     */
    private RegIWebActivity activity;

    @Before
    public void reset() {
        // Static state of the app's classes outlives a test in Robolectric's sandbox.
        LoginManager.saveUserInfo(null);
        // Cleared so no banner list or loading flag from an earlier test reaches this one; the
        // banner-failure test counts its banner requests starting from this state.
        AnchorRecommendVM.bannerList = null;
        AnchorRecommendVM.bannerLoading = false;
    }

    @Test
    public void allTabShowsBackendAnchorsInTwoColumnsAndRefreshesToEmptyHint() {
        // Two anchors for the 全部 tab; anchorHot 12800 is expected to read 1.2万 on the first card,
        // that is 12800 / 10000 = 1.28 shown with one decimal.
        answer(ANCHORS, "[{\"anchorId\":\"1\",\"liveType\":1,\"title\":\"英超直播\",\"nickName\":\"老张\",\"anchorHot\":\"12800\"},"
                + "{\"anchorId\":\"2\",\"liveType\":2,\"title\":\"NBA直播\",\"nickName\":\"小王\",\"anchorHot\":\"5600\"}]");
        // This one anchor answers every category request, so each category tab is expected to show
        // 阿杰.
        answer(CATEGORY_ANCHORS, "[{\"anchorId\":\"3\",\"liveType\":7,\"title\":\"LPL\",\"nickName\":\"阿杰\",\"anchorHot\":\"9\"}]");
        start();

        LiveIndexFragment liveIndex = find(LiveIndexFragment.class, homeInformation().getChildFragmentManager());
        // Signed out, the tabs start at 全部; the logged-in test expects 关注 in front of them.
        assertEquals(Arrays.asList("全部", "足球", "篮球", "电竞", "其他"), tabTitles(liveIndex));

        AnchorLiveFragment all = anchorTab("0");
        RecyclerView grid = grid(all);
        // Three children: the banner header plus the two anchor cards.
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The banner header spans the row above; the two anchors sit side by side under it.
        View header = grid.getChildAt(0);
        View first = grid.getChildAt(1);
        View second = grid.getChildAt(2);
        assertNotNull(header.findViewById(com.lordevel.sports.zb1.R.id.d5));
        // The first card starts below the header, and the second shares its top but lies further
        // right, which is two columns in one row.
        assertTrue(first.getTop() >= header.getBottom());
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertTrue(texts(first).containsAll(Arrays.asList("英超直播", "老张", "1.2万")));
        assertTrue(texts(second).containsAll(Arrays.asList("NBA直播", "小王")));
        // Tab "1" is a category tab, so its card comes from the CATEGORY_ANCHORS answer.
        assertTrue(texts(anchorTab("1").getView()).contains("阿杰"));

        HttpUrl allRequest = lastSent(ANCHORS);
        // The 全部 list is asked for in a single page: page 1 with up to 1000 anchors.
        assertEquals("1", allRequest.queryParameter("pageNum"));
        assertEquals("1000", allRequest.queryParameter("pageSize"));
        List<String> categories = new ArrayList<>();
        // Each category tab sends its own request, so the categoryId values are gathered across
        // all of them.
        for (HttpUrl url : sentTo(CATEGORY_ANCHORS)) {
            categories.add(url.queryParameter("categoryId"));
        }
        // containsAll rather than equality, so repeated requests or extra categories don't fail
        // the check.
        assertTrue(categories.containsAll(Arrays.asList("1", "2", "7", "4")));

        // Pull to refresh asks again; no anchors now shows the hint to look at other channels.
        answer(ANCHORS, "[]");
        ((SmartRefreshLayout) all.getRefreshLayout()).autoRefresh();
        idleUntil(() -> texts(all.getView()).contains("暂无主播直播，请查看其他频道"));
        // The adapter's data is emptied as well, so the hint doesn't sit over old rows.
        assertEquals(0, ((AnchorLiveAdapter) grid.getAdapter()).getData().size());
    }

    @Test
    public void loggedInPutsFollowTabOfTheUserFirstAndSelectsAll() {
        // A user with uid 42 is saved before start, so the page is built for a logged-in user.
        UserInfo user = new UserInfo();
        user.setUid(42L);
        user.setNickName("fan");
        LoginManager.saveUserInfo(user);
        start();

        LiveIndexFragment liveIndex = find(LiveIndexFragment.class, homeInformation().getChildFragmentManager());
        assertEquals(Arrays.asList("关注", "全部", "足球", "篮球", "电竞", "其他"), tabTitles(liveIndex));
        // Index 1 is 全部, now the second tab behind 关注.
        assertEquals(1, tabLayout(liveIndex).getCurrentTab());
        // The 关注 page asks for the follows of the logged-in user.
        idleUntil(() -> count(FOLLOWED) > 0);
        // The saved uid 42 goes out as the userId query parameter.
        assertEquals("42", lastSent(FOLLOWED).queryParameter("userId"));
    }

    @Test
    public void coverTitleAndNameComeFromTheLiveFields() {
        // The first anchor carries both the plain and the live* variants of cover, title, name and
        // head image (nickName and nickname differ only in case); the second carries only the
        // plain ones.
        answer(ANCHORS, "[{\"anchorId\":\"1\",\"liveType\":1,\"roomImg\":\"http://localhost/room.png\","
                + "\"liveImage\":\"http://localhost/live.png\",\"title\":\"旧标题\",\"liveTitle\":\"新标题\","
                + "\"nickName\":\"旧名\",\"nickname\":\"新名\",\"liveHeadImage\":\"http://localhost/head.png\"},"
                + "{\"anchorId\":\"2\",\"liveType\":2,\"roomImg\":\"http://localhost/room2.png\",\"title\":\"标题二\","
                + "\"nickName\":\"名二\"}]");
        start();

        RecyclerView grid = grid(anchorTab("0"));
        idleUntil(() -> grid.getChildCount() == 3);
        AnchorInfo live = ((AnchorLiveAdapter) grid.getAdapter()).getItem(0);
        // On the parsed item, liveImage has replaced roomImg and liveHeadImage has become the head
        // image URL.
        assertEquals("http://localhost/live.png", live.getRoomImg());
        assertEquals("http://localhost/head.png", live.getHeadImageUrl());
        assertTrue(texts(grid.getChildAt(1)).containsAll(Arrays.asList("新标题", "新名")));
        // Without live* fields the anchor keeps its own cover and texts.
        assertEquals("http://localhost/room2.png", ((AnchorLiveAdapter) grid.getAdapter()).getItem(1).getRoomImg());
        assertTrue(texts(grid.getChildAt(2)).containsAll(Arrays.asList("标题二", "名二")));
    }

    @Test
    public void failedBannerRequestStillLoadsAnchorsAndIsRetriedOnRefresh() {
        // The banner path answers 500 while the anchor list still answers normally.
        answerError(BANNERS, 500, "banner down");
        answer(ANCHORS, "[{\"anchorId\":\"1\",\"liveType\":1,\"title\":\"英超直播\",\"nickName\":\"老张\"}]");
        start();

        AnchorLiveFragment all = anchorTab("0");
        RecyclerView grid = grid(all);
        // Two children: the header row is still at position 0 although its banner request failed,
        // and the single anchor card follows it.
        idleUntil(() -> grid.getChildCount() == 2);
        assertTrue(texts(grid.getChildAt(1)).contains("英超直播"));

        // Banner requests so far; the wait below needs a new banner request and more than the one
        // initial anchor request, so the refresh retries both.
        int bannerRequests = count(BANNERS);
        ((SmartRefreshLayout) all.getRefreshLayout()).autoRefresh();
        idleUntil(() -> count(BANNERS) > bannerRequests && count(ANCHORS) > 1);
    }

    private void start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        // The main looper is idled until HomeInformationFragment and an AnchorLiveFragment beneath
        // it both exist, so tests can look the pages up right away.
        idleUntil(() -> {
            HomeInformationFragment home = find(HomeInformationFragment.class, activity.getSupportFragmentManager());
            return home != null && find(AnchorLiveFragment.class, home.getChildFragmentManager()) != null;
        });
    }

    private HomeInformationFragment homeInformation() {
        HomeInformationFragment home = find(HomeInformationFragment.class, activity.getSupportFragmentManager());
        // Fails when the home fragment exists but isn't visible on screen, so the checks run
        // against the tab a user would see.
        assertTrue("the news tab is the one on screen", home.getView().getGlobalVisibleRect(new Rect()));
        return home;
    }

    private AnchorLiveFragment anchorTab(String type) {
        // The pages sit two managers deep: HomeInformationFragment's children hold
        // LiveIndexFragment, whose children are AnchorLiveFragment pages told apart by their
        // "type" argument, "0" being the 全部 page.
        for (Fragment fragment : homeInformation().getChildFragmentManager().getFragments()) {
            if (fragment instanceof LiveIndexFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page instanceof AnchorLiveFragment && type.equals(page.getArguments().getString("type"))) {
                        return (AnchorLiveFragment) page;
                    }
                }
            }
        }
        // An AssertionError names the missing type, rather than a NullPointerException surfacing
        // later.
        throw new AssertionError("no anchor tab " + type);
    }

    private static RecyclerView grid(AnchorLiveFragment fragment) {
        return fragment.getView().findViewById(com.lordevel.sports.baselib.R.id.common_rcv_list);
    }

    private static SlidingTabLayout tabLayout(LiveIndexFragment fragment) {
        return fragment.getView().findViewById(com.lordevel.sports.zb1.R.id.xjg);
    }

    private static List<String> tabTitles(LiveIndexFragment fragment) {
        return texts(tabLayout(fragment));
    }

    /**
     * Depth-first: a fragment's own children are searched before its later siblings, and the first
     * match wins; null when nothing matches.
     */
    private static <T extends Fragment> T find(Class<T> type, FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Only added fragments are descended into; getChildFragmentManager throws
            // IllegalStateException for a fragment that isn't attached to a host.
            T child = fragment.isAdded() ? find(type, fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The URLs of the requests to the path received since the test began, oldest first. */
    private List<HttpUrl> sentTo(String path) {
        List<HttpUrl> urls = new ArrayList<>();
        for (RecordedRequest request : received()) {
            // Exact match on the encoded path: the query string is ignored, and a longer path that
            // merely starts with the wanted one doesn't count.
            if (request.getRequestUrl().encodedPath().equals(path)) {
                urls.add(request.getRequestUrl());
            }
        }
        return urls;
    }

    private HttpUrl lastSent(String path) {
        List<HttpUrl> urls = sentTo(path);
        // Fails with the path in the message when nothing was sent, instead of an index error on
        // the line below.
        assertFalse("nothing sent to " + path, urls.isEmpty());
        return urls.get(urls.size() - 1);
    }

    private int count(String path) {
        return sentTo(path).size();
    }
}
