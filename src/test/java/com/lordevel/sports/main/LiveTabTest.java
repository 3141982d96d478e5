/*
 * Drives the main screen's live tab against stubbed backend paths. Each test registers answers
 * with answer or answerError, opens the tab through openLiveTab, then runs the main looper with
 * idleUntil until the recommend fragment's views or the recorded requests match. openLiveTab fills
 * the controller, activity, recommend and page fields, which text(int) and the @After teardown
 * read, so it must run first in every test. LiveEventBus events and view-model LiveData values are
 * pushed in directly to reach the fragment's observers.
 */
package com.lordevel.sports.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.widget.TabSelector;
import com.lordevel.sports.main.home.fragment.AnchorHomeFragment;
import com.lordevel.sports.launcher.ParamsUtil;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.main.home.adapter.LiveInfoNewAapter;
import com.lordevel.sports.main.liveroom.activity.ChannelListActivity;
import com.lordevel.sports.main.home.fragment.AnchorRecommendFragment;
import com.lordevel.sports.main.home.vm.AnchorRecommendVM;
import com.lordevel.sports.match.MatchDetailActivity;
import com.lordevel.sports.match.MatchPageTest;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports.zb1.PriMesActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.tencent.superplayer.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 直播 bottom tab: AnchorRecommendFragment's page built from the six sources, its "more" links, bookings,
 * reloads and the hot match's page, started by tapping the tab on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest extends BackendTest {

    /**
     * Package-visible and used by serveHome and several tests; the first test checks that its
     * request carries pageSize=1000.
     */
    static final String ANCHORS = "/-live/anchor/list";
    private static final String BOOK = "/-live/match/appointment";
    private static final String NEWS = "/-news/info/detail";

    /**
     * Set by openLiveTab and dereferenced in closeScreen, so a test that never opens the tab fails
     * in teardown with a NullPointerException.
     */
    private ActivityController<RegIWebActivity> controller;
    private RegIWebActivity activity;
    /**
     * Root view of the AnchorRecommendFragment; text(int) and most lookups search only below it,
     * so views of the main screen itself are looked up through activity instead.
     */
    private View page;
    private Fragment recommend;

    @Before
    public void loggedOut() {
        // Clears any stored user so each test starts as a guest; the booking test relies on this
        // to get the login confirm dialog first.
        LoginManager.saveUserInfo(null);
    }

    /** The event bus is static: a screen left alive would answer the next test's events. */
    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    /**
     * Stubs five home paths with one entry each, except the news answer, which carries one top
     * block (n1) and one list item (n2). It is static and package-visible so it can be called
     * without an instance.
     */
    static void serveHome() {
        answer("/-config/banner/list", "[{\"imgUrl\":\"http://localhost/b.png\",\"jumpUrl\":\"http://localhost/page\"}]");
        answer("/-live/anchor/hot/match", "[{\"matchId\":\"m1\",\"sportType\":\"1\",\"status\":\"1\","
                + "\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\"}]");
        answer("/-video/micro/list", "{\"list\":[{\"userId\":\"u9\",\"title\":\"精彩进球\"}]}");
        answer("/-info/hot/list", "{\"newsTopBlocks\":[{\"id\":\"n1\",\"title\":\"头条新闻\"}],"
                + "\"news\":{\"list\":[{\"id\":\"n2\",\"title\":\"普通新闻\"}]}}");
        answer(ANCHORS, "[{\"anchorId\":\"a1\",\"title\":\"英超直播\",\"nickName\":\"老张\"}]");
    }

    @Test
    public void liveTabShowsTheMergedHomeAndMoreOpensTheNewsTab() {
        serveHome();
        openLiveTab();
        LiveInfoNewAapter news = (LiveInfoNewAapter) ((RecyclerView) page.findViewById(R.id.common_rcv_list)).getAdapter();
        // Loading is asynchronous, so the looper runs until both news entries, n1 from
        // newsTopBlocks and n2 from news.list, reach the adapter.
        idleUntil(() -> news.getData().size() == 2);
        // Index 1 holds n2, so the top block is placed before the regular list item.
        assertEquals("普通新闻", news.getData().get(1).getTitle());
        // Under the head list (banner, hot match) the today-hot row, then the micro videos.
        List<String> texts = texts(page);
        // The hot match's host team must come before the anchor nickname, which must come before
        // the micro video title.
        assertTrue(texts.indexOf("红队") < texts.indexOf("老张"));
        assertTrue(texts.indexOf("老张") < texts.indexOf("精彩进球"));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.l5g)).getAdapter().getItemCount());
        assertEquals("预约", text(R.id.g7));
        // The anchor list is requested with page size 1000 and the news list with page size 10.
        assertTrue(sentAll(ANCHORS, "pageSize=1000"));
        assertTrue(sentAll("/-info/hot/list", "pageSize=10"));

        RecyclerView hot = page.findViewById(R.id.l01);
        // Tapping the first row of l01 (anchor a1) must start ChannelListActivity, and its
        // LiveParams, read back through ParamsUtil, must carry anchorId a1.
        tap(hot.getChildAt(0));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("a1", ParamsUtil.getParams(room, LiveParams.class).getAnchorId());

        // The ViewPager lives in the activity, not in page; tapping l05 must move it to index 2
        // and, per the next check, the news tabs to their second tab.
        tap(page.findViewById(R.id.l05));
        ViewPager pager = activity.findViewById(com.lordevel.sports1.R.id.l);
        idleUntil(() -> pager.getCurrentItem() == 2);
        // 3 (the micro videos' more) shows the news tab's second page.
        SlidingTabLayout newsTabs = activity.findViewById(com.lordevel.sports.zb1.R.id.lnr);
        idleUntil(() -> newsTabs.getCurrentTab() == 1);
    }

    @Test
    public void guestBooksAfterLoginOnceAndLaterLoginsChangeNothing() {
        serveHome();
        answer(BOOK, "\"ok\"");
        openLiveTab();
        // Waits for the hot match to render before tapping, because the booking acts on match m1.
        idleUntil(() -> texts(page).contains("红队"));
        // As a guest the tap opens a confirm dialog, and confirming it starts FeedbackActivity
        // with the appointment extra set to true instead of sending a booking.
        tap(page.findViewById(R.id.g7));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("appointment", false));
        assertFalse(sent(BOOK));

        // Simulates a finished login: a stored user with uid 7, then the login-success event that
        // the page observes.
        UserInfo user = new UserInfo();
        user.setUid(7L);
        LoginManager.saveUserInfo(user);
        LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        // On that event the page sends the pending booking for m1 and the text changes to 已预约.
        idleUntil(() -> "已预约".equals(text(R.id.g7)));
        assertTrue(sentAll(BOOK, "\"matchId\":\"m1\""));

        // A later login event must not toggle the match back (cancel the booking).
        forgetRequests();
        LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        // A plain idle rather than idleUntil, because the expected outcome is that nothing
        // happens.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(sent("/appointment"));
        assertEquals("已预约", text(R.id.g7));
    }

    @Test
    public void newsAloneIsContentAndARefreshEventReloadsTheAnchors() {
        // Only the news and anchor paths are stubbed here; anchors answer an empty list while the
        // news answer holds one top block.
        answer("/-info/hot/list", "{\"newsTopBlocks\":[{\"id\":\"n1\",\"title\":\"头条新闻\"}]}");
        answer(ANCHORS, "[]");
        openLiveTab();
        idleUntil(() -> texts(page).contains("头条新闻"));
        // News alone counts as content, so the empty-anchor message must not appear.
        assertFalse(texts(page).contains("暂无主播直播，请您观看其他频道"));

        // Re-stubbing the anchor path and then posting KEY_REFRESH_HOME_ANCHOR must request it
        // again and show the new anchor's nickname.
        answer(ANCHORS, "[{\"anchorId\":\"a2\",\"title\":\"德甲\",\"nickName\":\"新主播\"}]");
        LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean.class).post(true);
        idleUntil(() -> texts(page).contains("新主播"));
    }

    @Test
    public void failedSourcesShowTheErrorPageAndPullToRefreshLoadsAgain() {
        // All five home sources answer 500, so the page must show the network error text and not
        // the empty-anchor text.
        for (String path : new String[]{"/-config/banner/list", "/-live/anchor/hot/match", "/-video/micro/list",
                "/-info/hot/list", ANCHORS}) {
            answerError(path, 500, "down");
        }
        openLiveTab();
        idleUntil(() -> texts(page).contains("网络出小差，连接失败～"));
        assertFalse(texts(page).contains("暂无主播直播，请您观看其他频道"));

        // Working answers are in place before the pull, so the reload it triggers can succeed.
        serveHome();
        // The pull starts on the error page, which must let it reach the refresh layout.
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Each step is {action, y offset}: down at 0, a move of 40 px, a move to 300 px, then up
        // at 300 px, all with the same event time and all dispatched to the page root.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_UP, 300}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], x, y + step[1], 0));
        }
        // Passes only once the reload has shown anchor 老张 and the error text has gone.
        idleUntil(() -> texts(page).contains("老张") && !texts(page).contains("网络出小差，连接失败～"));
    }

    @Test
    public void anchorMessagesJoinTheTodayHotRowAndANullHotListEmptiesIt() {
        serveHome();
        openLiveTab();
        RecyclerView.Adapter<?> hot = ((RecyclerView) page.findViewById(R.id.l01)).getAdapter();
        // serveHome supplies exactly one today-hot anchor.
        idleUntil(() -> hot.getItemCount() == 1);
        // Posts an anchor message for a2 the way the IM observer would; 2000 ms of looper time are
        // run before the row is expected to hold two anchors.
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class)
                .post(new Gson().fromJson("{\"anchorId\":\"a2\"}", AnchorInfo.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, hot.getItemCount());

        // Builds a hot-list result whose only entry is an AnchorTodayHotGroup wrapping null, and
        // sets it on the AnchorRecommendVM scoped to recommend. setValue on the main thread
        // delivers to active observers at once, so no idle is needed before the count is expected
        // to drop to 0.
        LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
        result.setData(new ArrayList<>(Arrays.asList(new AnchorTodayHotGroup(null))));
        new ViewModelProvider(recommend).get(AnchorRecommendVM.class).hotListLiveData.setValue(result);
        assertEquals(0, hot.getItemCount());
    }

    @Test
    public void hotMatchOpensItsPageWhichShowsTheMatchAndPlaysItsStream() {
        // A fixed epoch-millisecond match time; the expected text below is formatted from the same
        // value with the JVM's default zone, so the check does not depend on the machine's zone.
        long start = 1700000000000L;
        // The hot match here is id 7, sport type 2 and status 2. The detail answer supplies the
        // teams, the score, the status name, the time and a playUrl.
        answer("/-live/anchor/hot/match", "[{\"matchId\":\"7\",\"sportType\":\"2\",\"status\":\"2\","
                + "\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\"}]");
        answer(MatchPageTest.MATCH, "{\"hostTeamName\":\"湖人\",\"guestTeamName\":\"勇士\",\"hostTeamScore\":98,"
                + "\"guestTeamScore\":95,\"status\":2,\"statusName\":\"第四节\",\"matchTime\":" + start + ","
                + "\"playUrl\":\"http://localhost/match.flv\"}");
        openLiveTab();
        idleUntil(() -> texts(page).contains("红队"));
        // Tapping the first hot-match row starts MatchDetailActivity; next returns that started
        // activity.
        tap(((RecyclerView) page.findViewById(R.id.l1_hot_matches)).getChildAt(0));
        MatchDetailActivity match = next(activity, MatchDetailActivity.class);
        ViewGroup player = match.findViewById(R.id.match_player);
        // match_player gains one child once the detail has loaded, and that child must be a
        // playing SuperPlayerView.
        idleUntil(() -> player.getChildCount() == 1);
        assertTrue(sentAll(MatchPageTest.MATCH, "matchId=7", "sportType=2"));
        // The texts under match_host's parent, in order: host, the score as host then guest (98
        // and 95 give "98 : 95"), guest, the status name, and the match time as yyyy-MM-dd HH:mm.
        assertEquals(Arrays.asList("湖人", "98 : 95", "勇士", "第四节", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start))),
                texts((View) match.findViewById(R.id.match_host).getParent()));
        assertTrue(((SuperPlayerView) player.getChildAt(0)).isPlaying());
    }

    @Test
    public void newsRowOpensTheNewsWhoseErrorPageRetries() {
        serveHome();
        // The news detail fails first, so the opened news page shows its retry placeholder.
        answerError(NEWS, 500, "down");
        openLiveTab();
        RecyclerView list = page.findViewById(R.id.common_rcv_list);
        // Waits for three adapter items; position 2 is the row for n2, as the id=n2 request below
        // confirms.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list at 480 by 8000 px gives every row a view holder, so
        // findViewHolderForAdapterPosition(2) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        PriMesActivity news = next(activity, PriMesActivity.class);
        View state = news.findViewById(com.lordevel.sports.zb1.R.id.h7_news_state);
        View retry = state.findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_retry);
        idleUntil(() -> retry.isShown());
        assertTrue(sentAll(NEWS, "id=n2"));

        // A working answer is stubbed before retry is tapped, so the retry loads it.
        answer(NEWS, "{\"id\":\"n2\",\"title\":\"普通新闻\",\"createTs\":\"2024-05-01 10:00\","
                + "\"imgUrl\":\"http://localhost/n.png\",\"content\":\"正文\"}");
        tap(retry);
        // The state placeholder turns GONE once the detail loads; then the title, createTs and
        // content appear in that order, and the picture is shown because imgUrl is set.
        idleUntil(() -> state.getVisibility() == View.GONE);
        assertEquals(List.of("普通新闻", "2024-05-01 10:00", "正文"),
                texts((View) news.findViewById(com.lordevel.sports.zb1.R.id.h7_news_title).getParent()));
        assertTrue(news.findViewById(com.lordevel.sports.zb1.R.id.h7_news_picture).isShown());
    }

    /**
     * The menu config must be stored before the main screen is built; then tapping child 0 of the
     * TabSelector selects the anchor tab.
     */
    void openLiveTab() {
        MainScreenTest.awaitMenuConfig();
        controller = Robolectric.buildActivity(RegIWebActivity.class).setup();
        activity = controller.get();
        TabSelector<?> tabs = activity.findViewById(com.lordevel.sports1.R.id.c);
        tap(tabs.getChildAt(0));
        // AnchorHomeFragment is found among the activity's fragments and AnchorRecommendFragment
        // among AnchorHomeFragment's child fragments; the tab tap has to happen first.
        AnchorHomeFragment home = (AnchorHomeFragment) find(activity.getSupportFragmentManager().getFragments(), AnchorHomeFragment.class);
        recommend = find(home.getChildFragmentManager().getFragments(), AnchorRecommendFragment.class);
        page = recommend.getView();
    }

    private String text(int id) {
        // Throws a NullPointerException if id is not under page, and a ClassCastException if that
        // view is not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment that is an instance of type, so subclasses match too; otherwise
     * it fails the test with an AssertionError that names the class.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
