/*
 * Shows the installed app's version name under the about title; start can be called from any
 * Context.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;

/**
 * About page: the installed app version.
 */
public class URegActivity extends SystemBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, URegActivity.class);
        // Starting an activity from a non-activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(R.string.account_about_title));
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // The version is read from AppUtils on each load, not passed in.
        TextView versionView = findViewById(R.id.account_page_text);
        versionView.setText(AppUtils.getVersionName());
    }

    @Override
    protected void processClick(View v) {
    }
}
