/*
 * Drives the esports match lists under Robolectric through the screens a user passes. openList
 * opens the match tab's other page, taps a game's tab and moves that game's pager to the today,
 * schedule, results or followed list. It then waits until that fragment is resumed. The tests
 * check both the request bodies (game code, status, date) and the rows shown, read by adapter
 * position, so expected counts include section headers. Some state arrives through LiveEventBus
 * keys (login, score pushes, the 30 second timer, typesetting) and through SpUtil, and the tests
 * post and set these directly.
 */
package com.lordevel.sports.zb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.TimeUtils;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.JsonUtil;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.widget.calendar.CalendarDialog;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports.zb.ui.match.scorelist.ui.CollectIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.MatchOtherFragment;
import com.lordevel.sports.zb3.R;
import com.lordevel.sports.zb3.model.MatchPush;
import com.lordevel.sports.zb3.ui.activity.LolDetailESActivity;
import com.lordevel.sports.zb3.manager.MatchFilterManager;
import com.lordevel.sports.zb3.ui.activity.PerPsActivity;
import com.lordevel.sports.zb3.ui.activity.SusWDetailActivity;
import com.lordevel.sports.zb3.ui.fragment.MatchListESportsFragment;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The esports lists (MatchListESportsFragment through MatchListVM), opened as the app opens them: the match tab's
 * 其他 page, a game's tab, then its today / schedule / followed lists.
 */
@RunWith(RobolectricTestRunner.class)
public class EsportsListTest extends BackendTest {

    /**
     * TOMORROW is formatted the same way the requests and the date headers show dates, so it can
     * be matched against both.
     */
    static final String LIST = "/-esports/match/list";
    static final String FOLLOWED = "/-esports/match/collect/list";
    static final String TOMORROW = TimeUtils.formatDate(TimeUtils.addDays(new Date(), 1));

    /**
     * Builds one match as JSON with the given id, status and start time. The host and away names
     * are T and A plus the id, so rows can be found by name. timePlayed 150 with statusCode 2 is
     * what the live row renders as 第二局 2'.
     */
    static String match(String id, int status, long time) {
        return "{\"matchId\":\"" + id + "\",\"matchType\":1,\"status\":" + status + ",\"statusCode\":2,\"timePlayed\":150,"
                + "\"matchTime\":" + time + ",\"hostTeamName\":\"T" + id + "\",\"awayTeamName\":\"A" + id + "\"}";
    }

    /**
     * One going match, one upcoming match an hour (3600000 ms) after TOMORROW's parsed date, and
     * one finished match. On the today list these make 5 rows: the three matches, a date header
     * before T2 and a finished header before T3.
     */
    static final String TODAY_LIST = "{\"going\":[" + match("1", 2, 0) + "],\"uncoming\":["
            + match("2", 1, TimeUtils.parseDate(TOMORROW).getTime() + 3600000L) + "],\"finish\":[" + match("3", 3, 0) + "]}";

    @Test
    public void todayListShowsSectionsLiveRoundsAndOpensDetail() {
        answer(LIST, TODAY_LIST);
        answer("/-esports/match/detail", "{\"matchId\":\"1\",\"hostTeamName\":\"T1\",\"awayTeamName\":\"A1\"}");
        MatchListESportsFragment page = openList(MatchEnum.LOL, 0);
        RecyclerView list = page.getView().findViewById(R.id.l6g);
        idleUntil(() -> list.getAdapter().getItemCount() == 5);

        // The today list asks for game 1 and status 0. Positions 1 and 3 are the headers, one
        // labelling tomorrow's date and the other the finished section.
        assertTrue(sentAll(LIST, "\"game\":1", "\"status\":0"));
        assertEquals("T1", rowText(list, 0, R.id.esport_host));
        assertEquals("第二局 2'", rowText(list, 0, R.id.esport_status));
        assertEquals(TOMORROW + "    明天", rowText(list, 1, R.id.esport_time));
        assertEquals("T2", rowText(list, 2, R.id.esport_host));
        assertEquals("已结束", rowText(list, 3, R.id.esport_time));
        assertEquals("T3", rowText(list, 4, R.id.esport_host));

        // Tapping lg3 in the live row starts PerPsActivity. That intent is then launched for real,
        // so the detail answer fills in the host name.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg3));
        Intent detail = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(PerPsActivity.class.getName(), detail.getComponent().getClassName());
        PerPsActivity activity = Robolectric.buildActivity(PerPsActivity.class, detail).setup().get();
        idleUntil(() -> "T1".equals(text(activity, R.id.esport_host)));
    }

    @Test
    public void followWhileLoggedOutOpensLoginAndFollowsAfterIt() {
        answer(LIST, TODAY_LIST);
        MatchListESportsFragment page = openList(MatchEnum.LOL, 0);
        RecyclerView list = page.getView().findViewById(R.id.l6g);
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        // While logged out, the follow button reads 关注. Tapping it opens the login page and sends
        // no follow request.
        assertEquals("关注", rowText(list, 0, R.id.lg7));

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg7));
        Activity host = page.requireActivity();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sent("/-esports/match/follow"));

        // After a user is saved and the login event is posted, the follow that the logged-out tap
        // asked for is sent for match 1, and the row turns to 已关注.
        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
        answer("/-esports/match/follow", "true");
        // (the main screen's 30 s timer may reload the list: it then answers the followed state)
        answer(LIST, TODAY_LIST.replace("{\"matchId\":\"1\"", "{\"hasFollow\":1,\"matchId\":\"1\""));
        LiveEventBus.get("KEY_UserLoginSuccess").post(user);
        // Advances the looper clock by one second so that work delayed after the login event runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> "已关注".equals(rowText(list, 0, R.id.lg7)));
        assertTrue(sentAll("/-esports/match/follow", "\"matchId\":\"1\""));
    }

    @Test
    public void pushPatchesRowTimerRefreshesOnlyOnEsportsTabAndTypesettingSwitches() throws Exception {
        answer(LIST, TODAY_LIST);
        MatchListESportsFragment page = openList(MatchEnum.LOL, 0);
        RecyclerView list = page.getView().findViewById(R.id.l6g);
        idleUntil(() -> list.getAdapter().getItemCount() == 5);

        // A score push for match 1 with a battle score of 2:1. The live row's score view must come
        // to show it.
        MatchPush push = JsonUtil.fromJson("{\"sportId\":1,\"matchId\":\"1\",\"events\":[{\"team\":1,\"type\":3}],"
                + "\"battle\":{\"hostScore\":2,\"awayScore\":1}}", MatchPush.class);
        // posted until seen: a reload by the main screen's 30 s timer may replace the patched row
        idleUntil(() -> {
            LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class).post(push);
            shadowOf(getMainLooper()).idle();
            return "2:1".equals(rowText(list, 0, R.id.esport_score));
        });

        // With 网球 saved as the home tab name, a timer post must not reload the list. The sleeps
        // let requests already in flight arrive before the log is cleared, and give any unwanted
        // reload time to show up. Under 电竞 the same post does reload.
        SpUtil.putString("CUR_HOME_TAB_NAME", "网球");
        Thread.sleep(300);
        forgetRequests();
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
        shadowOf(getMainLooper()).idle();
        Thread.sleep(300);
        assertFalse(sent(LIST));
        SpUtil.putString("CUR_HOME_TAB_NAME", "电竞");
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
        idleUntil(() -> sent(LIST));

        // The typesetting event swaps the list to another adapter and back. Holding the first
        // adapter shows that switching back restores the same instance.
        RecyclerView.Adapter<?> normal = list.getAdapter();
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(true);
        idleUntil(() -> list.getAdapter() != normal);
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(false);
        idleUntil(() -> list.getAdapter() == normal);
    }

    @Test
    public void scheduleListLoadsTheTappedDayAndOpensCalendar() {
        // The DOTA schedule list asks for game 2, status 1 and today's date. Its one upcoming
        // match gives exactly one row.
        answer(LIST, "{\"uncoming\":[" + match("4", 1, 0) + "]}");
        MatchListESportsFragment page = openList(MatchEnum.DOTA, 1);
        RecyclerView list = page.getView().findViewById(R.id.l6g);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(sentAll(LIST, "\"game\":2", "\"status\":1", "\"date\":\"" + TimeUtils.getToday() + "\""));

        // The day strip holds seven cells, and index 1 is tomorrow. Requests are cleared first, so
        // the reload is seen carrying TOMORROW's date.
        ViewGroup header = page.getView().findViewById(R.id.yy);
        assertEquals(View.VISIBLE, header.getVisibility());
        ViewGroup days = (ViewGroup) ((ViewGroup) header.getChildAt(0)).getChildAt(0);
        assertEquals(7, days.getChildCount());
        forgetRequests();
        tap(days.getChildAt(1));
        idleUntil(() -> sentAll(LIST, "\"status\":1", "\"date\":\"" + TOMORROW + "\""));

        // the calendar offers the next three months
        tap(((ViewGroup) header.getChildAt(0)).getChildAt(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The CalendarView sits inside the CalendarDialog view at the dialog's content root. The
        // three months are counted as 90 days after today for its max date, with today as its min
        // date.
        CalendarView calendar = (CalendarView) ((CalendarDialog) ((ViewGroup) dialog.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        assertEquals(TimeUtils.getToday(), TimeUtils.formatDate(new Date(calendar.getMinDate())));
        assertEquals(TimeUtils.formatDate(TimeUtils.addDays(new Date(), 90)), TimeUtils.formatDate(new Date(calendar.getMaxDate())));
    }

    @Test
    public void resultsListKeepsOnlyFinishedMatches() {
        answer(LIST, TODAY_LIST);
        // The results list asks for status 3 and keeps only T3 out of the three-match answer. In
        // its day strip the seventh cell (index 6) is the selected one.
        MatchListESportsFragment page = openList(MatchEnum.LOL, 2);
        RecyclerView list = page.getView().findViewById(R.id.l6g);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(sentAll(LIST, "\"status\":3"));
        assertEquals("T3", rowText(list, 0, R.id.esport_host));
        ViewGroup header = page.getView().findViewById(R.id.yy);
        ViewGroup days = (ViewGroup) ((ViewGroup) header.getChildAt(0)).getChildAt(0);
        assertTrue(days.getChildAt(6).isSelected());
    }

    @Test
    public void followedEsportsTabMergesTheFourGames() {
        // Only game 1 and game 6 answer with a followed match. The tab still requests all four
        // games and shows the two answered matches as two rows.
        answer("GET " + FOLLOWED + "?game=1", "{\"going\":[" + match("11", 2, 0).replace("{", "{\"hasFollow\":1,") + "]}");
        answer("GET " + FOLLOWED + "?game=6", "{\"finish\":["
                + match("16", 3, 0).replace("\"matchType\":1", "\"matchType\":6,\"hasFollow\":1") + "]}");
        CollectIndexFragment collect = MatchTabTest.openFollowedPage();
        ViewPager pager = collect.getView().findViewById(com.lordevel.sports.zb.R.id.dpy);
        idleUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(2);
        MatchListESportsFragment page = (MatchListESportsFragment) MatchTabTest.page(pager, 2);
        idleUntil(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.l6g);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        for (MatchEnum game : new MatchEnum[]{MatchEnum.LOL, MatchEnum.DOTA, MatchEnum.CS, MatchEnum.KOG}) {
            assertTrue(sent(FOLLOWED + "?game=" + game.code));
        }
        assertEquals(View.GONE, page.getView().findViewById(R.id.lw5).getVisibility());

        // unfollowing the KOG match drops it from the all-games list
        LoginManager.saveUserInfo(new UserInfo());
        answer("/-esports/match/unfollow", "true");
        // The order of the merged rows is not fixed, so the KOG row is found by its host name T16.
        int kog = "T16".equals(rowText(list, 0, R.id.esport_host)) ? 0 : 1;
        tap(list.findViewHolderForAdapterPosition(kog).itemView.findViewById(R.id.lg7));
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("T11", rowText(list, 0, R.id.esport_host));
        // The unfollow body carries match id 16 and the KOG code as matchType, and the row leaves
        // the list.
        assertTrue(sentAll("/-esports/match/unfollow", "\"matchId\":\"16\"", "\"matchType\":" + MatchEnum.KOG.code));
    }

    @Test
    public void mineTabEsportsEntryShowsLolLists() {
        // A logged-in user's mine tab offers the esports entry. It opens LolDetailESActivity,
        // whose list builds the same five rows from TODAY_LIST and asks for the LOL code.
        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
        answer(LIST, TODAY_LIST);
        RegIWebActivity main = openMineTab(Robolectric.buildActivity(RegIWebActivity.class));
        tap(main, com.lordevel.sports.user.R.id.dxa);
        LolDetailESActivity lol = next(main, LolDetailESActivity.class);
        RecyclerView list = lol.findViewById(R.id.l6g);
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(sentAll(LIST, "\"game\":" + MatchEnum.LOL.code));
    }

    @Test
    public void leagueFilterSavesTheCheckedLeagues() {
        // Three leagues are answered, but the third entry is not shown, leaving two check boxes.
        answer("/-esports/match/league/list", "[{\"leagueId\":\"10\",\"leagueName\":\"LPL\"},"
                + "{\"leagueId\":\"11\",\"leagueName\":\"LCK\"},{\"leagueId\":\"\",\"leagueName\":\"x\"}]");
        SusWDetailActivity filter = startFromHost(SusWDetailActivity.class, host -> SusWDetailActivity.start(host, MatchEnum.CS.code, null));
        ViewGroup leagues = filter.findViewById(R.id.league_list);
        idleUntil(() -> leagues.getChildCount() == 2);
        assertTrue(sentAll("/-esports/match/league/list", "\"game\":" + MatchEnum.CS.code, TimeUtils.getToday()));
        // Leagues start checked. Unchecking the second one and confirming saves only "10" under
        // the CS code and today's date, and the filter page finishes.
        assertTrue(((CheckBox) leagues.getChildAt(1)).isChecked());

        tap(leagues.getChildAt(1));
        tap(filter, R.id.league_confirm);
        assertEquals(Arrays.asList("10"), Arrays.asList(MatchFilterManager.getInstance().getSelectedLeagueIds(MatchEnum.CS.code, TimeUtils.getToday())));
        assertTrue(filter.isFinishing());
    }

    /** Opens the game's tab on the 其他 page and the page's list (0 today, 1 schedule, 2 results, 3 followed). */
    static MatchListESportsFragment openList(MatchEnum game, int tab) {
        // Each step depends on the one before. The game's tab is found by its desc, the game page
        // is whichever page the outer pager now shows, and its inner pager is moved to the tab
        // before that page is fetched and awaited until resumed.
        MatchOtherFragment other = MatchOtherTest.openOtherPage();
        tap(MatchOtherTest.tabWithText(other.getView().findViewById(com.lordevel.sports.zb.R.id.match_other_tab_bar), game.desc));
        ViewPager otherPager = other.getView().findViewById(com.lordevel.sports.zb.R.id.match_other_view_pager);
        ViewPager gamePager = MatchTabTest.page(otherPager, otherPager.getCurrentItem()).getView()
                .findViewById(com.lordevel.sports.zb.R.id.dpy);
        gamePager.setCurrentItem(tab);
        MatchListESportsFragment page = (MatchListESportsFragment) MatchTabTest.page(gamePager, tab);
        idleUntil(() -> page.isResumed());
        return page;
    }
}
