/*
 * Tests the 其他 page: its pager of tennis, baseball and esports pages, the floating tab bar that
 * switches between them, hides after a delay and comes back when the page is shown again, the
 * search and filter screens, and esports score pushes. openOtherPage and tabWithText are shared
 * with MatchOtherConfigTest, and the page lookups come from MatchTabTest.
 */
package com.lordevel.sports.zb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.ui.home.ui.BlockListActivity;
import com.lordevel.sports.zb.ui.home.ui.MatchHomeFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.MatchOtherFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.lordevel.sports.zb3.model.MatchPush;
import com.lordevel.sports.zb3.ui.activity.SusWDetailActivity;
import com.lordevel.sports.zb3.ui.fragment.MatchHomeSubESportsFragment;
import com.lordevel.sports1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 其他 page of the match tab: tennis, baseball and the four esports games behind the floating tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchOtherTest extends BackendTest {

    @Test
    public void tabBarSwitchesPagesAndHidesAfterFiveSeconds() {
        MatchOtherFragment other = openOtherPage();
        ViewPager pager = other.getView().findViewById(com.lordevel.sports.zb.R.id.match_other_view_pager);
        // With the default config there are six pages: tennis at 0, baseball at 1 and an esports
        // page at 3.
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(MatchTabTest.page(pager, 0) instanceof TennisIndexFragment);
        assertTrue(MatchTabTest.page(pager, 1) instanceof BaseballIndexFragment);
        assertTrue(MatchTabTest.page(pager, 3) instanceof MatchHomeSubESportsFragment);

        View tabBar = other.getView().findViewById(com.lordevel.sports.zb.R.id.match_other_tab_bar);
        // The DOTA tab moves to page 3, stores "电竞" as the current home tab name and shows a toast
        // of the game name plus "-今日".
        tap(tabWithText(tabBar, MatchEnum.DOTA.desc));
        assertEquals(3, pager.getCurrentItem());
        assertEquals("电竞", SpUtil.getString("CUR_HOME_TAB_NAME"));
        assertEquals(MatchEnum.DOTA.desc + "-今日", toastText());

        // The bar is still shown 4 seconds after the tap and gone after 6, so it hides somewhere
        // between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, tabBar.getVisibility());

        // The switch view takes the pager to page 1.
        tap(other.getView().findViewById(com.lordevel.sports.zb.R.id.match_other_switch));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void searchAndFilterOpenTheirScreens() {
        MatchOtherFragment other = openOtherPage();
        Activity activity = other.requireActivity();
        View tabBar = other.getView().findViewById(com.lordevel.sports.zb.R.id.match_other_tab_bar);
        // The search tab opens a screen instead of a page.
        tap(tabWithText(tabBar, MatchEnum.SEARCH.desc));
        assertEquals(BlockListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(tabWithText(tabBar, MatchEnum.CS.desc));
        MatchHomeFragment home = (MatchHomeFragment) other.getParentFragment();
        // After the CS tab is chosen, the home fragment's filter view starts the filter screen
        // with matchType set to CS's code, so the filter follows the game picked on the bar.
        tap(home.getView().findViewById(com.lordevel.sports.zb.R.id.lex));
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(SusWDetailActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(MatchEnum.CS.code, filter.getIntExtra("matchType", 0));
    }

    @Test
    public void esportsPushOfShownGameReachesTheLists() {
        MatchOtherFragment other = openOtherPage();
        List<MatchPush> pushes = new ArrayList<>();
        LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class).observeForever(pushes::add);

        // Two pushes with the same event, one for KOG (match 7) and one for LOL (match 8); only
        // match 8 may come out on MATCH_PUSH_SCORE.
        LiveEventBus.get("esportScore", String.class).post("{\"sportId\":" + MatchEnum.KOG.code
                + ",\"matchId\":\"7\",\"events\":[{\"team\":1,\"type\":2}]}");
        LiveEventBus.get("esportScore", String.class).post("{\"sportId\":" + MatchEnum.LOL.code
                + ",\"matchId\":\"8\",\"events\":[{\"team\":1,\"type\":2}]}");
        // Idling the main looper delivers both posts before the check.
        shadowOf(getMainLooper()).idle();

        // (pages of earlier tests' screens, still alive, hand it on too)
        assertTrue(!pushes.isEmpty());
        assertTrue(pushes.stream().allMatch(push -> "8".equals(push.getMatchId())));
    }

    /** The 关注 page's tabs hide the bar; showing 其他 again brings it back. */
    @Test
    public void barComesBackWhenOtherIsShownAgain() {
        MatchOtherFragment other = openOtherPage();
        MatchHomeFragment home = (MatchHomeFragment) other.getParentFragment();
        ViewPager homePager = home.getView().findViewById(com.lordevel.sports.zb.R.id.dpy);
        // Page 0 of the home pager is 关注. Moving its inner pager to page 1 hides the bar, and
        // moving the home pager back to 其他 must show it again.
        homePager.setCurrentItem(0);
        ViewPager followed = MatchTabTest.page(homePager, 0).getView().findViewById(com.lordevel.sports.zb.R.id.dpy);
        idleUntil(() -> followed.getAdapter() != null);
        followed.setCurrentItem(1);
        View tabBar = other.getView().findViewById(com.lordevel.sports.zb.R.id.match_other_tab_bar);
        idleUntil(() -> tabBar.getVisibility() == View.GONE);

        homePager.setCurrentItem(1);
        idleUntil(() -> tabBar.getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the match tab, taps the second tab in its tab row and waits until the 其他 fragment is
     * resumed and has a view, since callers look views up at once.
     */
    static MatchOtherFragment openOtherPage() {
        MatchHomeFragment home = MatchTabTest.openMatchTab();
        ViewGroup tabs = home.getView().findViewById(com.lordevel.sports.zb.R.id.o4);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        MatchOtherFragment other = (MatchOtherFragment) MatchTabTest.page(home.getView().findViewById(com.lordevel.sports.zb.R.id.dpy), 1);
        idleUntil(() -> other.isResumed() && other.getView() != null);
        return other;
    }

    /**
     * Every child of the bar is cast to TextView. If no child has exactly the given text, an
     * AssertionError naming that text ends the test.
     */
    static View tabWithText(View bar, String text) {
        ViewGroup group = (ViewGroup) bar;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + text);
    }

    /**
     * Reads the text from the latest toast's custom view; with no toast shown, getLatestToast
     * returns null and this fails.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_tip_text)).getText().toString();
    }
}
