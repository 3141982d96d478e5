/*
 * Tests the 比赛 tab of the main screen: its two pages, the followed-match list with its count
 * badge, and the empty esports list that leads on to 其他. The static helpers open the main
 * activity, tap into the tab and wait for the target fragment to resume; MatchOtherTest and
 * MatchOtherConfigTest use them too.
 */
package com.lordevel.sports.zb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.zb.ui.home.ui.MatchHomeFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.CollectIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.MatchOtherFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 比赛 bottom tab of the main screen: its 关注 and 其他 pages, and the followed matches of the 关注 page.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest extends BackendTest {

    /**
     * Package-visible, so other tests can set replies for the same path.
     */
    static final String FOLLOWED = "/-score/match/followed/list";

    @Test
    public void matchTabShowsFollowedAndOtherPages() {
        MatchHomeFragment home = openMatchTab();
        ViewPager pager = home.getView().findViewById(R.id.dpy);

        assertEquals(Arrays.asList("关注", "其他"), tabTitles(home.getView().findViewById(R.id.o4)));
        assertTrue(page(pager, 0) instanceof CollectIndexFragment);
        assertTrue(page(pager, 1) instanceof MatchOtherFragment);
    }

    @Test
    public void followedPageListsFollowedMatchesWithCountBadge() {
        // Two followed matches give three rows: the status-2 match with its 1:0 score, a row
        // reading "即将开始 1", then the status-1 match. The badge shows 2, one per match.
        answer(FOLLOWED, "[{\"matchId\":11,\"status\":2,\"leagueName\":\"英超\",\"hostTeamName\":\"阿森纳\","
                + "\"guestTeamName\":\"切尔西\",\"hostTeamScore\":\"1\",\"guestTeamScore\":\"0\"},"
                + "{\"matchId\":12,\"status\":1,\"hostTeamName\":\"利物浦\",\"guestTeamName\":\"曼城\"}]");
        CollectIndexFragment collect = openFollowedPage();
        ViewPager pager = collect.getView().findViewById(R.id.dpy);
        // The inner pager's adapter is set later than the fragment resumes, so page() would fail
        // on a null adapter without this wait.
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(Arrays.asList("足球", "篮球", "电竞", "网球", "棒球"), tabTitles(collect.getView().findViewById(R.id.o4)));

        CollectionFootballFragment football = (CollectionFootballFragment) page(pager, 0);
        RecyclerView list = football.getView().findViewById(R.id.a7);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The followed list is requested for sportType=1 with type=2.
        assertTrue(sentAll(FOLLOWED, "sportType=1", "type=2"));
        assertEquals("阿森纳", rowText(list, 0, R.id.score_host));
        assertEquals("1:0", rowText(list, 0, R.id.score_score));
        assertEquals("即将开始 1", rowText(list, 1, R.id.score_time));
        assertEquals("利物浦", rowText(list, 2, R.id.score_host));

        TextView badge = collect.getView().findViewById(R.id.le8);
        idleUntil(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void emptyFollowedEsportsListLeadsToOtherSports() {
        CollectIndexFragment collect = openFollowedPage();
        ViewPager pager = collect.getView().findViewById(R.id.dpy);
        idleUntil(() -> pager.getAdapter() != null);
        // Page 2 is the esports list; with no reply set for FOLLOWED its empty view shows.
        pager.setCurrentItem(2);
        Fragment esports = page(pager, 2);
        idleUntil(() -> esports.isResumed());
        View empty = esports.getView().findViewById(com.lordevel.sports.zb3.R.id.lw5);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        // The empty view's button moves the home pager to page 1, the 其他 page.
        tap(esports.getView().findViewById(com.lordevel.sports.zb3.R.id.lw0));
        ViewPager homePager = ((MatchHomeFragment) collect.getParentFragment()).getView().findViewById(R.id.dpy);
        assertEquals(1, homePager.getCurrentItem());
    }

    /** Starts the main screen and taps the 比赛 tab. */
    static MatchHomeFragment openMatchTab() {
        // Taps the second bottom tab and waits until the main pager's page 1 is resumed before
        // handing back the fragment.
        RegIWebActivity activity = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(com.lordevel.sports1.R.id.c);
        ViewPager mainPager = activity.findViewById(com.lordevel.sports1.R.id.l);
        tap(tabs.getChildAt(1));
        idleUntil(() -> page(mainPager, 1).isResumed());
        return (MatchHomeFragment) page(mainPager, 1);
    }

    /**
     * Page 0 of the match tab's pager is the 关注 page; callers get it only once it is resumed.
     */
    static CollectIndexFragment openFollowedPage() {
        MatchHomeFragment home = openMatchTab();
        CollectIndexFragment collect = (CollectIndexFragment) page(home.getView().findViewById(R.id.dpy), 0);
        idleUntil(collect::isResumed);
        return collect;
    }

    static Fragment page(ViewPager pager, int index) {
        // The cast needs a FragmentStatePagerAdapter. A pager with another adapter type throws
        // ClassCastException, and one with no adapter yet throws NullPointerException, which is
        // why callers first wait for getAdapter() != null.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }
}
