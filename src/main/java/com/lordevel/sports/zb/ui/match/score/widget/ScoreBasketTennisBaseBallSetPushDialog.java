/*
 * A bottom-anchored, full-width dialog with three switches, each bound to one preference key. A
 * switch starts from its saved value, or checked when nothing is saved. It writes the new value as
 * soon as it is toggled, so closing the dialog needs no save step.
 */
package com.lordevel.sports.zb.ui.match.score.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.utils.ScoreSettingHelper;
import com.lordevel.sports.zb.R;

/**
 * The push switches of one sport (start, period end, finish), saved as they change.
 */
public class ScoreBasketTennisBaseBallSetPushDialog extends Dialog {

    public ScoreBasketTennisBaseBallSetPushDialog(Activity activity, int sportCode) {
        super(activity);
        setContentView(R.layout.m2_push_dialog);
        int[] ids = {R.id.m2_push_start, R.id.m2_push_period, R.id.m2_push_finish};
        for (int i = 0; i < ids.length; i++) {
            // ids[i] is paired with PUSH_KEYS[i], so both must keep the same order. The sportCode
            // suffix keeps each sport's three switches apart.
            String key = ScoreSettingHelper.PUSH_KEYS[i] + sportCode;
            CompoundButton button = findViewById(ids[i]);
            button.setChecked(SpUtil.getBoolean(key, true));
            button.setOnCheckedChangeListener((view, checked) -> SpUtil.putBoolean(key, checked));
        }
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
