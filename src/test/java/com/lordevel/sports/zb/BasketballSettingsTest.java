/*
 * Drives the basketball score settings page under Robolectric. The page loads the odds companies
 * from the backend. Each control is checked for the text it shows, the value it saves in SpUtil
 * and the key it posts on the basketball settings event bus. Row pickers open a list dialog, and
 * pickInDialog taps a row inside it. The push row's count changes only after its dialog is
 * dismissed and the looper runs.
 */
package com.lordevel.sports.zb;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;
import com.lordevel.sports.zb.ui.match.score.basketball.SystemNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Basketball score settings: switches, the language/push rows and the odds-company picker. */
@RunWith(RobolectricTestRunner.class)
public class BasketballSettingsTest extends BackendTest {

    /** Taps the row of the latest list dialog at the position. */
    private static void pickInDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(com.lordevel.sports.baselib.R.id.common_list_dialog_list);
        // Gives the dialog's RecyclerView an exact size and lays it out so that its rows are bound
        // to view holders. Without a layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void switchesRowsAndOddsCompanyPicker() {
        answer("/-match/odds/company/list", "[{\"id\":31,\"name\":\"澳门\"},{\"id\":8,\"name\":\"皇冠\"}]");
        // Collects every key the page posts on the settings bus, so a switch can be checked for
        // both its saved value and its event.
        List<String> keys = new ArrayList<>();
        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class).observeForever(e -> keys.add(e.getKey()));
        SystemNotificationActivity activity = Robolectric.setupActivity(SystemNotificationActivity.class);
        idleUntil(() -> "澳门".equals(text(activity, R.id.xa9)));
        // 3/3 counts the push options turned on. Unchecking one in the push dialog and dismissing
        // it drops the count to 2/3.
        assertEquals("3/3", text(activity, R.id.lcx));

        ((CompoundButton) activity.findViewById(R.id.xay)).setChecked(true);
        assertTrue(SpUtil.getBoolean("b_matchRankShow_basket"));
        assertEquals("b_matchRankShow_basket", keys.get(keys.size() - 1));

        tap(activity, R.id.lmh);
        pickInDialog(2);
        assertEquals("English", text(activity, R.id.lm8));

        tap(activity, R.id.lck);
        ShadowDialog.getLatestDialog().<CompoundButton>findViewById(R.id.m2_push_period).setChecked(false);
        ShadowDialog.getLatestDialog().dismiss();
        shadowIdle();
        assertEquals("2/3", text(activity, R.id.lcx));

        tap(activity, R.id.xaf);
        pickInDialog(1);
        assertEquals("皇冠", text(activity, R.id.xa9));
        assertEquals(8, SpUtil.getInt("f_odd_company_id"));
        // The company picker reuses the list loaded when the page opened, so only one odds-company
        // request is sent in the whole test.
        assertEquals(1, received().stream().filter(r -> r.getPath().contains("odds/company")).count());
    }

    /**
     * Runs the main looper's pending tasks so that the row text updated after the dismissal can be
     * read.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
