/*
 * Checks LiveAnchorService as the app starts it: the service is built from the Intent the
 * application already issued. Tests watch it through LiveEventBus channels and the recorded
 * backend requests. Chat message checks share one RSA key pair: startWithSignKey serves its public
 * half as the sign key, sign() signs with the private half, and messages go to IMMessageReceive
 * directly. Virtual looper time drives the login retry and the wait after login. The controller is
 * destroyed after each test, so no service outlives it.
 */
package com.lordevel.sports1.app.service;

import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.common.api.ResourceConfigApi;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.im.iminterface.IMMessageReceive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM service the app starts: logs into the IM stand-in with a token from the backend, as guest and then as the
 * user, reports the connection status, re-posts only correctly signed chat messages and retries a failed login.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorServiceTest extends BackendTest {

    private static final String TOKEN = "/-im/token";
    /** One key for all cases, as SignKeyHelper keeps the first sign key it gets for the process. */
    private static final KeyPair KEYS = newKeys();
    /**
     * Set by startAsTheAppDoes and destroyed in stopService; it stays null when a test never
     * starts the service.
     */
    private ServiceController<LiveAnchorService> controller;

    private LiveAnchorService startAsTheAppDoes() {
        // The application has already asked to start the service, so this takes that Intent rather
        // than building a new one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LiveAnchorService.class.getName(), started.getComponent().getClassName());
        // Only create() runs, so the test sees what onCreate sets in motion.
        controller = Robolectric.buildService(LiveAnchorService.class, started).create();
        return controller.get();
    }

    @After
    public void stopService() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void logsInAsGuestThenAsTheUserAndReportsTheStatus() {
        List<Integer> statuses = new ArrayList<>();
        // Observed before the start, so the first status report is not missed.
        LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).observeForever(statuses::add);
        answer(TOKEN, "\"tok\"");
        startAsTheAppDoes();
        idleUntil(() -> statuses.contains(0));
        // The first token request is the guest one, type=0.
        assertTrue(sentAll(TOKEN, "type=0"));

        UserInfo user = new Gson().fromJson("{\"uid\":77,\"nickName\":\"Kim\"}", UserInfo.class);
        LoginManager.saveUserInfo(user);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(user);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> sentAll(TOKEN, "userId=77", "type=1"));
        // The whole ordered sequence is compared, so an extra or missing report fails.
        assertEquals(List.of(1, 0, 2, 1, 0), statuses);
    }

    @Test
    public void onlyCorrectlySignedChatMessagesArePosted() throws Exception {
        List<String> posted = startWithSignKey();

        long now = ResourceConfigApi.getCurrentTime();
        // Fields are joined in alphabetical key order with &. The signed message passes only if
        // the service rebuilds exactly this string.
        String fields = "content=%s&nickname=Kim&pushTime=" + now + "&userId=5";
        IMMessageReceive.getInstance().receive(message("signed", now, sign(String.format(fields, "signed"))));
        // Signed over content "other" but carrying "forged", so the signature does not match.
        IMMessageReceive.getInstance().receive(message("forged", now, sign(String.format(fields, "other"))));
        // Correctly signed, but pushed 120000 ms ago, which is past the validTime of 60000 in the
        // sign-key config.
        IMMessageReceive.getInstance().receive(message("stale", now - 120000,
                sign("content=stale&nickname=Kim&pushTime=" + (now - 120000) + "&userId=5")));
        idleUntil(() -> posted.contains("signed"));
        // The real sleep and the idle give a late post of the forged or stale message time to
        // arrive before the list is checked.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("signed"), posted);
    }

    @Test
    public void aMessageNamingTheUserAsSenderIsPostedOnlyWhenSigned() throws Exception {
        UserInfo user = new Gson().fromJson("{\"uid\":77,\"nickName\":\"Kim\"}", UserInfo.class);
        LoginManager.saveUserInfo(user);
        List<String> posted = startWithSignKey();

        long now = ResourceConfigApi.getCurrentTime();
        // For a type-14 message from the user, the signed fields are only content, pushTime and
        // type.
        String fields = "content=%s&pushTime=" + now + "&type=14";
        IMMessageReceive.getInstance().receive(ownMessage("forged", now, sign(String.format(fields, "other"))));
        IMMessageReceive.getInstance().receive(ownMessage("signed", now, sign(String.format(fields, "signed"))));
        idleUntil(() -> posted.contains("signed"));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("signed"), posted);
    }

    @Test
    public void failedLoginIsRetriedAfterHalfAMinute() {
        // An empty token makes the login fail.
        answer(TOKEN, "\"\"");
        startAsTheAppDoes();
        idleUntil(() -> sent(TOKEN));
        shadowOf(getMainLooper()).idle();
        forgetRequests();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        // There is no retry after 29 seconds, and one second later it arrives, so the delay is
        // between 29 and 30 seconds.
        assertFalse(sent(TOKEN));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> sent(TOKEN));
    }

    /** Starts the service with the public half of KEYS as the sign key; returns the contents of the re-posted messages. */
    private List<String> startWithSignKey() {
        answer(TOKEN, "\"tok\"");
        // The key is the X.509 encoding of the public key in Base64 without line breaks, so it
        // sits in the JSON string as one line. validTime 60000 limits a message's age.
        answer("/-config/im/signKey", "{\"enabled\":true,\"validTime\":60000,\"signKey\":\""
                + Base64.encodeToString(KEYS.getPublic().getEncoded(), Base64.NO_WRAP) + "\"}");
        List<String> posted = new ArrayList<>();
        // Registered before the start, so no re-posted message is missed.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class)
                .observeForever(body -> posted.add(body.getContent()));
        startAsTheAppDoes();
        idleUntil(() -> sent(TOKEN));
        shadowOf(getMainLooper()).idle();
        return posted;
    }

    /** A type-14 message that names the logged-in user (uid 77) as its sender. */
    private static ChatMsgBody ownMessage(String content, long pushTime, String sign) {
        return new Gson().fromJson("{\"msgType\":14,\"content\":\"" + content + "\",\"userId\":\"77\","
                + "\"pushTime\":\"" + pushTime + "\",\"sign\":\"" + sign + "\"}", ChatMsgBody.class);
    }

    /**
     * Checked exceptions become AssertionError, so the static KEYS field can be initialised.
     */
    private static KeyPair newKeys() {
        try {
            return KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ChatMsgBody message(String content, long pushTime, String sign) {
        return new Gson().fromJson("{\"msgType\":0,\"content\":\"" + content + "\",\"userId\":\"5\",\"nickName\":\"Kim\","
                + "\"pushTime\":\"" + pushTime + "\",\"sign\":\"" + sign + "\"}", ChatMsgBody.class);
    }

    /**
     * SHA256withRSA over the UTF-8 bytes, encoded in Base64 without line breaks so it fits in a
     * JSON string.
     */
    private static String sign(String content) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KEYS.getPrivate());
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
