/*
 * A tap stores the position plus one as an int under b_language_basket, so the first entry saves
 * 1. It then posts a MatchSettingEvent for that key, with 2, on the basketball settings channel
 * and closes. The order of m2_languages fixes the codes.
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
 * Picks the language of the basketball scores (1 简体, 2 繁体, 3 English); the pick is saved and posted on key_setting_event_basketball.
 */
public class ScoreBasketballSetLanguageDialog extends RecyclerViewDialog {

    public ScoreBasketballSetLanguageDialog(Activity activity) {
        super(activity, Arrays.asList(activity.getResources().getStringArray(R.array.m2_languages)));
        setOnItemClickListener((item, index) -> {
            SpUtil.putInt("b_language_basket", index + 1);
            LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent("b_language_basket", 2));
            dismiss();
        });
    }
}
