package com.lordevel.sports.main;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.zb1.live.AnchorLiveFragment;
import com.lordevel.sports.main.liveroom.activity.ChannelListActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standard live room ChannelListActivity, opened from the news tab's anchor list through LiveLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends BackendTest {

    static final String DETAIL = "/-live/room/detail";
    static final String ROOM = "{\"canPlay\":true,\"roomId\":\"r1\",\"liveTitle\":\"英超焦点战\",\"stb\":\"8\","
            + "\"playAddr\":\"{\\\"原画质\\\":\\\"http://localhost/o.flv\\\",\\\"高清\\\":\\\"http://localhost/h.flv\\\"}\","
            + "\"anchorDetail\":{\"userId\":\"u1\",\"nickname\":\"老张\",\"fansType\":\"0\",\"fans\":\"12\"}}";

    @Test
    public void tappedAnchorOpensItsRoomWithStreamTabsAndRows() {
        answer(LiveTabTest.ANCHORS, "[{\"anchorId\":\"1\",\"liveType\":1,\"title\":\"英超直播\",\"nickName\":\"老张\"}]");
        answer(DETAIL, ROOM);
        answer("/-live/anchor/contribution/rank", "[{\"userId\":\"9\",\"nickname\":\"土豪\",\"anchorContribution\":\"500\"}]");
        RegIWebActivity main = Robolectric.buildActivity(RegIWebActivity.class).setup().get();
        RecyclerView grid = allAnchors(main).getView().findViewById(com.lordevel.sports.baselib.R.id.common_rcv_list);
        idleUntil(() -> grid.getChildCount() == 2);
        tap(grid.getChildAt(1));
        ChannelListActivity room = next(main, ChannelListActivity.class);

        awaitPlayer(room);
        assertTrue(sentAll(DETAIL, "anchorId=1"));
        // A guest starts on 高清.
        assertEquals("http://localhost/h.flv", player(room).getmUrl());
        assertTrue(player(room).isPlaying());
        assertEquals("主播ID:8", text(room, R.id.o9));
        SlidingTabLayout tabs = room.findViewById(R.id.o4);
        assertEquals(3, tabs.getTabCount());
        assertEquals("聊天", ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
        ((ViewPager) room.findViewById(R.id.xg)).setCurrentItem(2);
        idleUntil(() -> LiveTabTest.texts(room.findViewById(R.id.xg)).contains("土豪"));
    }

    @Test
    public void chatShowsSentAndReceivedMessagesAndReceivedOnesAsDanmu() {
        answer(DETAIL, ROOM);
        ChannelListActivity room = open("1");
        awaitPlayer(room);
        type(room, R.id.l1_chat_input, "好球");
        tap(room, R.id.l1_chat_send);
        idleUntil(() -> LiveTabTest.texts(room.findViewById(R.id.xg)).contains("Me: 好球"));

        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class)
                .post(new Gson().fromJson("{\"nickName\":\"球迷\",\"content\":\"加油&nbsp;\",\"msgType\":0}", ChatMsgBody.class));
        idleUntil(() -> LiveTabTest.texts(room.findViewById(R.id.xg)).contains("球迷: 加油&nbsp;"));
        assertTrue(LiveTabTest.texts(player(room)).contains("加油"));
    }

    static ChannelListActivity open(String anchorId) {
        return startFromHost(ChannelListActivity.class, host ->
                com.lordevel.sports.launcher.LiveLauncher.launch(host, new com.lordevel.sports.launcher.entity.LiveParams(anchorId)));
    }

    /** The room loads its player 100 ms after the detail arrives. */
    static void awaitPlayer(ChannelListActivity room) {
        idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return player(room) != null;
        });
    }

    static DanmukuVideoView player(ChannelListActivity room) {
        ViewGroup parent = room.findViewById(R.id.o0);
        return parent.getChildCount() == 0 ? null : (DanmukuVideoView) parent.getChildAt(0);
    }

    private static AnchorLiveFragment allAnchors(RegIWebActivity main) {
        idleUntil(() -> find(main.getSupportFragmentManager().getFragments(), AnchorLiveFragment.class) != null);
        return find(main.getSupportFragmentManager().getFragments(), AnchorLiveFragment.class);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && "0".equals(fragment.getArguments().getString("type"))) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
