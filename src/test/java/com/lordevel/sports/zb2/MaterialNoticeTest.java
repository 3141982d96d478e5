/*
 * Covers three small pieces: AuthRealNameActivity's orientation and close button, delivery of a
 * FinishMatchEvent through EventUtil, and the string and colour helpers in Utils. The event check
 * needs a resumed owner and an idle main looper before it looks at what arrived.
 */
package com.lordevel.sports.zb2;

import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.model.entity.FinishMatchEvent;
import com.lordevel.sports.zb2.util.EventUtil;
import com.lordevel.sports.zb2.util.Utils;
import com.lordevel.sports.zb2.view.ui.activity.AuthRealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name notice page, the finish-match-select event and the text rules of Utils. */
@RunWith(RobolectricTestRunner.class)
public class MaterialNoticeTest extends MaterialBackendTest {

    @Test
    public void realNameNoticeIsPortraitAndBackClosesIt() {
        AuthRealNameActivity notice = startFromOwner(AuthRealNameActivity.class, AuthRealNameActivity::start);
        // The page requests portrait itself; a tap on xym then finishes it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, notice.getRequestedOrientation());
        tap(notice, R.id.xym);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void finishMatchEventReachesItsObserver() {
        // setup() takes the owner to resumed, so an observer tied to it is active when the event
        // is posted.
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<FinishMatchEvent> seen = new ArrayList<>();
        EventUtil.observeFinishMatchEvent(owner, seen::add);
        FinishMatchEvent event = new FinishMatchEvent();
        EventUtil.postFinishMatchEvent(event);
        // Delivery goes through the main looper, so the looper must run before the list is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, seen.size());
        // assertSame checks that the observer got the posted object itself.
        assertSame(event, seen.get(0));
    }

    @Test
    public void textRules() {
        assertEquals("", Utils.nullStringToEmpty(null));
        // Only null and the literal text "NULL" become empty; any other text passes through
        // unchanged.
        assertEquals("", Utils.nullStringToEmpty("NULL"));
        assertEquals("Ann", Utils.nullStringToEmpty("Ann"));
        assertEquals("--", Utils.orDefaultText(""));
        // Only the empty string falls back to "--". A single space is kept, so nothing is trimmed.
        assertEquals(" ", Utils.orDefaultText(" "));
        // two bytes per Chinese character in GBK: a budget of 2 keeps two of them, or four letters
        assertEquals("汉字", Utils.truncateToGbkBytes("汉字汉字", 2));
        assertEquals("ab汉", Utils.truncateToGbkBytes("ab汉字", 2));
        // All three results are four GBK bytes, twice the budget: "ab汉" is 1+1+2, and "abcd ef"
        // stops before the space.
        assertEquals("abcd", Utils.truncateToGbkBytes("abcd ef", 2));
        // Six hex digits, with or without "#", parse to an opaque colour. Bad text and null give
        // the fallback.
        assertEquals(0xFF112233, Utils.parseColorOr("112233", 0));
        assertEquals(0xFF112233, Utils.parseColorOr("#112233", 0));
        assertEquals(7, Utils.parseColorOr("zz", 7));
        assertEquals(7, Utils.parseColorOr(null, 7));
    }
}
