package com.lordevel.sports;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the backend: a MockWebServer the app is pointed at (the sports.domain setting) before
 * the Application starts. answer(path, json) serves an envelope for a path (query left out); others get data null.
 * sent(text) tells whether a request received since the test began holds the text; tap, type and text drive screens.
 */
public abstract class BackendTest {

    protected static MockWebServer server;
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                MockResponse answer = answers.get(path);
                return answer != null ? answer : envelope(200, "null");
            }
        });
        server.start();
        System.setProperty("sports.domain", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("sports.domain");
    }

    @Before
    public void clearAnswers() {
        answers.clear();
        sent("");
        requests.clear();
    }

    /** Whether a request (method, url and body) the server received since the test began holds the text. */
    protected boolean sent(String text) {
        try {
            RecordedRequest request;
            while ((request = server.takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
                requests.add(request.getMethod() + " " + request.getRequestUrl() + " " + request.getBody().readUtf8());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return requests.stream().anyMatch(r -> r.contains(text));
    }

    /** Whether one request received since the test began holds all the texts. */
    protected boolean sentAll(String... texts) {
        sent("");
        return requests.stream().anyMatch(r -> java.util.Arrays.stream(texts).allMatch(r::contains));
    }

    /** Taps after a second has passed, so the screens' double-tap guards let the tap through. */
    protected static void tap(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Serves {"code":200,"msg":"success","data":dataJson} for the path. */
    protected static void answer(String path, String dataJson) {
        answers.put(path, envelope(200, dataJson));
    }

    /** Serves an error envelope for the path. */
    protected static void answerError(String path, int code, String msg) {
        answers.put(path, new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null}"));
    }

    private static MockResponse envelope(int code, String dataJson) {
        return new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"success\",\"data\":" + dataJson + "}");
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, or fails after 5 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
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
}
