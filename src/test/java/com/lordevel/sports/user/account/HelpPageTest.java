/*
 * Opens AccInActivity with different intents and checks which of its two forms appears. open
 * builds the activity and idles the main looper once, so work posted during setup has run before
 * any assertion. With the extra type 2 the page is titled for feedback, and submitting sends the
 * content and the contact in one POST. With no extra the page loads the test server's /h5/faq
 * address into a WebView nested somewhere inside R.id.dqm.
 */
package com.lordevel.sports.user.account;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.AccInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help page: type 1 (the default) is the FAQ web page, any other type the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class HelpPageTest extends BackendTest {

    private static AccInActivity open(Intent intent) {
        AccInActivity page = Robolectric.buildActivity(AccInActivity.class, intent).setup().get();
        // Without this idle, tasks posted during creation would still be pending when the caller
        // reads the title or the WebView.
        shadowOf(getMainLooper()).idle();
        return page;
    }

    private static String title(AccInActivity page) {
        return ((CommonTitleBar) page.findViewById(R.id.xw)).getCenterTextView().getText().toString();
    }

    @Test
    public void feedbackTypeSendsWhatTheUserWrote() {
        // Any type other than 1 selects the feedback form; 2 is the value used here.
        AccInActivity page = open(new Intent().putExtra("type", 2));
        assertEquals("意见反馈", title(page));

        type(page, R.id.account_feedback_content, "The score page is slow");
        type(page, R.id.account_feedback_contact, "ann@example.com");
        page.findViewById(R.id.account_feedback_submit).performClick();

        // The wait ends on the sent toast, and only then is the request log searched for a POST
        // carrying both typed values.
        idleUntil(() -> page.getString(R.string.u2_feedback_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sentAll("POST ", "\"The score page is slow\"", "\"ann@example.com\""));
    }

    @Test
    public void defaultTypeShowsFaqPage() {
        AccInActivity page = open(new Intent());
        assertEquals("常见问题", title(page));

        // The WebView may sit at any depth inside R.id.dqm, so it is found by searching rather
        // than by id.
        WebView web = findWebView(page.findViewById(R.id.dqm));
        // The expected address is built from the test server's URL, so the page must join its
        // backend base address with /h5/faq.
        assertEquals(server.url("/h5/faq").toString(), shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches depth-first in child order and returns the first WebView it meets, checking a child
     * before descending into it. It returns null when the subtree holds none.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView found = findWebView((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
