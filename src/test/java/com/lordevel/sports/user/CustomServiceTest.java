/*
 * Hosts the fragment that ARouter resolves for "/USER/CustomFragment" inside a bare
 * AppCompatActivity, so nothing from the main screen is involved. It posts the tab-selected event
 * on LiveEventBus twice. Only the first post may show a dialog, even when that dialog was
 * cancelled. A tap on R.id.daj must still show the dialog every time, and its confirm button must
 * close it and start WebActivity titled with string sc.
 */
package com.lordevel.sports.user;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The customer-service tab: its dialog opens by itself the first time the tab is selected, and on every tap. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest extends BackendTest {

    @Test
    public void firstSelectionShowsDialogOnceAndConfirmOpensServicePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // navigation() returns an Object, so the cast fails if the route resolves to anything but
        // a Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/USER/CustomFragment").navigation();
        // commitNow attaches the fragment synchronously, so its view and observers exist before
        // the first event is posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        LiveEventBus.get("KEY_MAIN_CUSTOMER_TAB_SELECTED____").post(true);
        // Idling the main looper lets the posted event reach the fragment before the dialog is
        // looked up.
        shadowOf(getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        first.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_cancel).performClick();

        // Clears the remembered dialog, so the null check below sees only a dialog shown by the
        // second post.
        ShadowDialog.reset();
        LiveEventBus.get("KEY_MAIN_CUSTOMER_TAB_SELECTED____").post(true);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        fragment.getView().findViewById(R.id.daj).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Confirming must both dismiss the dialog and start the web page; both are checked on the
        // same click.
        again.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure).performClick();
        assertFalse(again.isShowing());
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(host.getString(R.string.sc), web.getStringExtra(WebActivity.KEY_TITLE));
    }
}
