/*
 * Robolectric tests of the login screen's invite code, country-code picker and new-account path,
 * against BackendTest's backend, each starting logged out. Each test types a phone number and an
 * SMS code, taps r and then the login button dlq, and then checks the hint line dbg or the sent
 * requests. Numbers are matched without their first digit because that is how they are sent.
 */
package com.lordevel.sports.user.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.UnRegActivity;
import com.lordevel.sports.user.ui.login.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen beyond SMS and password login: the invite code, the country-code picker and
 * the register path of a new account. The user API's paths are hidden, so every request arrives at "/"; the phone
 * number goes out without its first digit (the code drops a hidden prefix, which every string starts with).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOptionsTest extends BackendTest {

    @Before
    public void loggedOut() {
        // Each test starts with no logged-in user, which the new-account test relies on when it
        // waits for isLogin.
        LoginManager.logout();
    }

    @Test
    public void inviteCodeMustHave4To10CharsAndIsSent() {
        FeedbackActivity login = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(login, R.id.xpi, "13812345678");
        type(login, R.id.xpv, "123456");
        tap(login, R.id.r);

        type(login, R.id.dlb, "AB1");
        tap(login, R.id.dlq);
        // "AB1" has three characters and is refused with o6 on the hint line.
        assertEquals(login.getString(R.string.o6), ((TextView) login.findViewById(R.id.dbg)).getText().toString());
        type(login, R.id.dlb, "AB12CD34EF5");
        tap(login, R.id.dlq);
        // "AB12CD34EF5" has eleven characters and is refused the same way.
        assertEquals(login.getString(R.string.o6), ((TextView) login.findViewById(R.id.dbg)).getText().toString());
        // Neither refusal sent the login, so the SMS code never went out.
        assertFalse(sent("\"123456\""));

        type(login, R.id.dlb, "AB12");
        tap(login, R.id.dlq);
        // Four characters pass, and the invite code goes out together with the phone.
        idleUntil(() -> sent("\"AB12\""));
        assertTrue(sent("\"3812345678\""));
    }

    @Test
    public void pickedCountryChangesAreaCodeAndPhoneRule() {
        FeedbackActivity login = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView hint = login.findViewById(R.id.dbg);
        type(login, R.id.xpi, "51234567");
        type(login, R.id.xpv, "123456");
        tap(login, R.id.r);
        tap(login, R.id.dlq);
        // Eight digits are no mainland number.
        assertEquals(login.getString(R.string.u6), hint.getText().toString());

        tap(login, R.id.xp6);
        // The picker is the application's latest popup window.
        PopupWindow picker = shadowOf(login.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ListView list = picker.getContentView().findViewById(com.lordevel.sports.baselib.R.id.h5_country_code_list);
        list.performItemClick(list.getChildAt(1), 1, 1);   // Hong Kong
        shadowOf(getMainLooper()).idle();
        // Picking a country sets the shown area code and name and clears the phone field.
        assertEquals("+852", ((TextView) login.findViewById(R.id.xp6)).getText().toString());
        assertEquals("Hong Kong", ((TextView) login.findViewById(R.id.liy)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.xpi)).getText().toString());

        type(login, R.id.xpi, "51234567");
        type(login, R.id.xpv, "123456");
        tap(login, R.id.r);
        tap(login, R.id.dlq);
        // Under +852 the eight-digit number passes; the area goes out as "852" and the phone as
        // its last seven digits.
        idleUntil(() -> sent("\"852\""));
        assertTrue(sent("\"1234567\""));
        assertNotEquals(login.getString(R.string.u6), hint.getText().toString());
    }

    @Test
    public void newAccountGoesToRegisterScreen() {
        FeedbackActivity login = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        answer("/", "{\"uid\":31,\"nickName\":\"Newbie\",\"img\":\"\",\"isRes\":\"1\"}");
        type(login, R.id.xpi, "13812345678");
        type(login, R.id.xpv, "123456");
        tap(login, R.id.r);
        tap(login, R.id.dlq);
        // The isRes answer logs the user in first; the register screen opens after that.
        idleUntil(LoginManager::isLogin);

        // Advancing the main looper clock by one second runs the delayed start of the register
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(UnRegActivity.class.getName(), toRegister.intent.getComponent().getClassName());
        // The register screen gets the logged-in user and the default area code 86.
        UserInfo user = toRegister.intent.getParcelableExtra("user_info");
        assertEquals("Newbie", user.getNickName());
        assertEquals("86", toRegister.intent.getStringExtra("area_code"));
        // The login screen waits for the register screen's result instead of closing.
        assertFalse(login.isFinishing());

        // The register screen's OK closes the login screen too.
        shadowOf(login).receiveResult(toRegister.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }

}
