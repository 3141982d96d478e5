/*
 * Failures are recorded by a small callback that keeps the code and message, and each test waits
 * until the message arrives. The unreachable test points sports.domain at a closed port and
 * restores it afterwards. The session test stores a logged-in user and opens the main screen on
 * tab 1. It then runs the looper clock until the login is gone and the pager shows item 2.
 */
package com.lordevel.sports.common.api;

import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.widget.TabSelector;
import com.lordevel.sports.config.api.CommonApi;
import com.lordevel.sports1.R;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * How backend failures reach the app: a request's callback gets the error envelope's (code, msg), or -1 when the
 * server can't be reached; a session code (9527) seen on any request clears the login and brings the main screen
 * back to its home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendErrorRulesTest extends BackendTest {

    @Test
    public void errorEnvelopeReachesCallbackAsCodeAndMessage() {
        // The menu path answers with error code 503, and the callback must receive that code and
        // message unchanged.
        answerError("/-config/menu", 503, "维护中");
        Failure failure = new Failure();
        new CommonApi().getMenuConfig(failure);
        // msg is awaited rather than code because msg stays null until onFailed runs.
        idleUntil(() -> failure.msg != null);

        assertEquals(503, failure.code);
        assertEquals("维护中", failure.msg);
    }

    @Test
    public void unreachableServerGivesMinusOne() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with no listener, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Changed after the server setup, so the test relies on the domain being read when the
        // request is made.
        System.setProperty("sports.domain", "http://localhost:" + closedPort + "/");
        try {
            Failure failure = new Failure();
            new CommonApi().getMenuConfig(failure);
            idleUntil(() -> failure.msg != null);

            assertEquals(-1, failure.code);
        } finally {
            // Restored in finally so later tests reach the mock server even when this one fails.
            System.setProperty("sports.domain", server.url("/").toString());
        }
    }

    @Test
    public void sessionCode9527ClearsLoginAndReturnsToHomeTab() {
        UserInfo user = new UserInfo();
        user.setUid(7L);
        user.setToken("token-7");
        LoginManager.saveUserInfo(user);
        // Only the server-time path returns the session code. The root path answers with the
        // stored uid and token.
        answerError("/-config/server/time", 9527, "登录已失效");
        answer("/", "{\"uid\":7,\"token\":\"token-7\"}");
        RegIWebActivity activity = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        TabSelector<?> tabs = activity.findViewById(R.id.c);
        ViewPager pager = activity.findViewById(R.id.l);
        // Selecting tab 1 first makes the later move to item 2 a visible change.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The looper clock has to run, because the reaction to the session code includes work
        // posted with a delay.
        runClockUntil(() -> !LoginManager.isLogin() && pager.getCurrentItem() == 2);
        // After clearing, the token reads back as an empty string.
        assertEquals("", LoginManager.getToken());
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
    }

    /** Like idleUntil, but lets the main looper's clock run too, for work posted with a delay. */
    private static void runClockUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            // Each round advances looper time by 100 ms and sleeps 50 ms of real time for the io
            // threads. That gives up to 10 s of looper time in about 5 s of real time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    private static class Failure extends ApiCallback<Map> {
        /**
         * volatile because onFailed may run on another thread than the one polling in idleUntil.
         */
        volatile int code;
        volatile String msg;

        @Override
        public void onSuccess(Map data) {
            // A success means the error never reached the callback, so the test fails at once.
            fail("expected a failure, got " + data);
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
