/*
 * Sets up the football data-tracking settings screen: a switch persists "FOOTBALL_DATA_TRACKING"
 * (default on) and mirrors it into Constants.ScoreSetConstant. A keyword panel is shown by tapping
 * xh6 and hidden by tapping the panel itself, and initData fills the list from
 * DataTrackingProvider. All listeners are attached in initView, which is why bindEvent is empty.
 */
package com.lordevel.sports.zb.ui.match.score.football;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.statusbar.StatusBarUtils;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.match.score.adapter.DatatrackingAdapter;
import com.lordevel.sports.zb.ui.match.scorelist.ui.football.DataTrackingProvider;
import com.lordevel.sports.zb.utils.Constants;

public class HotKeywordActivity extends SystemBarActivity {

    LinearLayout keywordPanel;
    RecyclerView recyclerView;
    private DatatrackingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.lqt;
    }

    @Override
    protected void initView() {
        View statusBarView = findViewById(R.id.k4);
        findViewById(R.id.ki).setVisibility(View.GONE);
        TextView title = findViewById(R.id.k7);
        title.setText("数据跟踪设置");

        // Sizes the status-bar placeholder to the real status bar height.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);

        recyclerView = findView(R.id.xyy);

        CheckBox checkBox = findView(R.id.xxb);
        checkBox.setChecked(SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true));
        // Attached after setChecked, so restoring the saved value neither vibrates nor rewrites
        // it; each real toggle vibrates, updates the constant and saves the new value.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VibratorManager.INSTANCE.vibrate();
            Constants.ScoreSetConstant.INSTANCE.setIsDataTrack(isChecked);
            SpUtil.putBoolean("FOOTBALL_DATA_TRACKING", isChecked);
        });

        keywordPanel = findView(R.id.qn);
        keywordPanel.setOnClickListener((view1) -> hideKeywordPanel(view1));
        findView(R.id.xh6).setOnClickListener((view1) -> showKeywordPanel(view1));
    }

    private void hideKeywordPanel(View view) {
        keywordPanel.setVisibility(View.GONE);
    }

    private void showKeywordPanel(View view) {
        keywordPanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The adapter receives the provider's list once here; nothing in this screen reloads it
        // later.
        adapter = new DatatrackingAdapter(DataTrackingProvider.INSTANCE.getDataTrackingList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {

    }
}
