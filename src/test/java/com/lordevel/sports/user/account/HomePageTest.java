/*
 * Tests a user's home page opened for user 77 by a logged-in viewer with uid 5, who is saved
 * before every test. openLoaded answers the profile path /77 with the given JSON and the path /
 * with an empty object, opens the page through startFromHost, and waits until Kim is shown. Every
 * profile passed to it must therefore use that nickname. The tests cover counts and tab titles,
 * follow and unfollow with confirmation, tabs chosen by role, login checks on the follow and fans
 * entries, the follow list's states, and the error page when the profile fails to load.
 */
package com.lordevel.sports.user.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.EventListActivity;
import com.lordevel.sports.user.ui.account.activity.MatLibDetailActivity;
import com.lordevel.sports.user.ui.login.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page (EventListActivity), started with EventListActivity.start(activity, userId) as the mine tab does. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends BackendTest {

    /**
     * Runs before each test so the page sees a logged-in viewer. followAndFansListsNeedLogin logs
     * out midway to reach the logged-out branch.
     */
    @Before
    public void logIn() {
        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
    }

    static EventListActivity open(String userId) {
        // Starts the page through EventListActivity.start from a host activity, so the intent is
        // built by the page's own starter, not by hand.
        return startFromHost(EventListActivity.class, host -> EventListActivity.start(host, userId));
    }

    static EventListActivity openLoaded(String personalInfo) {
        // The profile is requested under the user id 77. The follow and unfollow calls and the
        // follow lists use path /, which later tests answer again with their own replies.
        answer("/77", personalInfo);
        answer("/", "{}");   // the follow / unfollow answer
        EventListActivity activity = open("77");
        // The nickname in R.id.dby marks readiness, so the wait only ends once the profile reply
        // has been applied.
        idleUntil(() -> "Kim".equals(text(activity, R.id.dby)));
        return activity;
    }

    @Test
    public void showsTheUserAndFollows() {
        EventListActivity activity = openLoaded("{\"userId\":77,\"nickname\":\"Kim\",\"focusCount\":3,\"fansCount\":4,"
                + "\"postCount\":2,\"commentAndReplyCount\":1,\"attention\":false}");

        // focusCount 3 goes to R.id.lyo and fansCount 4 to R.id.db5. The tab titles carry counts:
        // postCount 2 and commentAndReplyCount 1 give 帖子(2) and 评论(1).
        assertEquals("3", text(activity, R.id.lyo));
        assertEquals("4", text(activity, R.id.db5));
        assertEquals(Arrays.asList("帖子(2)", "评论(1)"), tabTitles(activity.findViewById(R.id.dbm)));
        View follow = activity.findViewById(R.id.x5s);
        assertEquals(View.VISIBLE, follow.getVisibility());

        // Clears the loading requests so the check below can only match the follow POST.
        forgetRequests();
        follow.performClick();
        idleUntil(follow::isSelected);
        idleUntil(() -> sent("POST / "));
    }

    @Test
    public void unfollowAsksFirst() {
        EventListActivity activity = openLoaded("{\"userId\":77,\"nickname\":\"Kim\",\"attention\":true}");
        View follow = activity.findViewById(R.id.x5s);
        assertTrue(follow.isSelected());

        // With attention true, the first tap only asks for confirmation. Cancelling keeps the
        // button selected, and only the confirmed second tap unfollows.
        follow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_cancel).performClick();
        assertTrue(follow.isSelected());

        follow.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure).performClick();
        idleUntil(() -> !follow.isSelected());
    }

    /** 帖子 first and 评论 last; anchors add 动态, editors 头条, a prophecy author who is neither adds none. */
    @Test
    public void tabsFollowTheUsersRoles() {
        // dynamicCount 6 labels the 动态 tab. Counts missing from the JSON show as 0.
        EventListActivity anchor = openLoaded("{\"userId\":77,\"nickname\":\"Kim\",\"anchor\":true,\"dynamicCount\":6}");
        assertEquals(Arrays.asList("帖子(0)", "动态(6)", "评论(0)"), tabTitles(anchor.findViewById(R.id.dbm)));

        // isEditor 1 adds 头条 after 动态, labelled with articleCount 8.
        EventListActivity editor = openLoaded("{\"userId\":77,\"nickname\":\"Kim\",\"anchor\":true,\"isEditor\":1,\"articleCount\":8}");
        assertEquals(Arrays.asList("帖子(0)", "动态(0)", "头条(8)", "评论(0)"), tabTitles(editor.findViewById(R.id.dbm)));

        // isProphecyAuthor on its own adds no tab.
        EventListActivity author = openLoaded("{\"userId\":77,\"nickname\":\"Kim\",\"isProphecyAuthor\":1}");
        assertEquals(Arrays.asList("帖子(0)", "评论(0)"), tabTitles(author.findViewById(R.id.dbm)));
    }

    @Test
    public void followAndFansListsNeedLogin() {
        EventListActivity activity = openLoaded("{\"userId\":77,\"nickname\":\"Kim\"}");
        // R.id.lyo opens MatLibDetailActivity with type 1 and R.id.db1 opens it with type 2. Both
        // carry the user id as a string extra.
        activity.findViewById(R.id.lyo).performClick();
        Intent follows = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatLibDetailActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals(1, follows.getIntExtra("type", 0));
        assertEquals("77", follows.getStringExtra("userId"));
        activity.findViewById(R.id.db1).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));

        // Once logged out, R.id.db5 and the follow button both start FeedbackActivity, and the
        // follow button stays unselected.
        LoginManager.logout();
        activity.findViewById(R.id.db5).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.x5s).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.findViewById(R.id.x5s).isSelected());
    }

    /** The follow count opens the users this user follows, as the backend lists them; empty and error states. */
    @Test
    public void followListListsTheUsersTheBackendReturns() {
        EventListActivity home = openLoaded("{\"userId\":77,\"nickname\":\"Kim\"}");
        // Answered after the home page has loaded, so the follow list's request gets two records.
        // The second record has no image.
        answer("/", "{\"records\":[{\"nickName\":\"Ann\",\"headImg\":\"a.png\"},{\"nickName\":\"Bob\"}]}");
        home.findViewById(R.id.lyo).performClick();
        MatLibDetailActivity follows = next(home, MatLibDetailActivity.class);
        RecyclerView list = follows.findViewById(R.id.account_collection_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Bob", rowText(list, 1, R.id.account_user_name));
        assertTrue(sentAll("GET /?", "userId=77", "type=1"));
        // When rows are present, the state view is hidden.
        assertEquals(View.GONE, follows.findViewById(R.id.account_collection_state).getVisibility());

        // An empty records array shows R.string.p7 in the placeholder.
        answer("/", "{\"records\":[]}");
        home.findViewById(R.id.db1).performClick();
        MatLibDetailActivity fans = next(home, MatLibDetailActivity.class);
        idleUntil(() -> fans.getString(R.string.p7).equals(text(fans, com.lordevel.sports.baselib.R.id.common_placeholder_message)));

        // A failure shows the backend's message with a visible retry button.
        answerError("/", 500, "down");
        home.findViewById(R.id.db1).performClick();
        MatLibDetailActivity failed = next(home, MatLibDetailActivity.class);
        idleUntil(() -> "down".equals(text(failed, com.lordevel.sports.baselib.R.id.common_placeholder_message)));
        assertEquals(View.VISIBLE, failed.findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_retry).getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorPage() {
        // The profile never loads, so open is used instead of openLoaded, whose wait for Kim would
        // never end.
        answerError("/77", 500, "down");
        EventListActivity activity = open("77");
        idleUntil(() -> activity.findViewById(R.id.dbb).getVisibility() == View.VISIBLE);
    }
}
