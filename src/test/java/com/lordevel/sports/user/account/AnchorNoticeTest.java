/*
 * Drives the anchor announcement editor through Robolectric. open reaches it the way a user does:
 * it taps R.id.dw8 on the account settings screen that AccountSettingsTest.openSettings builds for
 * the given notice, then builds the editor from the intent that tap produced. save types into
 * R.id.dm2 and taps R.id.dm7. Each test then judges the result by the latest toast, by whether the
 * activity finishes and by what reached the backend.
 */
package com.lordevel.sports.user.account;

import android.content.Intent;
import android.widget.TextView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.CreateShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Editing the anchor announcement (CreateShortVideoActivity), opened from the anchor-notice row of the account settings. */
@RunWith(RobolectricTestRunner.class)
public class AnchorNoticeTest extends BackendTest {

    /**
     * Passes true and the notice to openSettings and forwards the exact intent of the R.id.dw8
     * tap, so the editor gets the notice as the settings screen hands it over. setup() runs the
     * activity to the resumed state before it is returned.
     */
    static CreateShortVideoActivity open(String notice) {
        Intent intent = AccountSettingsTest.tap(AccountSettingsTest.openSettings(true, notice), R.id.dw8);
        return Robolectric.buildActivity(CreateShortVideoActivity.class, intent).setup().get();
    }

    /**
     * The order matters: the click reads whatever R.id.dm2 holds at that moment, so the text must
     * be typed first.
     */
    static void save(CreateShortVideoActivity activity, String text) {
        type(activity, R.id.dm2, text);
        activity.findViewById(R.id.dm7).performClick();
    }

    @Test
    public void newNoticeIsSaved() {
        CreateShortVideoActivity activity = open("Old notice");
        // The editor starts filled with the notice that came through the settings screen.
        assertEquals("Old notice", text(activity, R.id.dm2));
        save(activity, "NewNotice");

        // Success shows three ways: the activity finishes, the R.string.u4 toast appears, and the
        // new text turns up in a request. The request is polled because it may arrive after the
        // finish.
        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.u4), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> sent("NewNotice"));
    }

    /** Blank, too short or unchanged text is refused before any request. */
    @Test
    public void refusedTexts() {
        CreateShortVideoActivity activity = open("Old notice");
        // All three saves reuse one open editor, since a refused save never finishes it. Each
        // refusal is told apart only by its toast: whitespace only, a single character, then the
        // unchanged original.
        save(activity, "   ");
        assertEquals(activity.getString(R.string.u1), ShadowToast.getTextOfLatestToast());
        save(activity, "a");
        assertEquals(activity.getString(R.string.us), ShadowToast.getTextOfLatestToast());
        save(activity, "Old notice");
        assertEquals("请修改公告信息，再保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalIsShownAndThePageStays() {
        // Registered before the editor opens, so the refusal is in place when the save request
        // goes out.
        answerError("/", 500, "notice refused");
        CreateShortVideoActivity activity = open("Old notice");
        save(activity, "NewNotice");
        // The refusal is a toast with a custom view, not plain text. So the wait is for a toast
        // whose view exists, and the message is read from its R.id.h5_tip_text.
        idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.h5_tip_text);
        assertEquals("notice refused", tip.getText().toString());
        assertFalse(activity.isFinishing());
    }

    /** An announcement over the limit opens cut to its first 50 characters (it used to hang the screen). */
    @Test
    public void overLongNoticeOpensCut() {
        // Sixty characters go in and the field holds exactly the first 50.
        assertEquals("x".repeat(50), text(open("x".repeat(60)), R.id.dm2));
    }
}
