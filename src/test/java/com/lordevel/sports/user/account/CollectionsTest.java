/*
 * Checks the two collection entries of the mine tab for a logged-in user with uid 77. Tapping
 * R.id.dxc or R.id.dxe only records a started InGalActivity intent, so the test builds each page
 * itself from that intent. For collections it answers the list request, waits for one row, then
 * checks the title, the three tabs, the row and the query the request carried. For history it
 * checks only the title and the two tabs.
 */
package com.lordevel.sports.user.account;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.InGalActivity;
import com.lordevel.sports1.app.ui.main.RegIWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's two collection entries open /USER/UserCollectionList: type 1 my collections, type 2 my browse history. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends BackendTest {

    /**
     * Reads the centre text of the CommonTitleBar at R.id.xw; this title is what tells the two
     * pages apart.
     */
    private static String title(InGalActivity page) {
        return ((CommonTitleBar) page.findViewById(R.id.xw)).getCenterTextView().getText().toString();
    }

    @Test
    public void mineTabEntriesOpenCollectionsAndHistory() {
        UserInfo user = new UserInfo();
        // The query check below expects this uid, as the string 77, as the first parameter value.
        user.setUid(77L);
        LoginManager.saveUserInfo(user);
        RegIWebActivity main = openMineTab(Robolectric.buildActivity(RegIWebActivity.class));

        main.findViewById(R.id.dxc).performClick();
        Intent collections = shadowOf(main).getNextStartedActivity();
        assertEquals(InGalActivity.class.getName(), collections.getComponent().getClassName());
        forgetRequests();   // requests of the mine tab
        // Answered after the mine tab's requests are cleared and before the page is built, so the
        // page's list request gets this one-row reply.
        answer("/", "[{\"title\":\"Derby report\"}]");
        InGalActivity page = Robolectric.buildActivity(InGalActivity.class, collections).setup().get();
        RecyclerView list = page.findViewById(R.id.account_collection_list);
        // The reply arrives asynchronously, so the test waits for the adapter count to reach one
        // before reading the row.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("我的收藏", title(page));
        assertEquals(3, ((SlidingTabLayout) page.findViewById(R.id.dep)).getTabCount());
        assertEquals("Derby report", rowText(list, 0, R.id.account_message_title));
        // The first tab asks for the user's type-1 items (the pager may ask for the next tab's too, in any order).
        assertTrue(received().stream().map(r -> r.getRequestUrl().queryParameterValues(""))
                .anyMatch(sent -> sent.size() > 1 && sent.get(0).equals("77") && sent.get(1).equals("1")));

        // Uses the same main activity. The collections intent was already taken from the
        // started-activity queue, so the next intent is the history page's.
        main.findViewById(R.id.dxe).performClick();
        InGalActivity history = Robolectric.buildActivity(InGalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("我的浏览", title(history));
        assertEquals(2, ((SlidingTabLayout) history.findViewById(R.id.dep)).getTabCount());
    }
}
