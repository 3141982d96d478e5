/*
 * Robolectric tests of two mine-tab entries of the main activity, run against BackendTest's
 * backend. answer and answerError set the reply for a path, tap and next move between screens,
 * idleUntil idles until a condition holds, and sent and sentAll search the recorded requests. The
 * @Before step saves a user with uid 77 and clears the logout flag, so both tests run as that user
 * and expect userId=77 in the requests.
 */
package com.lordevel.sports.user.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.UserMomentsActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab's moments and become-anchor entries, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MineZoneEntriesTest extends BackendTest {

    private static final String SECTION_SHOW = "/-live/anchor/apply/show";

    @Before
    public void logIn() {
        UserInfo user = new Gson().fromJson("{\"uid\":77,\"nickName\":\"Kim\"}", UserInfo.class);
        LoginManager.saveUserInfo(user);
        LoginManager.setLogout(false);
    }

    @Test
    public void momentsEntryListsTheUsersMoments() {
        answer("/-live/zone/dynamic/list", "[{\"content\":\"Training\",\"createTs\":\"05-02\"},{\"content\":\"Rest\"}]");
        RegIWebActivity main = openMineTab(Robolectric.buildActivity(RegIWebActivity.class));
        tap(main, R.id.dx0);
        UserMomentsActivity moments = next(main, UserMomentsActivity.class);
        RecyclerView list = moments.findViewById(R.id.common_rcv_list);
        // The moments arrive after the request returns, so the rows are read only once both items
        // are in the adapter.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the second item, which has no createTs, so a moment without a time still gets
        // its text.
        assertEquals("Rest", rowText(list, 1, R.id.zone_item_text));
        assertTrue(sentAll("GET /-live/zone/dynamic/list?", "userId=77", "pageNum=1"));
    }

    /** The backend decides whether the entry shows; a tap sends the application and shows the answer or the error. */
    @Test
    public void anchorEntryShowsAsTheBackendSaysAndApplies() {
        answer(SECTION_SHOW, "true");
        RegIWebActivity main = openMineTab(Robolectric.buildActivity(RegIWebActivity.class));
        View entry = main.findViewById(R.id.ed);
        // Visibility is checked only after the show request went out, since the entry follows the
        // backend's true answer.
        idleUntil(() -> sent("GET " + SECTION_SHOW));
        assertEquals(View.VISIBLE, entry.getVisibility());

        answer("/-live/anchor/apply", "\"Application received\"");
        tap(entry);
        idleUntil(() -> "Application received".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sentAll("POST /-live/anchor/apply ", "userId=77"));
        // This error reply replaces the earlier success for the same path, so the second tap shows
        // the server's message as a toast.
        answerError("/-live/anchor/apply", 500, "Applications closed");
        tap(entry);
        idleUntil(() -> "Applications closed".equals(ShadowToast.getTextOfLatestToast()));

        answer(SECTION_SHOW, "false");
        // The login-success event makes the tab ask the show path again, and the new false answer
        // hides the entry.
        LiveEventBus.get("KEY_UserLoginSuccess").post(LoginManager.getUserInfo());
        idleUntil(() -> entry.getVisibility() == View.GONE);
    }
}
