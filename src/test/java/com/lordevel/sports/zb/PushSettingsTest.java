/*
 * Turns off one push switch on each sport's settings screen and checks three effects: the switch's
 * boolean in SpUtil, an "on/total" count string, and a MatchSettingEvent on that sport's
 * LiveEventBus key. The event's key names the count entry, and the test reads only the last
 * recorded key. The view kn then finishes the activity. No BackendTest is involved; everything is
 * local preferences and the event bus.
 */
package com.lordevel.sports.zb;

import android.widget.CompoundButton;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;
import com.lordevel.sports.zb.ui.match.score.basketball.ScoreBasketballSetPushActivity;
import com.lordevel.sports.zb.ui.match.score.football.SBaseBSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The basketball (4) and football (6) push switches: saved, counted, posted; back closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    @Test
    public void basketballSwitchIsSavedCountedAndPosted() {
        // This switch is stored as off before the screen opens, so one of the four starts off.
        // Turning off xa6 leaves two of four on, which gives "2/4".
        SpUtil.putBoolean("b_attPushPeriod_basket", false);
        ScoreBasketballSetPushActivity activity = Robolectric.setupActivity(ScoreBasketballSetPushActivity.class);
        List<String> keys = new ArrayList<>();
        // The observer is registered after setup, and only the last recorded key is asserted.
        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class).observeForever(e -> keys.add(e.getKey()));

        ((CompoundButton) activity.findViewById(R.id.xa6)).setChecked(false);

        assertFalse(SpUtil.getBoolean("b_attPushLiveup_basket", true));
        assertEquals("2/4", SpUtil.getString("b_attPushSwitchNum_basket"));
        assertEquals("b_attPushSwitchNum_basket", keys.get(keys.size() - 1));
        activity.findViewById(R.id.kn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void footballSwitchIsSavedCountedAndPosted() {
        // Nothing is preset for football. All six start on and one is turned off, so the count
        // reads "5/6".
        SBaseBSetActivity activity = Robolectric.setupActivity(SBaseBSetActivity.class);
        List<String> keys = new ArrayList<>();
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observeForever(e -> keys.add(e.getKey()));

        ((CompoundButton) activity.findViewById(R.id.xhy)).setChecked(false);

        assertFalse(SpUtil.getBoolean("f_attPushRedcard", true));
        assertEquals("5/6", SpUtil.getString("f_attPushSwitchNum"));
        assertEquals("f_attPushSwitchNum", keys.get(keys.size() - 1));
        activity.findViewById(R.id.kn).performClick();
        assertTrue(activity.isFinishing());
    }
}
