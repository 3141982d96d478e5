/*
 * Robolectric tests of the wallet centre and of the recharge and spend records, against
 * BackendTest's backend. @Before saves a user with uid 5 and no anchor data, so each test starts
 * as a plain user unless it sets an anchor itself. openWalletCentre and openRecords start the
 * screens as the mine tab's entries do, and the tests check the tab titles, the list rows and the
 * requests sent.
 */
package com.lordevel.sports.user.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserAnchor;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.BaseBMatchActivity;
import com.lordevel.sports.user.ui.account.activity.ComCActivity;
import com.lordevel.sports.user.ui.account.activity.ExploreActivity;
import com.lordevel.sports.user.ui.account.fragment.AnchorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet centre (ComCActivity) and the recharge/spend records (ExploreActivity), opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletCentreTest extends BackendTest {

    @Before
    public void logIn() {
        // Only the uid is set; every other field stays at its default.
        UserInfo user = new UserInfo();
        user.setUid(5L);
        LoginManager.saveUserInfo(user);
        // With no anchor data the wallet centre shows only the user tab.
        LoginManager.setUserAnchor(null);
    }

    /** The mine tab's wallet entry: Intent.setClass(context, ComCActivity.class). */
    static ComCActivity openWalletCentre() {
        Intent intent = new Intent();
        // The intent names the activity in the app's package, as an explicit launch would.
        intent.setClassName("com.lordevel.sports1", ComCActivity.class.getName());
        return Robolectric.buildActivity(ComCActivity.class, intent).setup().get();
    }

    /** The mine tab's records entry: ExploreActivity.start(activity, false, 0); the recharge page passes chargeBack true. */
    static ExploreActivity openRecords(boolean chargeBack) {
        // The last argument is passed as 0 in every test.
        return startFromHost(ExploreActivity.class, host -> ExploreActivity.start(host, chargeBack, 0));
    }

    @Test
    public void walletCentreShowsTheWalletFromTheBackend() {
        // The balance 12.5 is a number in the reply and appears as the text "12.5".
        answer("/", "{\"balance\":12.5}");
        ComCActivity activity = openWalletCentre();

        // A plain user sees a single rf tab.
        assertEquals(Arrays.asList(activity.getString(R.string.rf)), tabTitles(activity.findViewById(R.id.de2)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_wallet_title).getVisibility());
        idleUntil(() -> "12.5".equals(((TextView) activity.findViewById(R.id.account_wallet_balance)).getText().toString()));
    }

    @Test
    public void anchorsGetTheAnchorTabFirst() {
        // Any UserAnchor object, even an empty one, is enough to add the anchor tab.
        LoginManager.setUserAnchor(new UserAnchor());
        ComCActivity activity = openWalletCentre();

        assertEquals(Arrays.asList(activity.getString(R.string.rj), activity.getString(R.string.rf)), tabTitles(activity.findViewById(R.id.de2)));
        ViewPager pager = activity.findViewById(R.id.deu);
        // The anchor tab is AnchorFragment at index 0 and is the one selected.
        assertTrue(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0) instanceof AnchorFragment);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void recordsTabsAndTheRechargeButton() {
        answer("/", "{\"records\":[{\"title\":\"Alipay\",\"amount\":\"30\",\"createTs\":\"2024-05-01 10:00\"}]}");
        ExploreActivity activity = openRecords(false);

        // The two record tabs are recharge and spend.
        assertEquals(Arrays.asList("充值", "消费"), tabTitles(activity.findViewById(R.id.dbm)));
        RecyclerView recharges = activity.findViewById(R.id.account_collection_list);
        idleUntil(() -> recharges.getAdapter().getItemCount() == 1);
        assertEquals("30", rowText(recharges, 0, R.id.account_record_amount));
        assertEquals("2024-05-01 10:00", rowText(recharges, 0, R.id.account_record_time));
        // The first page is asked for with pageNo=1 and a page size of 20.
        idleUntil(() -> sentAll("pageNo=1", "pageSize=20"));

        View recharge = activity.findViewById(R.id.d89);
        assertEquals(View.VISIBLE, recharge.getVisibility());
        recharge.performClick();
        // The recharge button opens BaseBMatchActivity when the screen was not opened from the
        // recharge page.
        assertEquals(BaseBMatchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.dbm)).getChildAt(0)).getChildAt(1).performClick();
        // Choosing the second tab hides the recharge button.
        assertEquals(View.GONE, recharge.getVisibility());
    }

    /** Opened from the recharge page, the recharge button goes back instead of opening a second one. */
    @Test
    public void fromTheRechargePageTheButtonGoesBack() {
        ExploreActivity activity = openRecords(true);
        activity.findViewById(R.id.d89).performClick();
        // With chargeBack true the button finishes the screen and starts nothing.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
