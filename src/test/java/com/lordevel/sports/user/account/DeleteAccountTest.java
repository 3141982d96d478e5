/*
 * Exercises account deletion from the security center. open reaches SecurityCenterActivity by
 * tapping R.id.dwo on a settings screen opened with false and null, then advances the main looper
 * two seconds. deleteWith types into R.id.xpv, taps R.id.dm7 and presses the sure button of the
 * latest dialog, so it assumes the tap has just shown that dialog. The tests cover sending the SMS
 * code and deleting, the six-character minimum that enables the delete button, and a backend
 * refusal that leaves the user logged in.
 */
package com.lordevel.sports.user.account;

import android.app.Dialog;
import android.content.Intent;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.SecurityCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deleting the account with an SMS code (SecurityCenterActivity), opened from the security row of the account settings. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest extends BackendTest {

    static SecurityCenterActivity open() {
        Intent intent = AccountSettingsTest.tap(AccountSettingsTest.openSettings(false, null), R.id.dwo);
        SecurityCenterActivity activity = Robolectric.buildActivity(SecurityCenterActivity.class, intent).setup().get();
        // Taps within a second of the last one are ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Types the code, taps delete and confirms. */
    static void deleteWith(SecurityCenterActivity activity, String code) {
        type(activity, R.id.xpv, code);
        activity.findViewById(R.id.dm7).performClick();
        // Fetched right after the click with no idling, so the confirmation dialog must be shown
        // synchronously by the delete tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure).performClick();
    }

    @Test
    public void codeIsSentAndTheAccountDeleted() {
        SecurityCenterActivity activity = open();
        // The account's phone number is shown grouped into a country code and three blocks.
        assertEquals("+86 138 1234 5678", text(activity, R.id.dc5));

        // R.id.dm3 asks for the SMS code. Waiting for the R.string.pr toast confirms the send
        // before the code is used.
        activity.findViewById(R.id.dm3).performClick();
        idleUntil(() -> activity.getString(R.string.pr).equals(ShadowToast.getTextOfLatestToast()));

        deleteWith(activity, "123456");
        // Deletion is proven by the local logout, then by a POST whose body carries the typed
        // code.
        idleUntil(() -> !LoginManager.isLogin());
        idleUntil(() -> sentAll("POST /-user/account/cancel", "\"code\":\"123456\""));
    }

    @Test
    public void deleteNeedsSixCharacters() {
        SecurityCenterActivity activity = open();
        // Five characters leave R.id.dm7 disabled and the sixth enables it, so the minimum is
        // exactly six.
        type(activity, R.id.xpv, "12345");
        assertFalse(activity.findViewById(R.id.dm7).isEnabled());
        type(activity, R.id.xpv, "123456");
        assertTrue(activity.findViewById(R.id.dm7).isEnabled());
    }

    @Test
    public void refusedCodeKeepsTheAccount() {
        // Registered before open, so the cancel request gets status 400 with the message the toast
        // must show.
        answerError("/-user/account/cancel", 400, "wrong code");
        SecurityCenterActivity activity = open();
        deleteWith(activity, "000000");
        idleUntil(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must not clear the local login.
        assertTrue(LoginManager.isLogin());
    }
}
