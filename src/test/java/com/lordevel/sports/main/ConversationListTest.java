/*
 * Checks that the mine tab's messages entry opens ConversationListActivity showing a placeholder
 * while there is no conversation, and the sender's name with the last message once a private
 * message has gone through IMMessageReceive. The user is logged in through LoginManager before the
 * main activity is built, the mine tab is opened, and each tap's started intent is taken by opened
 * and built into its own ConversationListActivity. The main activity is destroyed at the end.
 */
package com.lordevel.sports.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.live.ChatMsgBody;
import com.lordevel.sports.common.im.iminterface.IMMessageReceive;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.main.message.ConversationListActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab's messages entry opens the conversation list: empty until a private message came in through IM,
 * then the sender with the last message.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest extends BackendTest {

    @Test
    public void messagesEntryListsTheConversationsTheImClientHolds() throws Exception {
        // Logged in as uid 77 with the logout flag cleared, both before the main activity exists,
        // so the mine tab is built for a logged-in user.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77,\"nickName\":\"Kim\"}", UserInfo.class));
        LoginManager.setLogout(false);
        MainScreenTest.awaitMenuConfig();
        ActivityController<RegIWebActivity> controller = Robolectric.buildActivity(RegIWebActivity.class);
        RegIWebActivity main = openMineTab(controller);
        idleUntil(() -> main.findViewById(com.lordevel.sports.user.R.id.dxw) != null);

        // ARouter keeps the context of the first Application it was started with: point it at this test's one.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        // The field is static, so the target passed to set is null.
        routerContext.set(null, RuntimeEnvironment.getApplication());

        tap(main, com.lordevel.sports.user.R.id.dxw);
        // Each tap starts a new intent and opened builds a separate activity from it, so the empty
        // list and the filled list are two instances.
        ConversationListActivity empty = opened();
        // With no conversation yet, the placeholder is visible with the no-conversation text.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.xe).getVisibility());
        assertEquals(empty.getString(R.string.v1_no_conversation), text(empty, R.id.common_placeholder_message));

        // A private message from user 5, named Lee; the second tap opens a list that reads the
        // conversations anew.
        IMMessageReceive.getInstance().receivePrivate(new Gson().fromJson(
                "{\"userId\":\"5\",\"nickName\":\"Lee\",\"content\":\"hello\"}", ChatMsgBody.class));
        tap(main, com.lordevel.sports.user.R.id.dxw);
        ConversationListActivity listed = opened();
        RecyclerView list = listed.findViewById(R.id.v1_conversations);
        // The view that was visible on the empty list is gone now that a conversation exists.
        assertEquals(View.GONE, listed.findViewById(R.id.xe).getVisibility());
        assertEquals("Lee", rowText(list, 0, R.id.v1_name));
        assertEquals("hello", rowText(list, 0, R.id.v1_message));
        controller.destroy();   // its event observers would answer the next tests' events
    }

    private static ConversationListActivity opened() {
        // getNextStartedActivity takes the intent off the application's queue; Robolectric doesn't
        // start it, so the activity is built by hand from that intent and run through setup.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConversationListActivity.class, intent).setup().get();
    }
}
