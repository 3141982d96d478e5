/*
 * Drives FeedbackActivity through SMS-code login reached from the mine tab, password login, a
 * captcha failure on the password submit, locally refused input, and a backend error. Every test
 * starts logged out. Each one types into the screen's fields, taps through the `type` and `tap`
 * helpers, and reads requests back with `sent`. A success means LoginManager holds the answered
 * user and the screen finishes. A failure means no login and, where checked, the screen stays
 * open.
 */
package com.lordevel.sports.user;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login screen: SMS-code and password login through the backend, and the inputs it refuses. The user API's paths
 * are hidden, so its requests all arrive at "/"; the phone number is sent without its first digit (the code drops a
 * hidden prefix, which is every string's prefix).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {

    /**
     * The profile answered for a successful login; the nickname "Ann" is what the assertions look
     * for.
     */
    private static final String USER = "{\"uid\":9,\"nickName\":\"Ann\",\"img\":\"\",\"integralAmount\":1,\"balance\":\"2\"}";

    /**
     * LoginManager's saved user outlives a single test, so clearing it makes every isLogin() check
     * start from false.
     */
    @Before
    public void loggedOut() {
        LoginManager.logout();
    }

    @Test
    public void smsLoginFromMineTabShowsUser() {
        RegIWebActivity main = openMineTab(Robolectric.buildActivity(RegIWebActivity.class));
        AccountTabTest.nickname(main).performClick();
        FeedbackActivity login = next(main, FeedbackActivity.class);

        type(login, R.id.xpi, "13812345678");
        tap(login, R.id.dm3);
        // Tapping R.id.dm3 sends the code request; the wait matches the shortened number anywhere
        // in a request.
        idleUntil(() -> sent("3812345678"));

        type(login, R.id.xpv, "123456");
        tap(login, R.id.r);
        // The profile is answered only from here on, just before the submit that needs it.
        answer("/", USER);
        tap(login, R.id.dlq);

        // Login is asynchronous, so the test waits until the user is stored and the screen is
        // finishing together.
        idleUntil(() -> LoginManager.isLogin() && login.isFinishing());
        assertEquals("Ann", LoginManager.getUserInfo().getNickName());
        // The quotes make each value match as a whole JSON string in a request, not as a substring
        // of some other value.
        assertTrue(sent("\"3812345678\"") && sent("\"123456\""));
        // The mine tab shows the new nickname without being reopened.
        assertEquals("Ann", AccountTabTest.nickname(main).getText().toString());
    }

    @Test
    public void passwordLogin() {
        FeedbackActivity login = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The mode buttons are the children of R.id.dlm's first child: child 1 switches to
        // password entry and child 0 back to code entry.
        ViewGroup modes = (ViewGroup) ((ViewGroup) login.findViewById(R.id.dlm)).getChildAt(0);
        modes.getChildAt(1).performClick();

        type(login, R.id.xpi, "13812345678");
        type(login, R.id.dlt, "abc12345");
        tap(login, R.id.r);
        answer("/", USER);
        tap(login, R.id.dlq);

        idleUntil(() -> LoginManager.isLogin() && login.isFinishing());
        assertEquals("Ann", LoginManager.getUserInfo().getNickName());
        assertTrue(sent("\"3812345678\"") && sent("\"abc12345\""));
    }

    @Test
    public void sendCodeAfterAFailedPasswordVerificationSendsACode() throws Exception {
        FeedbackActivity login = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ViewGroup modes = (ViewGroup) ((ViewGroup) login.findViewById(R.id.dlm)).getChildAt(0);
        modes.getChildAt(1).performClick();
        type(login, R.id.xpi, "13812345678");
        type(login, R.id.dlt, "abc12345");
        tap(login, R.id.r);

        // The captcha stand-in passes every check: for the password submit it fails instead.
        Field captcha = FeedbackActivity.class.getDeclaredField("geeUtils");
        captcha.setAccessible(true);
        Gee4Utils passing = (Gee4Utils) captcha.get(login);
        // The listener is taken from the existing instance, so the replacement reports to the same
        // activity callbacks.
        Field listenerField = Gee4Utils.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        Gee4Utils.GeeListener listener = (Gee4Utils.GeeListener) listenerField.get(passing);
        // verify() reports failure code -1 through a posted message, so the failure arrives after
        // the call returns, not inside it.
        captcha.set(login, new Gee4Utils(login, listener) {
            @Override
            public void verify() {
                new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(-1, "closed"));
            }
        });
        tap(login, R.id.dlq);
        // Restoring the original instance right after the submit means only the password submit
        // meets the failure.
        captcha.set(login, passing);

        modes.getChildAt(0).performClick();
        tap(login, R.id.dm3);
        idleUntil(() -> sent("3812345678"));
        // After the failed verification the code request must still go out, while the password
        // never reaches a request and no login happens.
        assertFalse(sent("abc12345"));
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void refusesUncheckedAgreementAndWrongPhone() {
        FeedbackActivity login = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView hint = login.findViewById(R.id.dbg);

        type(login, R.id.xpi, "13812345678");
        type(login, R.id.xpv, "123456");
        tap(login, R.id.dlq);
        // Without a tap on R.id.r, the submit is refused with the toast text of string ou.
        assertEquals(login.getString(R.string.ou), ShadowToast.getTextOfLatestToast());

        tap(login, R.id.r);
        // This eleven-digit number is refused locally, and string u6 appears in the dbg hint.
        type(login, R.id.xpi, "12345678901");
        tap(login, R.id.dlq);
        assertEquals(login.getString(R.string.u6), hint.getText().toString());

        // The closing quote matches the code only at the end of a JSON string, so a request
        // carrying it would fail this.
        assertFalse(sent("123456\""));
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void backendRefusalIsShownAndCodeCleared() {
        FeedbackActivity login = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Every request to "/" now fails with status 500 and the message "wrong code".
        answerError("/", 500, "wrong code");

        type(login, R.id.xpi, "13812345678");
        type(login, R.id.xpv, "123456");
        tap(login, R.id.r);
        tap(login, R.id.dlq);

        TextView hint = login.findViewById(R.id.dbg);
        // The backend's message is shown asynchronously in the hint; after it appears, the code
        // field must be empty and the screen still open.
        idleUntil(() -> "wrong code".equals(hint.getText().toString()));
        assertEquals("", ((EditText) login.findViewById(R.id.xpv)).getText().toString());
        assertFalse(LoginManager.isLogin());
        assertFalse(login.isFinishing());
    }
}
