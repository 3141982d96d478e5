/*
 * Drives CameraSwitchActivity against canned replies for the followed-experts list, then checks
 * its rows, the follow button, row taps and the empty page. Each test opens the page through
 * open(), which sets the list reply before the start, and then waits on the RecyclerView or the
 * empty view before tapping. Login state is global through LoginManager, so each test sets it
 * itself where it matters.
 */
package com.lordevel.sports.zb2;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.ui.account.activity.EventListActivity;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.view.ui.activity.CameraSwitchActivity;
import com.lordevel.sports.zb2.view.ui.activity.MaterialExpertListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The followed-experts list: rows from the backend, the follow toggle, the home page, the empty page's button. */
@RunWith(RobolectricTestRunner.class)
public class FollowedExpertsTest extends MaterialBackendTest {

    /**
     * The reply must be set before the start, because the page asks for the list while it opens.
     * type is passed straight to CameraSwitchActivity.start.
     */
    private static CameraSwitchActivity open(int type, String list) {
        answer("/-prophecy/expert/attention/list", list);
        return startFromHost(CameraSwitchActivity.class, host -> CameraSwitchActivity.start(host, type));
    }

    @Test
    public void listsFollowedExpertsAndTogglesFollow() {
        // Logging out first makes the first tap on x32 start FeedbackActivity instead of sending a
        // request.
        LoginManager.logout();
        CameraSwitchActivity page = open(104, "[{\"userId\":7,\"isAttention\":true,\"nickname\":\"Ann\"}]");
        RecyclerView list = page.findViewById(R.id.xy2);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ann", rowText(list, 0, R.id.z2_subscribe_name));

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.x32));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":1,\"nickName\":\"Me\"}", UserInfo.class));
        // The "/" reply answers the request the second tap sends, so the toggle can succeed.
        answer("/", "{}");
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.x32));
        // The row began with isAttention true, so a successful toggle rewrites x32 to the
        // z2_follow text and shows the n0 toast.
        idleUntil(() -> page.getString(R.string.z2_follow).equals(rowText(list, 0, R.id.x32)));
        assertEquals(page.getString(R.string.n0), ShadowToast.getTextOfLatestToast());

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), home.getComponent().getClassName());
        // The row's userId 7 arrives as the string extra "7".
        assertEquals("7", home.getStringExtra("userId"));
    }

    @Test
    public void emptyPageButtonFinishesOrOpensExpertsByType() {
        // With type 103 and an empty list, the empty page's button closes the activity. With type
        // 104 below, it opens MaterialExpertListActivity, which asks for tab 0.
        CameraSwitchActivity closing = open(103, "[]");
        idleUntil(() -> closing.findViewById(R.id.xyu).isShown());
        tap(closing, R.id.xy6);
        assertTrue(closing.isFinishing());

        CameraSwitchActivity other = open(104, "[]");
        idleUntil(() -> other.findViewById(R.id.xyu).isShown());
        tap(other, R.id.xy6);
        next(other, MaterialExpertListActivity.class);
        idleUntil(() -> sent("expert/list?tab=0"));
    }
}
