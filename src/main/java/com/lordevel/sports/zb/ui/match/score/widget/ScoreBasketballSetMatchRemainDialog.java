/*
 * Unlike the index and language dialogs, a tap stores the raw position, so the first entry saves
 * 0. The value is saved as an int under BASKETBALL_MATCH_REMIND_TYPE_basket. A MatchSettingEvent
 * for that key, with 2, is then posted on the basketball settings channel and the dialog closes.
 */
package com.lordevel.sports.zb.ui.match.score.widget;

import android.app.Activity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;

import java.util.Arrays;

/**
 * Picks which basketball matches remind (0 all, 1 followed, 2 none); the pick is saved and posted on key_setting_event_basketball.
 */
public class ScoreBasketballSetMatchRemainDialog extends RecyclerViewDialog {

    public ScoreBasketballSetMatchRemainDialog(Activity activity, int type) {
        super(activity, Arrays.asList(activity.getResources().getStringArray(R.array.m2_remind_types)));
        setOnItemClickListener((item, index) -> {
            SpUtil.putInt("BASKETBALL_MATCH_REMIND_TYPE_basket", index);
            LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent("BASKETBALL_MATCH_REMIND_TYPE_basket", 2));
            dismiss();
        });
    }
}
