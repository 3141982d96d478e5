/*
 * Checks two football settings screens: the data-tracking switch stores its state in the
 * preferences and lists its event rows, and the host-team sound picker saves the chosen sound,
 * posts a settings event and plays the sound. The second test installs its spies on the media
 * shadow and the event bus before it builds the activity, because both the post and the play
 * happen during the tap.
 */
package com.lordevel.sports.zb;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;
import com.lordevel.sports.zb.ui.match.score.football.HotKeywordActivity;
import com.lordevel.sports.zb.ui.match.score.football.LiveSquareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Football data tracking and the goal-sound picker. */
@RunWith(RobolectricTestRunner.class)
public class FootballSettingsTest extends BackendTest {

    @Test
    public void dataTrackingSwitchIsSavedAndTheEventsListed() {
        HotKeywordActivity activity = Robolectric.setupActivity(HotKeywordActivity.class);
        RecyclerView list = activity.findViewById(R.id.xyy);

        ((CheckBox) activity.findViewById(R.id.xxb)).setChecked(false);

        // The default passed here is true, so the assertion only passes if unchecking the box
        // really wrote false; a key that was never written would read true.
        assertFalse(SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true));
        assertEquals("进球", rowText(list, 0, R.id.m2_text));
    }

    @Test
    public void pickedHostSoundIsSavedPostedAndPlayed() {
        List<DataSource> played = new ArrayList<>();
        // Every data source the shadow player is asked to load is recorded and given a default
        // MediaInfo. The shadow can then prepare any sound, and the test can count how many plays
        // were started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        List<String> keys = new ArrayList<>();
        // The observer is attached before the activity is built, and the last key is read
        // afterwards, so an earlier post with another key cannot satisfy the check.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observeForever(e -> keys.add(e.getKey()));
        LiveSquareActivity activity = Robolectric.buildActivity(LiveSquareActivity.class,
                new Intent().putExtra("type", "f_hostTeamVoice")).setup().get();
        assertEquals(activity.getString(R.string.vk), text(activity, R.id.k7));

        tap(activity, R.id.xh3);

        assertEquals(4, SpUtil.getInt("f_hostTeamVoice"));
        assertEquals("f_hostTeamVoice", keys.get(keys.size() - 1));
        // Exactly one play is expected: the tap starts a single sound.
        assertEquals(1, played.size());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.xhn).getVisibility());
    }
}
