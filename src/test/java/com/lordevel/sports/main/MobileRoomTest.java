/*
 * Starts IComActivity with LiveParams for anchor a1 through start(), after the room detail path
 * has been stubbed, and checks the player, the drawer, the gesture tip, chat and the error pages.
 * Each test stubs DETAIL before start, because the room requests it with anchorId=a1 when
 * launched. The gesture tip's flag persists in SpUtil, so the second start in the first test must
 * not show the tip again.
 */
package com.lordevel.sports.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.launcher.ParamsUtil;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.main.liveroom.activity.ChannelListActivity;
import com.lordevel.sports.main.liveroom.activity.IComActivity;
import com.lordevel.sports.main.widget.LiveRoomGestureDialog;
import com.tencent.superplayer.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The mobile room IComActivity, started with LiveParams as ParamsUtil puts them: the detail, the 原画质 stream, the
 * drawer with the anchor and chat, the one-time gesture tip, and its error pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileRoomTest extends BackendTest {

    private static final String DETAIL = "/-live/room/detail";
    /**
     * playAddr is itself a JSON string that maps quality names to URLs, so its quotes are escaped
     * twice; here it holds only the 原画质 key.
     */
    private static final String PLAYABLE = "{\"canPlay\":true,\"roomId\":\"r1\",\"anchorHot\":\"888\","
            + "\"playAddr\":\"{\\\"原画质\\\":\\\"http://localhost/live.flv\\\"}\",\"anchorDetail\":{\"nickname\":\"小美\"}}";

    private IComActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IComActivity.class);
        // Params are stored through ParamsUtil, the same way callers such as the live tab do.
        ParamsUtil.putParams(intent, new LiveParams("a1"));
        return Robolectric.buildActivity(IComActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheOriginalStreamWithAnchorAndChatInTheDrawerAndTipsOnce() {
        answer(DETAIL, PLAYABLE);
        IComActivity room = start();
        // Waits until R.id.om holds one child, then reads that child as a SuperPlayerView.
        idleUntil(() -> ((ViewGroup) room.findViewById(R.id.om)).getChildCount() == 1);
        assertTrue(sentAll(DETAIL, "anchorId=a1"));
        SuperPlayerView player = (SuperPlayerView) ((ViewGroup) room.findViewById(R.id.om)).getChildAt(0);
        assertTrue(player.isPlaying());
        assertEquals("小美", text(room, R.id.l0e));
        // The DrawerLayout must be open on the right side, and the latest dialog must be the
        // gesture tip.
        assertTrue(((DrawerLayout) room.findViewById(R.id.oc)).isDrawerOpen(Gravity.RIGHT));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveRoomGestureDialog);
        // Showing the tip sets KEY_GESTURE_TIP_ to true.
        assertTrue(SpUtil.getBoolean("KEY_GESTURE_TIP_", false));

        type(room, R.id.l1_chat_input, "加油");
        tap(room, R.id.l1_chat_send);
        // A sent chat line appears as the first row, prefixed with "Me: ".
        assertEquals("Me: 加油", ((TextView) ((ViewGroup) room.findViewById(R.id.common_rcv_list)).getChildAt(0)).getText().toString());

        room.finish();
        // Resets the latest dialog so that the check below only sees dialogs from the second room.
        ShadowDialog.reset();
        IComActivity again = start();
        idleUntil(() -> ((ViewGroup) again.findViewById(R.id.om)).getChildCount() == 1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LiveRoomGestureDialog);
    }

    @Test
    public void missingStreamAndFailedDetailShowErrorPagesAndRetryLoads() {
        // canPlay is true but the only key is 高清 and there is no 原画质, so the room shows the
        // address-failure message and adds no player.
        answer(DETAIL, "{\"canPlay\":true,\"playAddr\":\"{\\\"高清\\\":\\\"http://localhost/hd.flv\\\"}\"}");
        IComActivity room = start();
        idleUntil(() -> text(room, com.lordevel.sports.baselib.R.id.common_placeholder_message).equals("获取播放地址失败，请稍后再试"));
        assertEquals(0, ((ViewGroup) room.findViewById(R.id.om)).getChildCount());

        // On a 500 answer the placeholder shows the body text as its message, and retry requests
        // the detail again.
        answerError(DETAIL, 500, "房间不存在");
        tap(room, com.lordevel.sports.baselib.R.id.common_placeholder_retry);
        idleUntil(() -> text(room, com.lordevel.sports.baselib.R.id.common_placeholder_message).equals("房间不存在"));

        answer(DETAIL, PLAYABLE);
        tap(room, com.lordevel.sports.baselib.R.id.common_placeholder_retry);
        idleUntil(() -> ((ViewGroup) room.findViewById(R.id.om)).getChildCount() == 1);
    }

    @Test
    public void streamThatCanNotPlayHereGoesToTheStandardRoom() {
        // With canPlay false the room finishes itself and starts ChannelListActivity with the same
        // anchor id.
        answer(DETAIL, "{\"canPlay\":false}");
        IComActivity room = start();
        idleUntil(room::isFinishing);
        Intent standard = org.robolectric.Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), standard.getComponent().getClassName());
        assertEquals("a1", ParamsUtil.getParams(standard, LiveParams.class).getAnchorId());
    }
}
