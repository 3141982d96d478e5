/*
 * Robolectric tests of the nickname screen against BackendTest's backend, with the screen opened
 * from the intent that the account settings' nickname row starts. open builds the screen, submit
 * types a name and taps the submit button, and prompt reads the inline message line. submit
 * returns the prompt right after the click, so only checks made before any request show there.
 * Server replies come later, so the tests wait with idleUntil or shadowIdle before reading them.
 */
package com.lordevel.sports.user.account;

import android.content.Intent;
import android.view.View;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.GeneralSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Changing the nickname (GeneralSettingsActivity), opened from the nickname row of the account settings. */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest extends BackendTest {

    static GeneralSettingsActivity open() {
        // AccountSettingsTest builds the settings screen and taps the nickname row; the intent
        // that tap started is reused so the screen gets the same extras.
        Intent intent = AccountSettingsTest.tap(AccountSettingsTest.openSettings(false, null), R.id.dwx);
        return Robolectric.buildActivity(GeneralSettingsActivity.class, intent).setup().get();
    }

    static String submit(GeneralSettingsActivity activity, String nickname) {
        type(activity, R.id.dmi, nickname);
        activity.findViewById(R.id.dm7).performClick();
        return prompt(activity);
    }

    static String prompt(GeneralSettingsActivity activity) {
        return text(activity, R.id.dmu);
    }

    @Test
    public void newNicknameIsSentAndSaved() {
        answer("/", "{\"updatedNickname\":true}");
        GeneralSettingsActivity activity = open();
        submit(activity, "Bob");

        // Success closes the screen; the stored nickname and the toast are checked only after
        // that.
        idleUntil(activity::isFinishing);
        assertEquals("Bob", LoginManager.getUserInfo().getNickName());
        assertEquals(activity.getString(R.string.u9), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> sent("nickName=Bob"));
    }

    @Test
    public void invalidOrUnchangedNicknameIsRefused() {
        GeneralSettingsActivity activity = open();
        // A name with a space and a '!' gets u5 and the second name gets pg, both on the prompt
        // line without a request; a one-letter name is refused by toast instead.
        assertEquals(activity.getString(R.string.u5), submit(activity, "a b!"));
        assertEquals(activity.getString(R.string.pg), submit(activity, "Ann"));
        submit(activity, "B");
        assertEquals(activity.getString(R.string.uy), ShadowToast.getTextOfLatestToast());
    }

    /** When the server says the nickname can't be changed any more, its prompt replaces the input. */
    @Test
    public void blockedChangeShowsTheServersPrompt() {
        answer("/", "{\"updatedNickname\":false,\"updateNicknamePrompt\":\"no more changes\"}");
        GeneralSettingsActivity activity = open();
        // The check made on opening answers updatedNickname false, so the server's prompt takes
        // the message line.
        idleUntil(() -> "no more changes".equals(prompt(activity)));
        assertEquals(View.GONE, activity.findViewById(R.id.dmi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dm7).getVisibility());
    }

    /** A failed check on submit shows the server's error (the check on opening stays quiet). */
    @Test
    public void failedCheckOnSubmitShowsTheServersError() {
        answerError("/", 500, "server busy");
        GeneralSettingsActivity activity = open();
        // The idle lets the failed opening check finish, so the empty prompt shows that this error
        // is not reported.
        shadowIdle();
        assertEquals("", prompt(activity));
        submit(activity, "Bob");
        // The same error on submit is shown with a leading '*'.
        idleUntil(() -> "*server busy".equals(prompt(activity)));
    }

    /**
     * Idles the main looper ten times with a 50 ms sleep between, about half a second, so
     * background replies can post back where no visible change can be waited on; an interrupt only
     * restores the thread's flag.
     */
    static void shadowIdle() {
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
