/*
 * Saves a user with an old nickname and answers the backend with a newer profile for the same uid.
 * It then opens the mine tab and pauses and resumes the main activity. The test passes only if the
 * new nickname reaches both the shown view and LoginManager's stored user, so the refresh has to
 * update both.
 */
package com.lordevel.sports.user;

import android.widget.TextView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The mine tab of the main screen: a logged-in user's profile is refreshed from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends BackendTest {

    /**
     * Shared with LoginTest, which taps this same view on the mine tab to reach the login screen.
     */
    static TextView nickname(RegIWebActivity activity) {
        return activity.findViewById(com.lordevel.sports.user.R.id.dx1);
    }

    @Test
    public void loggedInShowsProfileFromBackend() {
        // The uid 77 saved here matches the uid in the answered profile, so the refresh describes
        // the same user.
        UserInfo saved = new UserInfo();
        saved.setUid(77L);
        saved.setNickName("saved name");
        LoginManager.saveUserInfo(saved);
        answer("/", "{\"uid\":77,\"nickName\":\"Server Name\",\"img\":\"\",\"integralAmount\":5,\"balance\":\"12.5\"}");

        ActivityController<RegIWebActivity> controller = Robolectric.buildActivity(RegIWebActivity.class);
        RegIWebActivity activity = openMineTab(controller);
        // Coming back to the screen refreshes the profile from the backend.
        controller.pause().resume();

        // The profile request is asynchronous, so the test waits for the view before checking the
        // stored copy.
        idleUntil(() -> "Server Name".equals(nickname(activity).getText().toString()));
        assertEquals("Server Name", LoginManager.getUserInfo().getNickName());
    }
}
