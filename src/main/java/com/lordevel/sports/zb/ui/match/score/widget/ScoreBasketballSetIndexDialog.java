/*
 * A tap stores the tapped position plus one, as a string, under f_index_type. It then posts a
 * MatchSettingEvent naming that key, with 2, on the basketball settings channel, and closes the
 * dialog.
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
 * Picks the index type the scores show ("1" handicap, "2" European, "3" total); the pick is saved
 * and posted on key_setting_event_basketball.
 */
public class ScoreBasketballSetIndexDialog extends RecyclerViewDialog {

    public ScoreBasketballSetIndexDialog(Activity activity) {
        super(activity, Arrays.asList(activity.getResources().getStringArray(R.array.m2_index_types)));
        setOnItemClickListener((item, index) -> {
            // For example, the second entry (index 1) is stored as "2", so the order of
            // m2_index_types decides the saved codes.
            SpUtil.putString("f_index_type", String.valueOf(index + 1));
            LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent("f_index_type", 2));
            dismiss();
        });
    }
}
