/*
 * Checks the content tabs of a user's home page against answered backend lists. Each test answers
 * the list paths, then opens user 77's page through HomePageTest.openLoaded with a profile whose
 * roles decide which tabs exist. tab selects a pager position, idles and returns that fragment's
 * view. listOf waits until the list inside holds the expected number of rows. The tests cover each
 * tab's rows and request parameters, load-more and refresh on the posts tab, and the empty, failed
 * and retried states.
 */
package com.lordevel.sports.user.account;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.EventListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content tabs of a user's home page (帖子, 动态, 头条, 评论): each lists what the backend returns for
 * the user, page by page, or shows why there is nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTabsTest extends BackendTest {

    /**
     * Each path is used both to answer requests and to search the request log.
     */
    private static final String POSTS = "/-news/zone/post/list";
    private static final String COMMENTS = "/-news/zone/comment/list";

    /** Shows the tab and gives its page. */
    private static View tab(EventListActivity home, int position) {
        // Idling after setCurrentItem lets the pager attach the fragment, so requireView has a
        // view to return.
        ViewPager pager = home.findViewById(R.id.dbc);
        pager.setCurrentItem(position);
        shadowOf(getMainLooper()).idle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).requireView();
    }

    private static RecyclerView listOf(View page, int rows) {
        RecyclerView list = page.findViewById(R.id.common_rcv_list);
        // Waits for an exact count, not a minimum, so a list with extra rows keeps the wait going.
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void eachTabListsTheUsersItems() {
        // All four lists are answered before the page opens, since the pager may request a
        // neighbouring tab before it is shown.
        answer(POSTS, "[{\"title\":\"Derby notes\",\"createTs\":\"05-01\"},{\"title\":\"Cup run\"}]");
        answer("/-live/zone/dynamic/list", "[{\"content\":\"Training\",\"images\":[\"a.png\",\"b.png\"],\"createTs\":\"05-02\"},{\"content\":\"Rest\"}]");
        answer("/-news/zone/article/list", "[{\"title\":\"Preview\"},{\"title\":\"Review\"}]");
        answer(COMMENTS, "[{\"content\":\"Nice goal\",\"createTs\":\"05-03\"},{\"content\":\"Agreed\"}]");
        // With anchor true and isEditor 1 all four tabs exist, so positions 0 to 3 are 帖子, 动态, 头条
        // and 评论.
        EventListActivity home = HomePageTest.openLoaded("{\"userId\":77,\"nickname\":\"Kim\",\"anchor\":true,\"isEditor\":1}");

        RecyclerView posts = listOf(tab(home, 0), 2);
        assertEquals("Derby notes", rowText(posts, 0, R.id.zone_item_text));
        assertEquals("05-01", rowText(posts, 0, R.id.zone_item_time));
        RecyclerView moments = listOf(tab(home, 1), 2);
        assertEquals("Training", rowText(moments, 0, R.id.zone_item_text));
        // The two entries in the first moment's images array give two children in its picture row.
        ViewGroup pictures = moments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zone_item_pictures);
        assertEquals(2, pictures.getChildCount());
        assertEquals("Review", rowText(listOf(tab(home, 2), 2), 1, R.id.zone_item_text));
        RecyclerView comments = listOf(tab(home, 3), 2);
        assertEquals("Nice goal", rowText(comments, 0, R.id.zone_item_text));
        // The comment entries carry no name, so the name shown comes from the profile's nickname.
        assertEquals("Kim", rowText(comments, 0, R.id.zone_item_name));

        // The first posts page is requested with pageNum=1, and the 头条 list is requested with
        // type=-1.
        assertTrue(sentAll("GET " + POSTS + "?", "userId=77", "pageNum=1"));
        assertTrue(sentAll("GET /-live/zone/dynamic/list?", "userId=77"));
        assertTrue(sentAll("GET /-news/zone/article/list?", "userId=77", "type=-1"));
        assertTrue(sentAll("GET " + COMMENTS + "?", "userId=77"));
    }

    /** Load-more appends the next page; pull-to-refresh lists the first page again. */
    @Test
    public void postsLoadMoreAndRefresh() {
        answer(POSTS, "[{\"title\":\"A\"},{\"title\":\"B\"}]");
        // Keyed on the full second-page query, pageNum=2 with pageSize=20, so this one-row reply
        // belongs to the load-more request.
        answer("GET " + POSTS + "?userId=77&pageNum=2&pageSize=20", "[{\"title\":\"C\"}]");
        EventListActivity home = HomePageTest.openLoaded("{\"userId\":77,\"nickname\":\"Kim\"}");
        View page = tab(home, 0);
        RecyclerView posts = listOf(page, 2);
        SmartRefreshLayout refresh = page.findViewById(R.id.common_rcv_refresh);

        assertTrue(refresh.autoLoadMore());
        // Load-more appends C after A and B, giving 3 rows with C at index 2.
        listOf(page, 3);
        assertEquals("C", rowText(posts, 2, R.id.zone_item_text));

        // Answering the posts path again changes page one. A refresh that then lists only D shows
        // that the old rows were replaced, not appended to.
        answer(POSTS, "[{\"title\":\"D\"}]");
        assertTrue(refresh.autoRefresh());
        listOf(page, 1);
        assertEquals("D", rowText(posts, 0, R.id.zone_item_text));
    }

    /** An empty tab says so; a failed one shows the error, and its retry lists what comes then. */
    @Test
    public void emptyTabAndFailedTabWithRetry() {
        // This profile has no roles, so only 帖子 and 评论 exist and the comments tab sits at position
        // 1.
        answer(POSTS, "[]");
        answerError(COMMENTS, 500, "down");
        EventListActivity home = HomePageTest.openLoaded("{\"userId\":77,\"nickname\":\"Kim\"}");

        View posts = tab(home, 0);
        // Both states share the placeholder message view: the empty tab shows
        // R.string.zone_list_empty and the failed tab the backend's message.
        idleUntil(() -> home.getString(R.string.zone_list_empty).equals(message(posts)));
        View comments = tab(home, 1);
        idleUntil(() -> "down".equals(message(comments)));

        // The new answer must be in place before the retry tap sends the request again.
        answer(COMMENTS, "[{\"content\":\"Back again\"}]");
        tap(comments.findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_retry));
        assertEquals("Back again", rowText(listOf(comments, 1), 0, R.id.zone_item_text));
        // After the retry succeeds, R.id.xe in the comments page is gone.
        assertEquals(View.GONE, comments.findViewById(R.id.xe).getVisibility());
    }

    /**
     * Reads the shared placeholder message of one tab page.
     */
    private static String message(View page) {
        return ((android.widget.TextView) page.findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_message)).getText().toString();
    }
}
