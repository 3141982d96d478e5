/*
 * Reads the UserInfo that start put in the intent and shows its area code and masked mobile
 * number, or a fixed text when there is no number.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;

/**
 * The account's bound phone number, masked.
 */
public class WaActivity extends SystemBarActivity {

    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, WaActivity.class);
        // Stored under "info", the key initData reads back.
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(R.string.account_phone_title));
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        TextView phoneView = findViewById(R.id.account_page_text);
        // A missing user and an empty mobile both give the fixed s9 text.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            phoneView.setText(R.string.s9);
        } else {
            // Area code 86 gives "+86 " followed by whatever StringUtils.maskPhone returns for the
            // number.
            phoneView.setText("+" + userInfo.getAreaNo() + " " + StringUtils.maskPhone(userInfo.getMobile()));
        }
    }

    @Override
    protected void processClick(View v) {
    }
}
