/*
 * Exercises HelpFeedbackActivity for a saved user, launched with the extras isAnchor, anchorId and
 * roomDesc. settings() saves the user and builds a controller, and openSettings() also sets it up.
 * The tests read the right-hand texts of rows and take the Intents that taps start from the shadow
 * activity. The avatar flow runs from the server's answer through a RecyclerViewDialog to
 * started-for-result Intents, whose results are fed back by hand. Delete account must log out and
 * finish at once, while the cancel request is awaited.
 */
package com.lordevel.sports.user.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.widget.SuperTextView;
import com.lordevel.sports.user.ui.account.activity.BaSpDeActivity;
import com.lordevel.sports.user.ui.account.activity.CreateShortVideoActivity;
import com.lordevel.sports.user.ui.account.activity.GeneralSettingsActivity;
import com.lordevel.sports.user.ui.account.activity.HelpFeedbackActivity;
import com.lordevel.sports.user.ui.account.activity.SecurityCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings (HelpFeedbackActivity): the rows, the editors they open, the avatar check, delete account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends BackendTest {

    /** Logs a user in and opens the settings the way the own home page does (EventListActivity's help button). */
    static HelpFeedbackActivity openSettings(boolean isAnchor, String roomDesc) {
        // setup() runs the create, start and resume steps, so the rows are filled by the time this
        // returns.
        return settings(isAnchor, roomDesc).setup().get();
    }

    /**
     * The saved user is what the rows display; uid 5 is what the delete request must carry.
     */
    static ActivityController<HelpFeedbackActivity> settings(boolean isAnchor, String roomDesc) {
        UserInfo user = new UserInfo();
        user.setUid(5L);
        user.setNickName("Ann");
        user.setMobile("13812345678");
        user.setAreaNo("86");
        user.setModifyPwd("1");
        LoginManager.saveUserInfo(user);
        Intent intent = new Intent();
        intent.putExtra("isAnchor", isAnchor);
        intent.putExtra("anchorId", "9");
        intent.putExtra("roomDesc", roomDesc);
        intent.setClassName("com.lordevel.sports1", HelpFeedbackActivity.class.getName());
        return Robolectric.buildActivity(HelpFeedbackActivity.class, intent);
    }

    static String right(HelpFeedbackActivity activity, int id) {
        // Throws ClassCastException if the id is not a SuperTextView row.
        return ((SuperTextView) activity.findViewById(id)).getRightTextView().getText().toString();
    }

    /** Taps a row and returns the Intent it started. */
    static Intent tap(HelpFeedbackActivity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the Intent it returns, so each tap reads only what it
        // started; it returns null if the row started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsShowTheAccountAndOpenTheEditors() {
        HelpFeedbackActivity activity = openSettings(true, "Old notice");

        assertEquals("Ann", right(activity, com.lordevel.sports.user.R.id.dwx));
        // The mobile is masked to its first three and last four digits: "13812345678" becomes
        // "138****5678".
        assertEquals("138****5678", right(activity, com.lordevel.sports.user.R.id.dwr));
        // For this saved user the dwh row shows string pw.
        assertEquals(activity.getString(com.lordevel.sports.user.R.string.pw), right(activity, com.lordevel.sports.user.R.id.dwh));
        assertEquals("Old notice", right(activity, com.lordevel.sports.user.R.id.dw8));

        Intent nickname = tap(activity, com.lordevel.sports.user.R.id.dwx);
        assertEquals(GeneralSettingsActivity.class.getName(), nickname.getComponent().getClassName());
        // The nickname editor receives the whole UserInfo as the parcelable "info", not just the
        // name.
        assertEquals("Ann", nickname.<UserInfo>getParcelableExtra("info").getNickName());
        Intent notice = tap(activity, com.lordevel.sports.user.R.id.dw8);
        assertEquals(CreateShortVideoActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("Old notice", notice.getStringExtra("AnchorDesc"));
        assertEquals(SecurityCenterActivity.class.getName(),
                tap(activity, com.lordevel.sports.user.R.id.dwo).getComponent().getClassName());
        // The anchor-notice row is for anchors only.
        assertEquals(View.GONE, openSettings(false, null).findViewById(com.lordevel.sports.user.R.id.dw8).getVisibility());
    }

    /** A notice saved in the editor stays on the row, and goes to the editor, when the settings show again. */
    @Test
    public void savedAnchorNoticeStaysOnReturn() {
        ActivityController<HelpFeedbackActivity> controller = settings(true, "Old notice").setup();
        // After a pause and resume, both the row and the editor's AnchorDesc extra must carry the
        // posted value, so the launch Intent's roomDesc must not come back on resume.
        LiveEventBus.get("KEY_ANCHOR_NOTICE").post("New notice");   // as the editor posts it once saved
        controller.pause().resume();
        assertEquals("New notice", right(controller.get(), com.lordevel.sports.user.R.id.dw8));
        assertEquals("New notice", tap(controller.get(), com.lordevel.sports.user.R.id.dw8).getStringExtra("AnchorDesc"));
    }

    /** The server decides: "true" offers camera/album, anything else opens the preset-avatar page. */
    @Test
    public void avatarRowFollowsTheServersAnswer() {
        HelpFeedbackActivity activity = openSettings(false, null);
        // The answer body is the JSON string "true", quotes included.
        answer("/", "\"true\"");
        activity.findViewById(com.lordevel.sports.user.R.id.dwq).performClick();
        // The check is asynchronous, so the test waits for the dialog to appear.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RecyclerViewDialog);

        answer("/", "\"false\"");
        activity.findViewById(com.lordevel.sports.user.R.id.dwq).performClick();
        idleUntil(() -> {
            // peek leaves the Intent queued, so polling does not use it up.
            Intent started = shadowOf(activity).peekNextStartedActivity();
            return started != null && BaSpDeActivity.class.getName().equals(started.getComponent().getClassName());
        });
    }

    /** Taps a row of the camera / album picker that the avatar row opens, and returns what it started. */
    private Intent pickAvatarSource(HelpFeedbackActivity activity, int position) {
        answer("/", "\"true\"");
        activity.findViewById(com.lordevel.sports.user.R.id.dwq).performClick();
        // Requiring isShowing keeps a second call from taking the first call's dialog, which is
        // already dismissed.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RecyclerViewDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(R.id.common_list_dialog_list);
        // Nothing lays the dialog's list out in the test, so it is measured and laid out at 480 by
        // 800 by hand. Without that, findViewHolderForAdapterPosition returns null.
        sources.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sources.layout(0, 0, 480, 800);
        sources.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The result-request entry is taken off the queue; position 0 gives the camera Intent and
        // position 1 the album Intent.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** A photo or an album pick goes to the crop screen through the app's FileProvider; the cropped file is uploaded. */
    @Test
    public void avatarPhotoOrAlbumIsCroppedAndUploaded() throws Exception {
        HelpFeedbackActivity activity = openSettings(false, null);
        // Permissions are granted and external storage is mounted before any source is picked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = pickAvatarSource(activity, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getScheme());
        // A cancelled camera took no photo: nothing goes to the crop screen.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled result starts nothing, so no crop request is queued.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        File picked = new File(activity.getCacheDir(), "picked.png");
        // A one-byte file is enough: the album result hands back its file URI, and the crop Intent
        // has to carry a content URI for it instead.
        Files.write(picked.toPath(), new byte[]{1});
        Intent album = pickAvatarSource(activity, 1);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());

        // The crop output extra is read as a plain file path; a byte is written there so an upload
        // can find the file once the crop reports RESULT_OK.
        File cropped = new File(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        Files.write(cropped.toPath(), new byte[]{2});
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is asynchronous; the file's name showing up in a request proves the cropped
        // file was sent.
        idleUntil(() -> sent(cropped.getName()));
    }

    @Test
    public void deleteAccountAsksThenLogsOut() {
        HelpFeedbackActivity activity = openSettings(false, null);
        activity.findViewById(com.lordevel.sports.user.R.id.dmp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The user stays logged in until the dialog is confirmed.
        assertTrue(LoginManager.isLogin());
        ((TextView) dialog.findViewById(R.id.common_dialog_sure)).performClick();

        // The logout and finish happen right after the click, while the cancel request is awaited.
        // It must be a POST to /-user/account/cancel carrying uid 5 as the string "5".
        assertFalse(LoginManager.isLogin());
        assertTrue(activity.isFinishing());
        idleUntil(() -> sentAll("POST /-user/account/cancel", "\"uid\":\"5\""));
    }
}
