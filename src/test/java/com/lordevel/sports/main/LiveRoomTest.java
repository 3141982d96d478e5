/*
 * Exercises the live room ChannelListActivity under Robolectric against a mock backend: reaching
 * it from the anchor grid, the player and its definitions, the tabs, chat and danmu, following and
 * booking, sharing and casting, timers, the relaunch rules and the floating player. Rooms are
 * opened either through open, which goes through LiveLauncher, or built from intentFor when a test
 * needs the ActivityController itself. awaitPlayer then advances the main looper until the player
 * sits in the container that player reads. Text and option lookups walk the view tree with find,
 * and tests that save a user clear it again so later tests start as a guest.
 */
package com.lordevel.sports.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.zb1.live.AnchorLiveFragment;
import com.lordevel.sports.main.liveroom.activity.BaseLiveActivity;
import com.lordevel.sports.main.liveroom.activity.ChannelListActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;
import com.google.gson.Gson;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.manager.levitation.PIPManager;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.cast.engine.DeviceListDialog;
import com.lordevel.sports.main.ui.adapter.AnchorReservationAdapter;
import com.lordevel.sports.main.ui.fragment.AnchorInfoNewFragment;
import com.lordevel.sports.launcher.ParamsUtil;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.user.ui.login.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standard live room ChannelListActivity, opened from the news tab's anchor list through LiveLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends BackendTest {

    /**
     * Every room test answers this path, most of them with ROOM.
     */
    static final String DETAIL = "/-live/room/detail";
    /**
     * playAddr is itself a JSON string mapping definition names to stream URLs, 原画质 to o.flv and
     * 高清 to h.flv; stb 8 is expected as 主播ID:8, and fans 12 becomes 13 after a follow.
     */
    static final String ROOM = "{\"canPlay\":true,\"roomId\":\"r1\",\"liveTitle\":\"英超焦点战\",\"stb\":\"8\","
            + "\"playAddr\":\"{\\\"原画质\\\":\\\"http://localhost/o.flv\\\",\\\"高清\\\":\\\"http://localhost/h.flv\\\"}\","
            + "\"anchorDetail\":{\"userId\":\"u1\",\"nickname\":\"老张\",\"fansType\":\"0\",\"fans\":\"12\"}}";

    @Test
    public void tappedAnchorOpensItsRoomWithStreamTabsAndRows() {
        // One anchor on the 全部 tab, so the grid holds the header plus this one card.
        answer(LiveTabTest.ANCHORS, "[{\"anchorId\":\"1\",\"liveType\":1,\"title\":\"英超直播\",\"nickName\":\"老张\"}]");
        answer(DETAIL, ROOM);
        // Contribution rank rows, expected on the room's third tab.
        answer("/-live/anchor/contribution/rank", "[{\"userId\":\"9\",\"nickname\":\"土豪\",\"anchorContribution\":\"500\"}]");
        ActivityController<RegIWebActivity> main = Robolectric.buildActivity(RegIWebActivity.class).setup();
        RecyclerView grid = allAnchors(main.get()).getView().findViewById(com.lordevel.sports.baselib.R.id.common_rcv_list);
        idleUntil(() -> grid.getChildCount() == 2);
        // Child 0 is the header row; child 1 is the anchor card.
        tap(grid.getChildAt(1));
        // The intent LiveLauncher started, taken before the main screen is torn down and then used
        // to build the room.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();
        ChannelListActivity room = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();

        awaitPlayer(room);
        // The detail request carried anchorId 1 from the tapped card.
        assertTrue(sentAll(DETAIL, "anchorId=1"));
        // A guest starts on 高清.
        assertEquals("http://localhost/h.flv", player(room).getmUrl());
        assertTrue(player(room).isPlaying());
        // The stb value 8 from the detail appears as the anchor ID.
        assertEquals("主播ID:8", text(room, R.id.o9));
        SlidingTabLayout tabs = room.findViewById(R.id.o4);
        // Three tabs with 聊天 first; the pager's page 2 is expected to show the contribution rank
        // with 土豪.
        assertEquals(3, tabs.getTabCount());
        assertEquals("聊天", ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
        ((ViewPager) room.findViewById(R.id.xg)).setCurrentItem(2);
        idleUntil(() -> texts(room.findViewById(R.id.xg)).contains("土豪"));
    }

    @Test
    public void anchorTabShowsTheSeatsAndTheAnchorsMatchesWithTheBookButtonAndBooks() {
        answer(DETAIL, ROOM);
        // One hour ahead, so m1 and m2 are upcoming, while m3 has status 2 and time 0.
        long later = System.currentTimeMillis() + 3600_000L;
        // m2 differs from m1 only by its statusCode, and its row is expected to show 延期 with a
        // disabled book button; m3's row shows 直播中.
        answer("/-live/anchor/appointment/list", "[{\"matchId\":\"m1\",\"status\":\"1\",\"matchTime\":\"" + later + "\"},"
                + "{\"matchId\":\"m2\",\"status\":\"1\",\"matchTime\":\"" + later + "\",\"statusCode\":\"41\"},"
                + "{\"matchId\":\"m3\",\"status\":\"2\",\"matchTime\":\"0\"}]");
        answer("/-live/match/appointment", "\"ok\"");
        // Two VIP seats, expected as two items in the seat list.
        answer("/-live/anchor/vip/seat", "[{\"nickname\":\"甲\"},{\"nickname\":\"乙\"}]");
        // A logged-in user is saved before the room opens; it is cleared at the end because
        // LoginManager state is static and would reach later tests.
        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
        ChannelListActivity room = open("1");
        awaitPlayer(room);
        ((ViewPager) room.findViewById(R.id.xg)).setCurrentItem(1);
        // The anchor page is picked by type from the room's fragments once the pager is on page 1.
        Fragment anchorTab = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnchorInfoNewFragment).findFirst().get();
        RecyclerView rows = anchorTab.getView().findViewById(R.id.common_rcv_list);
        // Three rows, one for each appointment in the answer.
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The VIP seats sit side by side in their row.
        RecyclerView seats = anchorTab.getView().findViewById(R.id.l1_list_top);
        idleUntil(() -> seats.getAdapter().getItemCount() == 2);
        // Seat names come from nickname; the second seat reads 乙.
        assertEquals("乙", rowText(seats, 1, R.id.yd));
        // The book button and the time show; a postponed match says so and can't be booked.
        assertEquals("预约", rowText(rows, 0, R.id.g7));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.g7).getVisibility());
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lfu).getVisibility());
        assertEquals("延期", rowText(rows, 1, R.id.lfu));
        assertFalse(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.g7).isEnabled());
        assertEquals("直播中", rowText(rows, 2, R.id.lfz));
        // The postponed row, recycled for the open match, looks like the open row again.
        TextView open = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.g7);
        BaseViewHolder recycled = (BaseViewHolder) rows.findViewHolderForAdapterPosition(1);
        ((AnchorReservationAdapter) rows.getAdapter()).onBindViewHolder(recycled, 0);
        TextView reused = recycled.getView(R.id.g7);
        assertTrue(reused.isEnabled());
        // Backgrounds are compared by ConstantState, since two views loaded from the same resource
        // hold different Drawable objects that share one.
        assertEquals(background(open), background(reused));
        assertEquals(open.getCurrentTextColor(), reused.getCurrentTextColor());
        ((AnchorReservationAdapter) rows.getAdapter()).onBindViewHolder(recycled, 1);

        // Booking m1 sends its matchId in the request body and turns the button text to 已预约.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.g7));
        idleUntil(() -> "已预约".equals(rowText(rows, 0, R.id.g7)));
        assertTrue(sentAll("/-live/match/appointment", "\"matchId\":\"m1\""));
        LoginManager.saveUserInfo(null);
    }

    @Test
    public void chatShowsSentAndReceivedMessagesAndReceivedOnesAsDanmu() {
        answer(DETAIL, ROOM);
        ChannelListActivity room = open("1");
        awaitPlayer(room);
        // A sent message shows in the chat list prefixed with "Me: ".
        type(room, R.id.l1_chat_input, "好球");
        tap(room, R.id.l1_chat_send);
        idleUntil(() -> texts(room.findViewById(R.id.xg)).contains("Me: 好球"));

        // A received chat message is posted on the key the room observes; the chat line keeps
        // &nbsp; as literal text.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class)
                .post(new Gson().fromJson("{\"nickName\":\"球迷\",\"content\":\"加油&nbsp;\",\"msgType\":0}", ChatMsgBody.class));
        idleUntil(() -> texts(room.findViewById(R.id.xg)).contains("球迷: 加油&nbsp;"));
        // The same message also runs as danmu over the player, read as 加油.
        assertTrue(texts(player(room)).contains("加油"));
    }

    @Test
    public void followNeedsLoginThenFollowsTheAnchor() {
        answer(DETAIL, ROOM);
        answer("/-live/anchor/follow", "\"ok\"");
        ChannelListActivity room = open("1");
        awaitPlayer(room);
        // As a guest, the follow tap starts FeedbackActivity and no follow request goes out.
        tap(room, R.id.o7);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sent("/-live/anchor/follow"));

        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
        tap(room, R.id.o7);
        // Logged in, the same tap sends a follow for anchor user u1 and the label turns to 已关注.
        idleUntil(() -> texts(room.findViewById(R.id.o7)).contains("已关注"));
        assertTrue(sentAll("/-live/anchor/follow", "\"userId\":\"u1\""));
        // The follow view's second text is the fan count, 12 raised to 13.
        assertEquals("13", texts(room.findViewById(R.id.o7)).get(1));
        LoginManager.saveUserInfo(null);
    }

    @Test
    public void definitionIsSwitchedByHandOnlyWhenLoggedIn() {
        answer(DETAIL, ROOM);
        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
        ChannelListActivity room = open("1");
        awaitPlayer(room);
        // Logged in, the room starts on 原画质 (o.flv), whereas a guest gets 高清.
        assertEquals("http://localhost/o.flv", player(room).getmUrl());
        tap(option(room, "高清"));
        assertEquals("http://localhost/h.flv", player(room).getmUrl());
        assertEquals("高清", player(room).getDefinitionName());
        assertTrue(player(room).isPlaying());

        // After logout, choosing 原画质 leaves the stream on h.flv.
        LoginManager.saveUserInfo(null);
        tap(option(room, "原画质"));
        assertEquals("http://localhost/h.flv", player(room).getmUrl());
    }

    @Test
    public void newIntentRelaunchesOnlyAfter1300msAndADetailWithoutAnchorStillPlays() throws Exception {
        // The detail has a playAddr but no anchorDetail and no roomId, and a player is still
        // expected.
        answer(DETAIL, "{\"canPlay\":true,\"playAddr\":\"{\\\"高清\\\":\\\"http://localhost/h.flv\\\"}\"}");
        ActivityController<ChannelListActivity> controller = Robolectric.buildActivity(ChannelListActivity.class,
                intentFor("1")).setup();
        ChannelListActivity room = controller.get();
        awaitPlayer(room);

        // The launch time is taken as 100 ms ago, as a cold first start can outlast the 1300 ms window, and an
        // intent in the very millisecond of the launch is not inside the window.
        Field launched = BaseLiveActivity.class.getDeclaredField("lastLaunchTime");
        launched.setAccessible(true);
        launched.setLong(null, System.currentTimeMillis() - 100);
        // The first newIntent comes about 100 ms after the set launch time, inside 1300 ms, and is
        // ignored; after sleeping 1400 ms it is about 1500 ms, so the room finishes and starts a
        // new one for anchor 2.
        Intent other = intentFor("2");
        controller.newIntent(other);
        assertFalse(room.isFinishing());
        Thread.sleep(1400);
        controller.newIntent(other);
        assertTrue(room.isFinishing());
        Intent relaunch = shadowOf(room).getNextStartedActivity();
        assertEquals("2", ParamsUtil.getParams(relaunch, LiveParams.class).getAnchorId());
    }

    @Test
    public void shareOpensTheShareSheetAndCastingFindsNoDevice() {
        answer(DETAIL, ROOM);
        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
        ChannelListActivity room = open("1");
        awaitPlayer(room);
        // The player's "..." control opens a chooser whose wrapped intent carries the room title
        // in EXTRA_TEXT.
        tap(find(player(room), "..."));
        Intent share = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("英超焦点战"));

        // TV opens DeviceListDialog, which here shows the no-device message.
        tap(find(player(room), "TV"));
        DeviceListDialog devices = (DeviceListDialog) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceListDialog).findFirst().get();
        assertEquals(room.getString(R.string.l1_no_device), ((TextView) devices.getView().findViewById(R.id.jq)).getText().toString());
        LoginManager.saveUserInfo(null);
    }

    @Test
    public void roomNotLiveShowsTheRecommendedAnchorsWhichOpenTheirRooms() {
        // canPlay false with one recommended anchor: no player is added, and the recommendations
        // list 小李.
        answer(DETAIL, "{\"canPlay\":false,\"noPlayRecommendList\":[{\"anchorId\":\"7\",\"nickname\":\"小李\"}]}");
        ChannelListActivity room = open("1");
        idleUntil(() -> texts(room.findViewById(R.id.oi)).contains("小李"));
        assertEquals(null, player(room));
        RecyclerView anchors = room.findViewById(R.id.oi).findViewById(R.id.common_rcv_list);
        // Tapping the recommendation starts a room intent for anchor 7.
        tap(anchors.getChildAt(0));
        Intent other = shadowOf(room).getNextStartedActivity();
        assertEquals("7", ParamsUtil.getParams(other, LiveParams.class).getAnchorId());
    }

    @Test
    public void reportsWatchTimeAndAsksForViewersOnTheTimerAndLimitsGuests() {
        answer(DETAIL, ROOM);
        ChannelListActivity room = open("1");
        awaitPlayer(room);
        // Sixty seconds of main-looper time: by then a watch-time report of 30000 ms and an online
        // request for room r1 must have gone out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        idleUntil(() -> sentAll("/-live/room/watch/time", "\"watchTime\":30000") && sent("/-live/room/online?roomId=r1"));
        // 240 s more, 300 s in all, and the guest limit dialog is expected to be the latest
        // dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(240));
        TextView limit = ShadowDialog.getLatestDialog().findViewById(com.lordevel.sports.baselib.R.id.common_dialog_message);
        assertEquals(room.getString(R.string.l1_guest_limit), limit.getText().toString());
    }

    @Test
    public void recreatedRoomRelaunchesItself() {
        answer(DETAIL, ROOM);
        ActivityController<ChannelListActivity> controller = Robolectric.buildActivity(ChannelListActivity.class,
                intentFor("1")).setup();
        // A recreated room is expected to finish and start itself again with the same anchor, 1,
        // instead of rebuilding in place.
        controller.recreate();
        assertTrue(controller.get().isFinishing());
        Intent relaunch = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("1", ParamsUtil.getParams(relaunch, LiveParams.class).getAnchorId());
    }

    @Test
    public void leftRoomFloatsItsPlayerAndTakesItBackThenReleasesItOnClose() {
        answer(DETAIL, ROOM);
        // With overlay permission, pausing is expected to move the player into the floating
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ChannelListActivity> controller = Robolectric.buildActivity(ChannelListActivity.class,
                intentFor("1")).setup();
        ChannelListActivity room = controller.get();
        awaitPlayer(room);
        DanmukuVideoView player = player(room);

        controller.pause();
        // Idled so the floating window is shown before the checks run.
        shadowOf(getMainLooper()).idle();
        assertTrue(PIPManager.getInstance().isShowing());
        // The player has left the room's container.
        assertEquals(null, player(room));
        controller.resume();
        // Resume puts the same instance back and keeps it playing.
        assertEquals(player, player(room));
        assertTrue(player.isPlaying());
        // Closed without the floating window, the room releases the player it took back.
        ShadowSettings.setCanDrawOverlays(false);
        // Closed without overlay permission, the player is released to STATE_IDLE instead of
        // floating.
        controller.pause().stop().destroy();
        assertEquals(DanmukuVideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    /** The state the view's background was loaded with; null without a background. */
    private static Drawable.ConstantState background(View view) {
        return view.getBackground() == null ? null : view.getBackground().getConstantState();
    }

    /** The intent LiveLauncher starts the room with. */
    private static Intent intentFor(String anchorId) {
        // Used where a test needs the ActivityController itself, to call newIntent, recreate or
        // pause on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class);
        ParamsUtil.putParams(intent, new LiveParams(anchorId));
        return intent;
    }

    static ChannelListActivity open(String anchorId) {
        // LiveLauncher.launch runs from a host activity, so the room gets the intent the app
        // itself builds.
        return startFromHost(ChannelListActivity.class, host -> LiveLauncher.launch(host, new LiveParams(anchorId)));
    }

    /** The room loads its player 100 ms after the detail arrives. */
    static void awaitPlayer(ChannelListActivity room) {
        idleUntil(() -> {
            // Each poll moves the main-looper clock 100 ms so the delayed player load can run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return player(room) != null;
        });
    }

    private static View option(ChannelListActivity room, String definition) {
        // Only labels inside a ResolutionOptionsView count, so the same text elsewhere under the
        // container is never tapped.
        return find(room.findViewById(R.id.o0), definition, true);
    }

    private static View find(View view, String text) {
        return find(view, text, false);
    }

    /** The first TextView under the view with the text (only a definition option when optionOnly). */
    private static View find(View view, String text, boolean optionOnly) {
        // Depth-first; the first TextView whose text equals the label wins, and null comes back
        // when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && (!optionOnly || view.getParent() instanceof ResolutionOptionsView)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, optionOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static DanmukuVideoView player(ChannelListActivity room) {
        ViewGroup parent = room.findViewById(R.id.o0);
        // The player is the container's first child; an empty container means none is attached, as
        // before loading, when not live, or while floating.
        return parent.getChildCount() == 0 ? null : (DanmukuVideoView) parent.getChildAt(0);
    }

    private static AnchorLiveFragment allAnchors(RegIWebActivity main) {
        // Waits until the 全部 page exists, then looks it up again to return it.
        idleUntil(() -> find(main.getSupportFragmentManager().getFragments(), AnchorLiveFragment.class) != null);
        return find(main.getSupportFragmentManager().getFragments(), AnchorLiveFragment.class);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            // Only the page whose type argument is "0", the 全部 page, matches; isInstance is
            // checked first, so arguments are read only from AnchorLiveFragment pages.
            if (type.isInstance(fragment) && "0".equals(fragment.getArguments().getString("type"))) {
                return type.cast(fragment);
            }
            // Only fragments that are added are searched below, so getChildFragmentManager is
            // never asked of a detached one.
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
