/*
 * Shows six football push switches and keeps a running count of how many are on. initView restores
 * each switch from its SpUtil key, with every key defaulting to on, and tallies the checked ones.
 * bindEvent then attaches one listener that saves a toggled switch, adjusts the count by one,
 * stores it as "n/6" under "f_attPushSwitchNum" and posts that key on the football channel. The
 * tally has to come from the restored states before any toggle adjusts it.
 */
package com.lordevel.sports.zb.ui.match.score.football;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 足球通知设置类
 */
public class SBaseBSetActivity extends SystemBarActivity {

    /**
     * Starts at 0 and is filled in initView; when no key has been stored yet it reaches 6.
     */
    private int enabledCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.lqz;
    }

    @Override
    protected void initView() {
        TextView title = findView(R.id.k7);
        title.setText(getString(R.string.vl));
        View ivMore = findView(R.id.ku);
        ivMore.setVisibility(View.GONE);

        CompoundButton cbMatchLineup = findView(R.id.xa6);
        boolean checkedMatchLineup = SpUtil.getBoolean("f_attPushLiveup", true);
        cbMatchLineup.setChecked(checkedMatchLineup);
        enabledCount += checkedMatchLineup ? 1 : 0;

        CompoundButton cbPushStart = findView(R.id.xei);
        boolean checkedPushStart = SpUtil.getBoolean("f_attPushStart", true);
        cbPushStart.setChecked(checkedPushStart);
        enabledCount += checkedPushStart ? 1 : 0;

        CompoundButton cbPauseMid = findView(R.id.xez);
        boolean checkedPauseMid = SpUtil.getBoolean("f_attPushMidfield", true);
        cbPauseMid.setChecked(checkedPauseMid);
        enabledCount += checkedPauseMid ? 1 : 0;

        CompoundButton cbPushEnd = findView(R.id.xev);
        boolean checkedPushEnd = SpUtil.getBoolean("f_attPushFinish", true);
        cbPushEnd.setChecked(checkedPushEnd);
        enabledCount += checkedPushEnd ? 1 : 0;

        CompoundButton cbPushGoal = findView(R.id.xhp);
        boolean checkedPushGoal = SpUtil.getBoolean("f_attPushScore", true);
        cbPushGoal.setChecked(checkedPushGoal);
        enabledCount += checkedPushGoal ? 1 : 0;

        CompoundButton cbRedCard = findView(R.id.xhy);
        boolean checkedRedCard = SpUtil.getBoolean("f_attPushRedcard", true);
        cbRedCard.setChecked(checkedRedCard);
        enabledCount += checkedRedCard ? 1 : 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.kn) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        bindClick(findView(R.id.kn));
        // Ids outside the six leave key null, so nothing is saved, counted or posted.
        CompoundButton.OnCheckedChangeListener changeListener = (compoundButton, isChecked) -> {
                int id = compoundButton.getId();
                String key = null;
                if (id == R.id.xa6) {
                    key = "f_attPushLiveup";
                } else if (id == R.id.xei) {
                    key = "f_attPushStart";
                } else if (id == R.id.xez) {
                    key = "f_attPushMidfield";
                } else if (id == R.id.xev) {
                    key = "f_attPushFinish";
                }else if (id == R.id.xhp) {
                    key = "f_attPushScore";
                } else if (id == R.id.xhy) {
                    key = "f_attPushRedcard";
                }
                if (!TextUtils.isEmpty(key)) {
                    SpUtil.putBoolean(key, isChecked);
                    // CompoundButton calls this only on an actual state change, so adding or
                    // subtracting one keeps the count in step; e.g. with all six on, turning off
                    // the goal switch gives 5 and stores "5/6".
                    enabledCount += isChecked ? 1 : -1;
                    SpUtil.putString("f_attPushSwitchNum", enabledCount + "/6");
                    // The event carries the count key rather than the key of the switch that was
                    // toggled.
                    LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_attPushSwitchNum", 1));
                }
        };

        ((CompoundButton)findView(R.id.xa6)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton)findView(R.id.xei)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton)findView(R.id.xez)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton)findView(R.id.xev)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton)findView(R.id.xhp)).setOnCheckedChangeListener(changeListener);
        ((CompoundButton)findView(R.id.xhy)).setOnCheckedChangeListener(changeListener);
    }
}
