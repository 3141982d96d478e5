package com.lordevel.sports.user;

import android.content.Intent;
import android.widget.TextView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of the main screen: a login prompt when logged out, the backend's profile when logged in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends BackendTest {

    static TextView nickname(RegIWebActivity activity) {
        return activity.findViewById(com.lordevel.sports.user.R.id.dx1);
    }

    @Test
    public void loggedOutTapOpensLogin() {
        LoginManager.logout();
        RegIWebActivity activity = openMineTab(Robolectric.buildActivity(RegIWebActivity.class));

        TextView name = nickname(activity);
        assertEquals(activity.getString(com.lordevel.sports.user.R.string.op), name.getText().toString());
        name.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loggedInShowsProfileFromBackend() {
        UserInfo saved = new UserInfo();
        saved.setUid(77L);
        saved.setNickName("saved name");
        LoginManager.saveUserInfo(saved);
        answer("/", "{\"uid\":77,\"nickName\":\"Server Name\",\"img\":\"\",\"integralAmount\":5,\"balance\":\"12.5\"}");

        ActivityController<RegIWebActivity> controller = Robolectric.buildActivity(RegIWebActivity.class);
        RegIWebActivity activity = openMineTab(controller);
        // Coming back to the screen refreshes the profile from the backend.
        controller.pause().resume();

        idleUntil(() -> "Server Name".equals(nickname(activity).getText().toString()));
        assertEquals("Server Name", LoginManager.getUserInfo().getNickName());
    }
}
