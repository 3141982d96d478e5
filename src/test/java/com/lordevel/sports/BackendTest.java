package com.lordevel.sports;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
 */
public abstract class BackendTest {

    protected static MockWebServer server;
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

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
