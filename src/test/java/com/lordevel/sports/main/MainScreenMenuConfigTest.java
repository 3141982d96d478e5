/*
 * Checks that a menu config with mineMainTab false removes the user tab. The config is served in
 * @BeforeClass so the Application's start-time request receives it. The test then waits until the
 * config is stored, builds RegIWebActivity, and expects three tab labels, three pager pages and
 * the news page resumed.
 */
package com.lordevel.sports.main;

import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.widget.TabSelector;
import com.lordevel.sports.zb1.HomeInformationFragment;
import com.lordevel.sports1.R;
import com.lordevel.sports1.app.entity.MainTab;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The backend's menu config, loaded by the Application at start, switches the mine tab off: the main screen built
 * after it has arrived shows no mine tab and still opens on the news tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenMenuConfigTest extends BackendTest {

    /** Served from before the Application starts, so the app's own start-time request gets it. */
    @BeforeClass
    public static void serveTheMenuConfig() {
        serveMenuConfig("{\"mineMainTab\":false}");
    }

    @Test
    public void mineTabSwitchedOffByMenuConfig() {
        MainScreenTest.awaitMenuConfig();
        RegIWebActivity activity = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        TabSelector<?> tabs = activity.findViewById(R.id.c);
        ViewPager pager = activity.findViewById(R.id.l);

        // The labels are anchor, match and news in order; with the user tab gone, news stays at
        // index 2, and shownPage confirms that it is the resumed page.
        assertEquals(Arrays.asList(MainTab.anchor.getName(), MainTab.match.getName(), MainTab.news.getName()),
                MainScreenTest.labels(tabs));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(MainScreenTest.shownPage(pager) instanceof HomeInformationFragment);
    }
}
