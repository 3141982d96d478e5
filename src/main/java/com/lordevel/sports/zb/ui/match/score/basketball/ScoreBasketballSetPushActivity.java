/*
 * Keeps four on/off switches, each stored as a boolean in SpUtil under its own basketball key.
 * initView restores each switch from storage and counts how many are on. bindEvent then attaches
 * one shared listener that saves each toggle, adjusts the count and stores it as an "n/4" summary
 * string. Each change also posts a MatchSettingEvent on the basketball settings channel.
 */
package com.lordevel.sports.zb.ui.match.score.basketball;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class ScoreBasketballSetPushActivity extends SystemBarActivity {

    /**
     * Number of switches currently on, from 0 to 4. It is seeded in initView from the stored
     * values and moved up or down by one on each toggle.
     */
    private int enabledSwitchCount = 0;

    @Override
    protected void initView() {
        TextView tvTitle = findView(R.id.k7);
        if (tvTitle != null) {
            tvTitle.setText(getString(R.string.vl));
        }
        View bar = findView(R.id.ku);
        bar.setVisibility(View.GONE);

        CompoundButton sbLiveup = findView(R.id.xa6);
        // A missing key reads as true, so on a first visit every switch shows on and the count
        // starts at 4.
        boolean isLiveup = SpUtil.getBoolean("b_attPushLiveup_basket", true);
        sbLiveup.setChecked(isLiveup);
        enabledSwitchCount += isLiveup ? 1 : 0;

        CompoundButton sbStarting = findView(R.id.xei);
        boolean isStarting = SpUtil.getBoolean("b_attPushStarting_basket", true);
        sbStarting.setChecked(isStarting);
        enabledSwitchCount += isStarting ? 1 : 0;

        CompoundButton sbPeriod = findView(R.id.xez);
        boolean isPeriod = SpUtil.getBoolean("b_attPushPeriod_basket", true);
        sbPeriod.setChecked(isPeriod);
        enabledSwitchCount += isPeriod ? 1 : 0;

        CompoundButton sbFinish = findView(R.id.xev);
        boolean isFinish =  SpUtil.getBoolean("b_attPushFinish_basket", true);
        sbFinish.setChecked(isFinish);
        enabledSwitchCount += isFinish ? 1 : 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        bindClick(R.id.kn);
        // setChecked also fires an attached listener, so attaching this only after initView's
        // restore keeps the restore from changing the stored values or the count.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> onPushSwitchChanged(buttonView, isChecked);
        ((CompoundButton)findView(R.id.xa6)).setOnCheckedChangeListener(listener);
        ((CompoundButton)findView(R.id.xei)).setOnCheckedChangeListener(listener);
        ((CompoundButton)findView(R.id.xez)).setOnCheckedChangeListener(listener);
        ((CompoundButton)findView(R.id.xev)).setOnCheckedChangeListener(listener);
    }

    /**
     * Maps the switch id to its storage key; a view with any other id leaves the key null, and
     * nothing is written or posted.
     */
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();
        String key = null;
        if (id == R.id.xa6) {
            key = "b_attPushLiveup_basket";
        } else if (id == R.id.xei) {
            key = "b_attPushStarting_basket";
        } else if (id == R.id.xez) {
            key = "b_attPushPeriod_basket";
        } else if (id == R.id.xev) {
            key = "b_attPushFinish_basket";
        }
        if (!TextUtils.isEmpty(key)) {
            SpUtil.putBoolean(key, isChecked);
            // Example: with all four on, turning one off gives 3, stored as "3/4"; turning it back
            // on gives "4/4".
            enabledSwitchCount = isChecked ? enabledSwitchCount + 1 : enabledSwitchCount - 1;
            SpUtil.putString("b_attPushSwitchNum_basket", enabledSwitchCount + "/4");
            // Tells subscribers which stored key changed so they can react to the new summary.
            LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent(
                    "b_attPushSwitchNum_basket",
                    2));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lq5;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar icons are only supported from Android M, so older versions get
        // colorPrimaryDark behind the light icons instead of white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();

        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.colorPrimaryDark)
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // The click bound in bindEvent closes the screen.
        if (id == R.id.kn) {
            finish();
        }
    }

}
