/*
 * Runnable harness. Class setup starts BackendStandIn and sets sports.domain before Robolectric
 * builds the app. The only test opens RegIWebActivity, gives background requests time to answer,
 * then prints the text of every visible view as an indented tree. The backend is stopped after the
 * class.
 */
package com.lordevel.sports;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordevel.backend.BackendStandIn;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start command: starts the backend stand-in with the data file named by -Dbackend.data (none: empty),
 * points the app at it, starts the Application and the main screen in Robolectric, and prints what the screen shows.
 * Not part of the test run (see the surefire excludes); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        String data = System.getProperty("backend.data", "");
        // Port 0 lets the backend choose a free port, which getPort then reports. An empty
        // property passes null for the data file.
        backend = BackendStandIn.start(0, data.isEmpty() ? null : new File(data));
        // Set in class setup, which runs before the test builds the activity, so the screen's
        // requests go to the local backend.
        System.setProperty("sports.domain", "http://localhost:" + backend.getPort() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        RegIWebActivity activity = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        // Forty rounds of idling with 50 ms sleeps give the io threads about two seconds to answer
        // and have their results delivered on the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        StringBuilder out = new StringBuilder("== What the main screen shows ==\n");
        print(activity.getWindow().getDecorView(), 0, out);
        System.out.println(out);
    }

    private static void print(View view, int depth, StringBuilder out) {
        // Views that are not VISIBLE, or that have no visible rectangle on screen, are skipped
        // together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each tree level adds two spaces of indent, and views in the selected state get a
            // marker.
            out.append("  ".repeat(depth)).append(((TextView) view).getText())
                    .append(view.isSelected() ? "  [selected]" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
