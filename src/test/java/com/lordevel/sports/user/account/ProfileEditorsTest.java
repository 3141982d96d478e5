/*
 * Robolectric tests of three account editors against BackendTest's backend: the SMS-code password
 * screen, the personal description screen and the preset-avatar screen with its image viewer. Each
 * test starts logged in as USER. The editors opened from settings get their intent from
 * fromSettingsRow, which starts the settings screen and returns what the tapped row started.
 * Requests are checked by substrings of what was sent, since the paths give nothing to match.
 */
package com.lordevel.sports.user.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.ui.account.activity.ActivityCenterActivity;
import com.lordevel.sports.user.ui.account.activity.AdvancedSearchActivity;
import com.lordevel.sports.user.ui.account.activity.BaSpDeActivity;
import com.lordevel.sports.user.ui.account.activity.HelpFeedbackActivity;
import com.lordevel.sports.zb1.MDetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account editors: the login password set through an SMS code and the personal description (both opened from
 * the account settings rows), and the preset avatars with the image viewer (opened by the mine tab's avatar check).
 * The user API's paths are hidden, so every request arrives at "/".
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorsTest extends BackendTest {

    /**
     * The asserts rely on these fields: mobile and areaNo for the SMS code, personalDesc of 9
     * characters for the counter, and img as the avatar marked as current.
     */
    private static final String USER = "{\"uid\":77,\"nickName\":\"Kim\",\"img\":\"http://img.test/a.png\","
            + "\"mobile\":\"13812345678\",\"areaNo\":\"86\",\"personalDesc\":\"old words\"}";

    @Before
    public void loggedIn() {
        LoginManager.saveUserInfo(new Gson().fromJson(USER, UserInfo.class));
        LoginManager.setLogout(false);
    }

    /** Opens the account settings (as the own home page does) and taps one of its rows. */
    private static Intent fromSettingsRow(int rowId) {
        // The settings screen reads isAnchor; the class name in the app's package gives the intent
        // an explicit target.
        Intent intent = new Intent().putExtra("isAnchor", false);
        intent.setClassName("com.lordevel.sports1", HelpFeedbackActivity.class.getName());
        HelpFeedbackActivity settings = Robolectric.buildActivity(HelpFeedbackActivity.class, intent).setup().get();
        tap(settings.findViewById(rowId));
        // Only the intent is returned; each test builds the editor itself from it.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void setsPasswordWithSmsCode() throws Exception {
        Intent intent = fromSettingsRow(R.id.dwg);
        ActivityCenterActivity screen = Robolectric.buildActivity(ActivityCenterActivity.class, intent).setup().get();
        // The code goes to the account's phone, shown as the settings screen masked it.
        assertTrue(intent.getStringExtra("encryPhone").startsWith("138*"));
        // The screen shows exactly the masked phone it received as encryPhone.
        assertEquals(intent.getStringExtra("encryPhone"), ((TextView) screen.findViewById(R.id.dmn)).getText().toString());

        // The token answer serves the send-code requests; its tk value must come back with the
        // final submit.
        answer("/", "{\"tk\":\"T0K\"}");
        tap(screen.findViewById(R.id.dm3));
        // The phone goes out without its leading digit, so "3812345678" is matched; both a POST
        // and a GET must have left.
        idleUntil(() -> sent("POST") && sent("3812345678") && sent("GET"));
        // The area code is sent as the JSON string "86".
        assertTrue(sent("\"86\""));
        for (int i = 0; i < 20; i++) {   // the token answer comes back after the code was sent; nothing shows it
            // Twenty rounds of a 50 ms sleep and a looper idle give the token reply about one
            // second to land.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }

        type(screen, R.id.xpv, "123456");
        type(screen, R.id.dm4, "abc123");
        tap(screen.findViewById(R.id.dm7));
        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.px), ShadowToast.getTextOfLatestToast());
        // The submit carries the phone, the new password, the token T0K from the earlier reply and
        // the code, so the token is kept between the two steps.
        assertTrue(sentAll("13812345678", "abc123", "T0K", "123456"));
    }

    @Test
    public void passwordNeedsSixDigitCodeAndSixCharsAndShowsRefusal() {
        ActivityCenterActivity screen = Robolectric.buildActivity(ActivityCenterActivity.class, fromSettingsRow(R.id.dwg))
                .setup().get();
        View confirm = screen.findViewById(R.id.dm7);
        type(screen, R.id.xpv, "12345");
        type(screen, R.id.dm4, "abc123");
        // Confirm stays disabled unless the code is six digits and the password six characters:
        // "12345" is one digit short, "12a456" has a letter, and "abc12" is five characters.
        assertFalse(confirm.isEnabled());
        type(screen, R.id.xpv, "12a456");
        assertFalse(confirm.isEnabled());
        type(screen, R.id.xpv, "123456");
        type(screen, R.id.dm4, "abc12");
        assertFalse(confirm.isEnabled());
        tap(confirm);
        // Tapping the disabled button sends nothing.
        assertFalse(sent("abc12"));

        // A refusal tells no listener that the password changed.
        List<Integer> updates = new ArrayList<>();
        // The observer collects the type of every user-info update posted while the refusal is
        // handled.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observeForever(update -> updates.add(update.getType()));
        answerError("/", 500, "code expired");
        type(screen, R.id.dm4, "abc123");
        tap(confirm);
        idleUntil(() -> "code expired".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the screen stays open and no update of type 6 was posted.
        assertFalse(screen.isFinishing());
        assertFalse(updates.contains(6));
    }

    @Test
    public void editsPersonalDescription() {
        AdvancedSearchActivity screen = Robolectric.buildActivity(AdvancedSearchActivity.class, fromSettingsRow(R.id.dwh))
                .setup().get();
        EditText edit = screen.findViewById(R.id.dm2);
        assertEquals("old words", edit.getText().toString());
        // The counter counts the text: "old words" is 9 characters.
        assertEquals("9/100", ((TextView) screen.findViewById(R.id.za)).getText().toString());

        edit.setText("new words here");
        tap(screen.findViewById(R.id.dm7));
        idleUntil(screen::isFinishing);
        assertEquals("new words here", LoginManager.getUserInfo().getPersonalDesc());
        // The description goes out in a GET query, URL-encoded with %20 for the spaces.
        assertTrue(sentAll("GET", "new%20words%20here"));
    }

    @Test
    public void descriptionKeeps100CharsAndRefusesUnchangedOrBlankText() {
        AdvancedSearchActivity screen = Robolectric.buildActivity(AdvancedSearchActivity.class, fromSettingsRow(R.id.dwh))
                .setup().get();
        EditText edit = screen.findViewById(R.id.dm2);
        TextView error = screen.findViewById(R.id.dmu);
        View save = screen.findViewById(R.id.dm7);

        edit.setSelection(edit.length());
        // Adding 95 characters to 9 would give 104, but the field stops at 100, so 91 of them
        // remain and the counter reads 100/100.
        edit.getText().insert(edit.length(), "x".repeat(95));
        assertEquals(100, edit.length());
        assertEquals("old words" + "x".repeat(91), edit.getText().toString());
        assertEquals("100/100", ((TextView) screen.findViewById(R.id.za)).getText().toString());

        edit.setText("old words");
        // Saving the unchanged text and then blank text each shows an inline message and sends no
        // request.
        tap(save);
        assertEquals("*请修改个人简介，再保存", error.getText().toString());
        edit.setText("   ");
        tap(save);
        assertEquals("*简介不能为空", error.getText().toString());
        assertFalse(sent("personalDesc"));

        answerError("/", 500, "too rude");
        edit.setText("rude words");
        tap(save);
        // A server refusal shows its message behind a '*', keeps the screen open and leaves the
        // stored description as it was.
        idleUntil(() -> "*too rude".equals(error.getText().toString()));
        assertFalse(screen.isFinishing());
        assertEquals("old words", LoginManager.getUserInfo().getPersonalDesc());

        // A saved description over the limit (set elsewhere) opens cut to 100 characters.
        UserInfo longDesc = LoginManager.getUserInfo();
        longDesc.setPersonalDesc("y".repeat(105));
        LoginManager.saveUserInfo(longDesc);
        // A stored description of 105 characters opens with only its first 100.
        AdvancedSearchActivity reopened = Robolectric.buildActivity(AdvancedSearchActivity.class, fromSettingsRow(R.id.dwh))
                .setup().get();
        assertEquals("y".repeat(100), ((EditText) reopened.findViewById(R.id.dm2)).getText().toString());
    }

    @Test
    public void picksPresetAvatarAndOpensViewer() {
        answer("/", "[\"http://img.test/a.png\",\"http://img.test/b.png\"]");
        BaSpDeActivity screen = Robolectric.buildActivity(BaSpDeActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.deh);
        // The grid gets its two avatars after the list reply; the first matches the stored img and
        // carries the mark.
        idleUntil(() -> grid.getChildCount() == 2);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.account_icon_mark).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.account_icon_mark).getVisibility());

        tap(screen.findViewById(R.id.deq));
        // The viewer button opens MDetActivity with only the current avatar, at index 0.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(MDetActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("http://img.test/a.png"), viewer.getStringArrayListExtra("IMG_ARRAY"));
        assertEquals(0, viewer.getIntExtra("IMG_INDEX", -1));

        tap(grid.getChildAt(1));
        // Choosing the second avatar moves the mark off the first.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.account_icon_mark).getVisibility());
        answer("/", "\"ok\"");
        tap(screen.findViewById(R.id.dek));
        idleUntil(screen::isFinishing);
        // After the save reply the screen closes and the stored img is the chosen URL, which was
        // sent in a GET.
        assertEquals("http://img.test/b.png", LoginManager.getUserInfo().getImg());
        assertTrue(sentAll("GET", "b.png"));
    }

    @Test
    public void avatarListOrSaveFailureIsShown() {
        answerError("/", 500, "no list");
        BaSpDeActivity failed = Robolectric.buildActivity(BaSpDeActivity.class).setup().get();
        idleUntil(() -> "no list".equals(ShadowToast.getTextOfLatestToast()));
        // When the list fails, its error is toasted and the save button stays disabled.
        assertFalse(failed.findViewById(R.id.dek).isEnabled());

        answer("/", "[\"http://img.test/a.png\",\"http://img.test/b.png\"]");
        BaSpDeActivity screen = Robolectric.buildActivity(BaSpDeActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.deh);
        idleUntil(() -> grid.getChildCount() == 2);
        tap(grid.getChildAt(1));
        answerError("/", 500, "not saved");
        tap(screen.findViewById(R.id.dek));
        idleUntil(() -> "not saved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A failed save toasts the error and keeps both the screen and the old img.
        assertEquals("http://img.test/a.png", LoginManager.getUserInfo().getImg());
    }

}
