/*
 * Runs the 其他 page against a menu config that turns tennis and matchFlag2 off. The config is
 * served once for the class, and each test waits until it shows up in the preferences before
 * reading anything that depends on it.
 */
package com.lordevel.sports.zb;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.config.match.MatchConfig;
import com.lordevel.sports.zb.ui.match.scorelist.ui.MatchOtherFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.baseball.BaseballIndexFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * With tennis switched off by the menu config, baseball is the 其他 page's first page, and its tab shows it; each
 * match flag reads its own setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchOtherConfigTest extends BackendTest {

    /**
     * Runs once before any test, so the config is in place before the first screen starts.
     */
    @BeforeClass
    public static void serveTheMenuConfig() {
        serveMenuConfig("{\"tennisEnabled\":false,\"matchFlag2\":false}");
    }

    @Test
    public void baseballTabShowsBaseballWhenTennisIsOff() {
        // The config arrives asynchronously. Opening the page before it is stored would build the
        // tennis page as well.
        idleUntil(() -> SpUtil.getString("SP_MENU_CONFIG", "").contains("tennisEnabled"));
        MatchOtherFragment other = MatchOtherTest.openOtherPage();
        ViewPager pager = other.getView().findViewById(R.id.match_other_view_pager);
        // Five pages, one fewer than the six the default config gives.
        assertEquals(5, pager.getAdapter().getCount());

        View tabBar = other.getView().findViewById(R.id.match_other_tab_bar);
        // Moving to another tab first means the baseball tap really moves the pager, to page 0,
        // where the baseball fragment now sits.
        tap(MatchOtherTest.tabWithText(tabBar, MatchEnum.LOL.desc));
        tap(MatchOtherTest.tabWithText(tabBar, MatchEnum.BASE_BALL.desc));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(MatchTabTest.page(pager, 0) instanceof BaseballIndexFragment);
    }

    @Test
    public void eachMatchFlagReadsItsOwnSetting() {
        // matchFlag2 is turned off by the config. matchFlag6 is not in the config and still reads
        // true, so each flag reads its own key.
        idleUntil(() -> SpUtil.getString("SP_MENU_CONFIG", "").contains("matchFlag2"));
        assertFalse(MatchConfig.isMatchFlag2());
        assertTrue(MatchConfig.isMatchFlag6());
    }
}
