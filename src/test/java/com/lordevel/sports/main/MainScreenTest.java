/*
 * Builds the main screen only after the stored menu config exists, then checks its tabs, its start
 * page and tab switching. awaitMenuConfig, labels and shownPage are static and package-visible,
 * and LiveTabTest and MainScreenMenuConfigTest call them too; awaitMenuConfig must run before the
 * activity is built.
 */
package com.lordevel.sports.main;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.widget.TabSelector;
import com.lordevel.sports.user.ui.account.AccountFragment;
import com.lordevel.sports.zb1.HomeInformationFragment;
import com.lordevel.sports1.R;
import com.lordevel.sports1.app.entity.MainTab;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the Application loads the menu config, then the main screen shows the bottom tabs the config
 * allows, on the news tab, and a tapped tab shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {

    @Test
    public void startsOnNewsTabAndTappedTabShowsItsPage() {
        awaitMenuConfig();
        RegIWebActivity activity = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        TabSelector<?> tabs = activity.findViewById(R.id.c);
        ViewPager pager = activity.findViewById(R.id.l);

        // With no tab switched off, all four tabs appear, with the user tab last.
        assertEquals(Arrays.asList(MainTab.anchor.getName(), MainTab.match.getName(), MainTab.news.getName(),
                MainTab.user.getName()), labels(tabs));
        // Index 2 is the news tab, the one the screen starts on.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertTrue(shownPage(pager) instanceof HomeInformationFragment);

        // The pager moves asynchronously after the click, so the looper runs until it reaches
        // index 3.
        tabs.getChildAt(3).performClick();
        idleUntil(() -> pager.getCurrentItem() == 3);
        assertTrue(tabs.getChildAt(3).isSelected());
        assertTrue(shownPage(pager) instanceof AccountFragment);
    }

    /** Waits until the Application's start-time menu config request has been answered and stored. */
    static void awaitMenuConfig() {
        // The stored value is read with an empty default, so any non-empty string means the config
        // has been saved.
        idleUntil(() -> !SpUtil.getString("SP_MENU_CONFIG", "").isEmpty());
    }

    static List<String> labels(TabSelector<?> tabs) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Reads the h4_main_tab_name text of each tab child, in child order.
            labels.add(((TextView) tabs.getChildAt(i).findViewById(R.id.h4_main_tab_name)).getText().toString());
        }
        return labels;
    }

    /** The page the pager shows: of its pages only that one is resumed. */
    static Fragment shownPage(ViewPager pager) {
        // Assumes the pager's adapter is a FragmentStatePagerAdapter; any other adapter throws a
        // ClassCastException.
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        Fragment shown = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);
            if (fragment.isResumed()) {
                // Fails if a second page is also resumed, so exactly one shown page is enforced;
                // null is returned if none is resumed.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
