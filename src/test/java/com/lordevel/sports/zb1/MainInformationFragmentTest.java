/*
 * Checks MainInformationFragment as the app reaches it. openInformationPage starts
 * RegIWebActivity, takes the fragment on the main pager's current page, clicks the home tab whose
 * text equals string qh, and waits until the home pager's current page is resumed. Each test first
 * sets the answer for the tab list, then reads the pager, the tab strip and the placeholder view
 * c1. Together they cover the page type built for each label, the empty message without retry, and
 * the error message whose retry shows loading and then the tabs. A news row starts PriMesActivity
 * with its id. The helpers at the end reach the placeholder's parts by their baselib ids.
 */
package com.lordevel.sports.zb1;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.zb1.ui.home.view.InfoHotListFragment;
import com.lordevel.sports.zb1.ui.home.view.InfoNewsListFragment;
import com.lordevel.sports.zb1.ui.home.view.InfoVideoListFragment;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The 资讯 page, reached as the app reaches it: the main screen's news tab, then HomeInformationFragment's 资讯 tab.
 * Its pages come from the backend's tab list; loading, empty and error show on its PlaceholderView.
 */
@RunWith(RobolectricTestRunner.class)
public class MainInformationFragmentTest extends BackendTest {

    /**
     * Path of the tab-list request that every test answers first.
     */
    private static final String TABS = "/-news/info/tabs";

    @Test
    public void buildsPagesFromBackendTabList() {
        // Four labels give three pages, because the 专题 entry is left out although its lableType
        // and mediaType equal 英超's. lableType 0 with mediaType "0" gives a news page, mediaType
        // "1" a video page, and lableType 2 a hot list.
        answer(TABS, "{\"customLables\":["
                + "{\"id\":\"1\",\"name\":\"英超\",\"lableType\":0,\"mediaType\":\"0\"},"
                + "{\"id\":\"29\",\"name\":\"专题\",\"lableType\":0,\"mediaType\":\"0\"},"
                + "{\"id\":\"8\",\"name\":\"视频\",\"lableType\":0,\"mediaType\":\"1\"},"
                + "{\"id\":\"9\",\"name\":\"热榜\",\"lableType\":2}]}");
        MainInformationFragment page = openInformationPage();
        ViewPager pager = page.getView().findViewById(R.id.lng);
        // Waiting for the adapter lets the tab answer arrive before the pages are inspected.
        idleUntil(() -> pager.getAdapter() != null);

        assertEquals(Arrays.asList("英超", "视频", "热榜"), tabTitles(page.getView().findViewById(R.id.lnr)));
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof InfoNewsListFragment);
        assertTrue(adapter.getItem(1) instanceof InfoVideoListFragment);
        assertTrue(adapter.getItem(2) instanceof InfoHotListFragment);
        // Once pages are built, the placeholder is hidden.
        assertEquals(View.GONE, placeholder(page).getVisibility());
    }

    @Test
    public void emptyTabListShowsEmptyState() {
        answer(TABS, "{\"customLables\":[]}");
        MainInformationFragment page = openInformationPage();
        // message returns null while the placeholder is hidden, so this waits until it shows
        // string a1.
        idleUntil(() -> page.getString(R.string.a1).equals(message(page)));

        assertEquals(View.VISIBLE, placeholder(page).getVisibility());
        // The empty state offers no retry button, and the tab strip stays empty.
        assertEquals(View.GONE, retry(page).getVisibility());
        assertEquals(0, tabTitles(page.getView().findViewById(R.id.lnr)).size());
    }

    @Test
    public void errorStateRetriesWithLoading() {
        // A 500 with message "busy" leads to string a5 and a visible retry button.
        answerError(TABS, 500, "busy");
        MainInformationFragment page = openInformationPage();
        idleUntil(() -> page.getString(R.string.a5).equals(message(page)));
        assertEquals(View.VISIBLE, retry(page).getVisibility());

        // The answer is replaced before the retry click, so the repeated request gets one tab.
        answer(TABS, "{\"customLables\":[{\"id\":\"3\",\"name\":\"西甲\",\"lableType\":0}]}");
        retry(page).performClick();
        // The loading view is visible right after the click, before idling lets the new answer in.
        assertEquals(View.VISIBLE,
                placeholder(page).findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_loading).getVisibility());
        idleUntil(() -> placeholder(page).getVisibility() == View.GONE);
        idleUntil(() -> tabTitles(page.getView().findViewById(R.id.lnr)).equals(Arrays.asList("西甲")));
    }

    @Test
    public void newsRowOpensItsNews() {
        answer(TABS, "{\"customLables\":[{\"id\":\"3\",\"name\":\"西甲\",\"lableType\":0}]}");
        answer("/-news/info/list", "[{\"id\":\"n7\",\"title\":\"皇马夺冠\"}]");
        MainInformationFragment page = openInformationPage();
        ViewPager pager = page.getView().findViewById(R.id.lng);
        idleUntil(() -> pager.getAdapter() != null);
        // The news page's root is a ViewGroup whose first child is the list.
        RecyclerView list = (RecyclerView) ((ViewGroup) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0)
                .getView()).getChildAt(0);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // An explicit measure and layout at 480×800 creates the row holders, so position 0 can be
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        tap(list.findViewHolderForAdapterPosition(0).itemView);

        // The tap starts PriMesActivity, with the row's id n7 as the "id" extra.
        Intent news = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(PriMesActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n7", news.getStringExtra("id"));
    }

    /** Starts the main screen (news tab) and taps the home page's 资讯 tab. */
    private static MainInformationFragment openInformationPage() {
        RegIWebActivity activity = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        ViewPager mainPager = activity.findViewById(com.lordevel.sports1.R.id.l);
        // The fragment shown on the main pager's current page is taken as the home page holding
        // the lnr tabs and the lng pager.
        Fragment home = ((FragmentStatePagerAdapter) mainPager.getAdapter()).getItem(mainPager.getCurrentItem());
        ViewGroup homeTabs = home.getView().findViewById(R.id.lnr);
        ViewPager homePager = home.getView().findViewById(R.id.lng);
        View infoTab = null;
        // The last tab whose text equals string qh wins. If none matches, infoTab stays null and
        // the click below throws a NullPointerException.
        for (View tab : tabViews(homeTabs)) {
            if (activity.getString(R.string.qh).equals(((TextView) tab).getText().toString())) {
                infoTab = tab;
            }
        }
        infoTab.performClick();
        // The wait is for the resumed state, not just creation, so the returned page has its view
        // for callers.
        idleUntil(() -> ((FragmentStatePagerAdapter) homePager.getAdapter()).getItem(homePager.getCurrentItem())
                .isResumed());
        return (MainInformationFragment) ((FragmentStatePagerAdapter) homePager.getAdapter())
                .getItem(homePager.getCurrentItem());
    }

    private static List<View> tabViews(ViewGroup tabLayout) {
        // The tab layout's first child is the row with one view per tab; openInformationPage casts
        // each of them to TextView.
        ViewGroup row = (ViewGroup) tabLayout.getChildAt(0);
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            tabs.add(row.getChildAt(i));
        }
        return tabs;
    }

    private static View placeholder(MainInformationFragment page) {
        return page.getView().findViewById(R.id.c1);
    }

    private static String message(MainInformationFragment page) {
        TextView message = placeholder(page).findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_message);
        // Returning null while hidden keeps stale text from satisfying the message waits.
        return placeholder(page).getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    private static View retry(MainInformationFragment page) {
        return placeholder(page).findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_retry);
    }
}
