/*
 * Shows a fixed prompt screen locked to portrait: the top layout is pushed below a 44dp bar plus
 * the status bar, the back view finishes the activity, and five TextViews are filled from static
 * StringChartEncrypt fields. It loads no data and handles no other events.
 */
package com.lordevel.sports.zb2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.statusbar.StatusBarUtils;
import com.lordevel.sports.common.utils.ScreenUtils;
import com.lordevel.sports.zb1.R;

/**
 * 实名认证提示界面
 */
public class AuthRealNameActivity extends SystemBarActivity {

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Launches from a Fragment via its host activity or from an Activity; a null owner or any
     * other owner type does nothing.
     */
    public static void start(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            FragmentActivity context = ((Fragment) owner).getActivity();
            ((Fragment) owner).startActivity(new Intent(context, AuthRealNameActivity.class));
        } else if (owner instanceof Activity) {
            ((Activity) owner).startActivity(new Intent((Activity) owner, AuthRealNameActivity.class));
        }
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // The orientation request is wrapped so a thrown exception is only logged and the screen
        // keeps its current orientation.
        try {
            //竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lzm;
    }

    @Override
    protected void initView() {
        try {
            // The top margin is 44dp in pixels plus the status bar height; at density 3 that is
            // about 132 px, plus for instance a 72 px status bar, giving 204 px. The cast needs a
            // FrameLayout parent; otherwise the exception is logged and the margin stays as laid
            // out.
            int offset = ScreenUtils.dp2px(getContext(), 44.0F);
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            View topLayout = findView(R.id.xyi);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
            layoutParams.topMargin = offset + statusBarHeight;
            topLayout.setLayoutParams(layoutParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        findViewById(R.id.xym).setOnClickListener(view -> onBackClick(view));
        ((TextView) findView(R.id.xyw)).setText(StringChartEncrypt.c_r);
        ((TextView) findView(R.id.xyz)).setText(StringChartEncrypt.prompt0);
        ((TextView) findView(R.id.xyv)).setText(StringChartEncrypt.prompt1);
        ((TextView) findView(R.id.xyt)).setText(StringChartEncrypt.prompt2);
        ((TextView) findView(R.id.xyd)).setText(StringChartEncrypt.prompt3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }
}
