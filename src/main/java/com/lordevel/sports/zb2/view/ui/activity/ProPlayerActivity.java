/*
 * Shows the publish-success page for the material id given to start. When fromMatchSelect is true,
 * initView posts a FinishMatchEvent through EventUtil. The button opens the material's detail and
 * then finishes this page.
 */
package com.lordevel.sports.zb2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.ui.home.utils.NavigateToDetailUtil;
import com.lordevel.sports.zb2.model.entity.FinishMatchEvent;
import com.lordevel.sports.zb2.util.EventUtil;

/**
 * 发布成功: the material is published. Opened from the match selection, it closes those pages;
 * its button opens the new material.
 */
public class ProPlayerActivity extends SystemBarActivity {

    public static void start(Activity activity, String materialId, boolean fromMatchSelect) {
        Intent intent = new Intent(activity, ProPlayerActivity.class);
        intent.putExtra("id", materialId);
        intent.putExtra("fromMatchSelect", fromMatchSelect);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z2_publish_success;
    }

    @Override
    protected void initView() {
        // Defaults to false, so a page started without the extra posts nothing.
        if (getIntent().getBooleanExtra("fromMatchSelect", false)) {
            EventUtil.postFinishMatchEvent(new FinishMatchEvent());
        }
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.z2_publish_view).setOnClickListener(v -> {
            NavigateToDetailUtil.toMaterialDetail(this, getIntent().getStringExtra("id"));
            // Finishing here keeps the back button in the detail page from returning to this
            // success page.
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
    }
}
