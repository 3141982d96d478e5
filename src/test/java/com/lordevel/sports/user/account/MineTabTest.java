/*
 * Drives the mine tab of RegIWebActivity with a user stored the way the login screen leaves one.
 * The private openMineTab parses the JSON into a UserInfo, saves it, clears the logout flag, and
 * only then opens the tab through the shared overload. The tests answer the backend with USER and
 * watch the header follow login and logout events posted on LiveEventBus. They also follow the
 * announcements entry into its list and walk the avatar tap through its three backend answers and
 * the picker's camera row.
 */
package com.lordevel.sports.user.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.web.LiveAnnouncementActivity;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.BaSpDeActivity;
import com.lordevel.sports.user.ui.account.activity.ComCActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab of the main screen with a logged-in user: counts, balance and follow counts, an entry, the login and
 * logout events, and the avatar tap that asks the backend whether the avatar may be changed.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends BackendTest {

    /**
     * integralAmount 123456 and balance 8.5 test the ten-thousand scaling; fansCount 3 and
     * focusCount 4 test which count goes to which view.
     */
    private static final String USER = "{\"uid\":77,\"nickName\":\"Kim\",\"img\":\"\",\"integralAmount\":\"123456\","
            + "\"balance\":\"8.5\",\"fansCount\":3,\"focusCount\":4}";

    /** Logs the user in (as the login screen leaves it) and opens the mine tab. */
    private static RegIWebActivity openMineTab(String userJson) {
        // Both steps run before the tab is built, so it opens already in the logged-in state.
        LoginManager.saveUserInfo(new Gson().fromJson(userJson, UserInfo.class));
        LoginManager.setLogout(false);
        return openMineTab(Robolectric.buildActivity(RegIWebActivity.class));
    }

    @Test
    public void showsAccountAndFollowsLoginAndLogout() {
        // USER answers both paths; the account request and the follow counts read the same fields.
        answer("/", USER);
        answer("/77", USER);   // the follow counts: the hidden path prefix, then the user id
        RegIWebActivity main = openMineTab(USER);

        // Waiting for 4, the focusCount, in R.id.lyo ensures the /77 reply has been applied before
        // the other fields are read.
        idleUntil(() -> "4".equals(text(main, R.id.lyo)));
        assertEquals("3", text(main, R.id.db5));
        assertEquals("Kim", text(main, R.id.dx1));
        // 123456 shows as 12.34 with the unit 万张. It is divided by 10000 and cut to two decimals,
        // since rounding would give 12.35.
        assertEquals("12.34", text(main, R.id.dx6));
        assertEquals("万张", text(main, R.id.dxi));

        tap(main.findViewById(R.id.dxb));
        assertEquals(ComCActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging out alone is not enough: the header changes only after the posted logout event
        // is delivered by idling. It then shows R.string.op, a zero count and 0.00.
        LoginManager.logout();
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        shadowOf(getMainLooper()).idle();
        assertEquals(main.getString(R.string.op), text(main, R.id.dx1));
        assertEquals("0", text(main, R.id.lyo));
        assertEquals("0.00", text(main, R.id.dx6));

        // balance 20000 becomes 2 in R.id.dx2 with the unit 万个, the same scaling by 10000.
        UserInfo other = new Gson().fromJson("{\"uid\":78,\"nickName\":\"Lee\",\"balance\":\"20000\"}", UserInfo.class);
        LoginManager.saveUserInfo(other);
        LoginManager.setLogout(false);
        // The login event carries the new UserInfo, and the header switches to Lee without the tab
        // being reopened.
        LiveEventBus.get("KEY_UserLoginSuccess").post(other);
        shadowOf(getMainLooper()).idle();
        assertEquals("Lee", text(main, R.id.dx1));
        assertEquals("2", text(main, R.id.dx2));
        assertEquals("万个", text(main, R.id.dxu));
    }

    /** The announcements entry opens /BASE/LiveAnnouncementActivity, which lists the backend's announcements. */
    @Test
    public void announcementsEntryListsTheAnnouncements() {
        // Answered before the tab opens. Only the content field of the single announcement is
        // checked.
        answer("/-config/announcement/list", "[{\"title\":\"Final\",\"content\":\"Live at 20:00\",\"createTs\":\"05-01\"}]");
        RegIWebActivity main = openMineTab(USER);
        tap(main.findViewById(R.id.dxv));
        LiveAnnouncementActivity page = next(main, LiveAnnouncementActivity.class);
        RecyclerView list = page.findViewById(R.id.account_collection_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Live at 20:00", rowText(list, 0, R.id.common_announcement_content));
    }

    @Test
    public void avatarTapAsksWhetherTheAvatarMayChange() {
        RegIWebActivity main = openMineTab(USER);
        View avatar = main.findViewById(R.id.ln8);

        // The reply is a JSON string, not a boolean. "true" shows the RecyclerViewDialog picker
        // and starts no activity.
        answer("/", "\"true\"");
        tap(avatar);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RecyclerViewDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.dismiss();
        // Each of the three branches must end with the avatar enabled again.
        assertTrue(avatar.isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());

        // "false" starts BaSpDeActivity instead of showing the picker. The wait on isEnabled marks
        // that the reply has been handled.
        answer("/", "\"false\"");
        tap(avatar);
        idleUntil(() -> avatar.isEnabled());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BaSpDeActivity.class.getName(), started.getComponent().getClassName());

        // A failure shows the backend's message as a toast and starts nothing. The picker
        // dismissed earlier stays the latest dialog and is not showing.
        answerError("/", 500, "busy");
        tap(avatar);
        idleUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(avatar.isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The picker's camera row starts the camera once; a cancelled camera took no photo, so nothing is cropped. */
    @Test
    public void avatarCameraStartsOnceAndItsCancelCropsNothing() {
        RegIWebActivity main = openMineTab(USER);
        // Permissions are granted and storage mounted up front, so the camera row is not held back
        // by either.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        answer("/", "\"true\"");
        tap(main.findViewById(R.id.ln8));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RecyclerViewDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(com.lordevel.sports.baselib.R.id.common_list_dialog_list);
        // The dialog's list is measured and laid out by hand at 480 by 800. Without a layout pass,
        // findViewHolderForAdapterPosition finds no holder.
        sources.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sources.layout(0, 0, 480, 800);
        // Position 0 of the picker is the camera row.
        sources.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No second request for a result follows, so the camera was started exactly once.
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        // The canceled result carries no data. The final null check shows that no crop activity
        // was started for it.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
