/*
 * Walks from the main screen to the home page's second tab and waits until the three short videos
 * served for LIST are bound. It then taps the second cover and replays the Intent that tap
 * started, building LiveSummaryActivity from it. The player has to request and play v2, the tapped
 * video, on its own page 1, not the first video. Pausing the player activity must then stop
 * playback and mute it. Each playUrl points back at the same `server` the test answers, so no
 * request leaves the test.
 */
package com.lordevel.sports.micro_video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.micro_video.activity.LiveSummaryActivity;
import com.lordevel.sports.micro_video.fragment.MicroVideoHomeFragment;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab's 短视频 page lists the backend's short videos; a tap opens the vertical player on that video.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest extends BackendTest {

    /**
     * The list request is matched by this path and answered with VIDEOS.
     */
    static final String LIST = "/-news/microvideo/list";
    /**
     * Three entries, so list position 1 is v2 "Second". v1 and v3 share userId "11", which gives
     * two videos the same author nickname, "Author11".
     */
    static final String VIDEOS = "{\"list\":["
            + video("v1", "First", "11") + "," + video("v2", "Second", "12") + "," + video("v3", "Third", "11") + "]}";

    /**
     * Builds one list entry by concatenation, without escaping, so ids and titles must not contain
     * quotes or backslashes. The counts are sent as strings. For example, video("v2", "Second",
     * "12") gives nickName "Author12" and a playUrl of server.url("/video/v2.mp4").
     */
    static String video(String id, String title, String userId) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"userId\":\"" + userId + "\",\"playUrl\":\""
                + server.url("/video/" + id + ".mp4") + "\",\"likeCount\":\"5\",\"commentCount\":\"2\","
                + "\"sharesCount\":\"9\",\"user\":{\"nickName\":\"Author" + userId + "\"}}";
    }

    @Test
    public void listedVideoOpensThePlayerOnIt() {
        // Registered before the activity is built, so the very first list request already gets the
        // three videos.
        answer(LIST, VIDEOS);
        ActivityController<RegIWebActivity> mainController = Robolectric.buildActivity(RegIWebActivity.class).setup();
        RegIWebActivity main = mainController.get();
        ViewPager mainPager = main.findViewById(com.lordevel.sports1.R.id.l);
        Fragment home = ((FragmentStatePagerAdapter) mainPager.getAdapter()).getItem(mainPager.getCurrentItem());
        ViewPager homePager = home.getView().findViewById(R.id.lng);
        // The short-video page is the home pager's item 1; the instanceof check guards against the
        // tabs being reordered.
        homePager.setCurrentItem(1);
        Fragment page = ((FragmentStatePagerAdapter) homePager.getAdapter()).getItem(1);
        assertTrue(page instanceof MicroVideoHomeFragment);
        RecyclerView covers = page.getView().findViewById(R.id.v1_micro_videos);
        // The list loads asynchronously, so the test waits for all three rows before reading row
        // 1's title.
        idleUntil(() -> covers.getAdapter().getItemCount() == 3);
        assertEquals("Second", rowText(covers, 1, R.id.v1_cover_title));

        // The tap must pass the list position as the string "1" under "position", inside a Map
        // sent as the serializable "params" extra.
        covers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveSummaryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((Map<?, ?>) intent.getSerializableExtra("params")).get("position"));

        // Building the player from the captured Intent gives it exactly the extras the list sent.
        ActivityController<LiveSummaryActivity> controller = Robolectric.buildActivity(LiveSummaryActivity.class, intent).setup();
        LiveSummaryActivity player = controller.get();
        RecyclerView pages = player.findViewById(R.id.xyc);
        // Waits for a play request carrying id=v2, which shows the player opened on the tapped
        // video.
        idleUntil(() -> sentAll("/-news/microvideo/play", "id=v2"));
        // The player's page 1 lines up with list position 1, so the view there must be the one
        // that is playing.
        DKVideoView shown = playerAt(pages, 1);
        assertTrue(shown.isPlaying());
        assertEquals("Second", ((TextView) pages.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.v1_video_title)).getText().toString());

        controller.pause();
        assertFalse(shown.isPlaying());
        assertTrue(shown.isMute());
        mainController.destroy();   // its event observers would answer the next tests' events
    }

    /**
     * Returns the video view inside the page at that adapter position. The holder is null for a
     * page that is not laid out, and the call then throws a NullPointerException.
     */
    static DKVideoView playerAt(RecyclerView pages, int position) {
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.og);
    }
}
