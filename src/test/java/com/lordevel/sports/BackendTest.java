/*
 * Shared base for tests against a MockWebServer. The server starts once per class and is shut down
 * after it. Before each test, the canned answers and the static state the app keeps across tests
 * are reset. After each test, the event bus channels are reset. Requests are pulled from the
 * server only when received is called, into a list owned by the test instance. The UI helpers run
 * the main looper themselves, so screens have reacted before a test reads them.
 */
package com.lordevel.sports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.lordevel.sports.user.utils.ButtonUtils;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the backend: a MockWebServer the app is pointed at (the sports.domain setting) before
 * the Application starts. answer(path, json) serves an envelope for a path (query left out), or, keyed "GET /path" or
 * "GET /path?query", for one method (and query) only; others get data null.
 * sent(text) tells whether a request received since the test began holds the text; tap, type and text drive screens,
 * next, startFromHost and openMineTab open them.
 */
public abstract class BackendTest {

    /**
     * One server for all tests of a class.
     */
    protected static MockWebServer server;
    /**
     * Static and concurrent because the dispatcher reads it on the server's threads while the test
     * thread writes it.
     */
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * JUnit makes a new instance per test, so this list starts empty and is filled only by
     * received.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String query = request.getRequestUrl().encodedQuery();
                String methodPath = request.getMethod() + " " + path;
                // Lookup order for GET /a?x=1: first "GET /a?x=1", then "GET /a", then "/a". A
                // request without a query skips the first step.
                MockResponse answer = query == null ? null : answers.get(methodPath + "?" + query);
                answer = answer != null ? answer : answers.getOrDefault(methodPath, answers.get(path));
                // Unanswered paths get a 200 envelope with data null instead of a 404.
                return answer != null ? answer : envelope(200, "null");
            }
        });
        server.start();
        // Set before any test in the class builds an app screen, so their requests reach this
        // server. The URL ends with a slash.
        System.setProperty("sports.domain", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        // Cleared so a later class does not point at the stopped server.
        System.clearProperty("sports.domain");
    }

    @Before
    public void clearAnswers() throws Exception {
        // Only this map is emptied. A menu config installed by serveMenuConfig lives in the
        // dispatcher and survives.
        answers.clear();
        // Drains and drops requests left over from class setup or from earlier tests.
        forgetRequests();
        // Robolectric sets the clock back for each test, but ButtonUtils keeps the time of the last tap in a static:
        // forget it, or a tap of an earlier test would make this test's first tap count as a double tap.
        Field lastClickTime = ButtonUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        // The field is static, so the target object is null.
        lastClickTime.setLong(null, 0L);
        // FileProvider keeps the folders it found at its first use in a static, but each test has folders of its own.
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
    }

    /**
     * The event bus is a static that outlives the test, while the screens a test opened are never destroyed: its
     * channels are dropped, so no screen of this test hears the next test's events.
     */
    @After
    public void dropEventChannels() throws Exception {
        Field bus = LiveEventBusCore.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
    }

    /** The requests the server received since the test began (or since forgetRequests), oldest first. */
    protected List<RecordedRequest> received() {
        try {
            RecordedRequest request;
            // Each poll waits up to 10 ms, so draining ends 10 ms after the last queued request. A
            // request still in flight is picked up by a later call.
            while ((request = server.takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
                requests.add(request);
            }
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than returning a partial list.
            throw new AssertionError(e);
        }
        // Returns the live list, so clearing it, as forgetRequests does, drops the history.
        return requests;
    }

    /** Drops the requests received so far. */
    protected void forgetRequests() {
        received().clear();
    }

    /** Whether a request (request line and body) received since the test began holds the text. */
    protected boolean sent(String text) {
        return sentAll(text);
    }

    /** Whether one request (request line and body) received since the test began holds all the texts. */
    protected boolean sentAll(String... texts) {
        // The body buffer is cloned so reading it leaves it intact for later calls. All texts must
        // occur in one request: sentAll("uid", "7") is false if each text was sent in a different
        // request.
        return received().stream().map(r -> r.getRequestLine() + " " + r.getBody().clone().readUtf8())
                .anyMatch(r -> Arrays.stream(texts).allMatch(r::contains));
    }

    /** Taps after a second has passed, so the screens' double-tap guards let the tap through. */
    protected static void tap(View view) {
        // The one-second idle moves the looper clock on, so a time-based double-tap guard sees a
        // gap. The idle after the click runs what the click posted.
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

    /** The texts of the visible TextViews under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The titles of a tab layout's tabs (the TextViews of its first child). */
    protected static List<String> tabTitles(View tabLayout) {
        // Expects the tab strip as the first child, with every tab a TextView; any other child
        // fails the cast.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The text of the view with the id in a list's row, after laying the list out. */
    protected static String rowText(RecyclerView list, int position, int id) {
        // The list is measured and laid out at a fixed 480 by 800 so its view holders exist. A row
        // outside that area has no holder, and the call fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Builds the activity that from started last, which must be of the type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the recorded intent, so each start can be taken once.
        // With none recorded, the intent is null and the call fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the caller's intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the activity the starter starts from a plain host activity, as the app's callers start it. */
    protected static <T extends Activity> T startFromHost(Class<T> type, Consumer<Activity> starter) {
        // A plain Activity acts as the caller, so the screen is built from exactly the intent the
        // starter sent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return next(host, type);
    }

    /** Starts the main screen and taps the mine tab (the last one). */
    protected static RegIWebActivity openMineTab(ActivityController<RegIWebActivity> controller) {
        RegIWebActivity activity = controller.setup().get();
        // The one-second idle lets start-up work posted with a delay run before the tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup tabs = activity.findViewById(com.lordevel.sports1.R.id.c);
        // The mine tab is taken as the last child of the tab container R.id.c.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Serves the menu config from the class's start on (call it in @BeforeClass), so the Application's own start-time
     * request gets it; answers set in a test do not replace it.
     */
    protected static void serveMenuConfig(String configJson) {
        // The previous dispatcher is kept and asked for every other path, so the answers map still
        // works.
        Dispatcher others = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Checked before the answers map, so a per-test answer for /-config/menu is not
                // served while this dispatcher is installed.
                if ("/-config/menu".equals(request.getRequestUrl().encodedPath())) {
                    return envelope(200, configJson);
                }
                return others.dispatch(request);
            }
        });
    }

    /** Serves {"code":200,"msg":"success","data":dataJson} for the path. */
    protected static void answer(String path, String dataJson) {
        answers.put(path, envelope(200, dataJson));
    }

    /** Serves an error envelope for the path. */
    protected static void answerError(String path, int code, String msg) {
        // msg is inserted into the JSON as is, so a quote or backslash in it would break the body.
        answers.put(path, new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null}"));
    }

    private static MockResponse envelope(int code, String dataJson) {
        // dataJson is inserted as raw JSON: a string needs its own quotes, and "null" gives a null
        // data field.
        return new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"success\",\"data\":" + dataJson + "}");
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, or fails after 10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        // 200 rounds of about 50 ms each give the 10 s limit. The condition is checked after each
        // idle, so a condition that already holds returns after one idle.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop goes on.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }
}
