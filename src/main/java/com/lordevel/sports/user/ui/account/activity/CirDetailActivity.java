/*
 * Shows a screen with a title bar and a switch that starts checked, where the title bar's left
 * button closes the screen.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.view.View;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.common.widget.SuperTextView;
import com.lordevel.sports.user.R;

public class CirDetailActivity extends SystemBarActivity {

    CommonTitleBar titleBar;
    SuperTextView toggleView;

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

                // Only the left-button action closes the screen; every other title-bar action is
                // ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }

            }
        });
        toggleView.setSwitchIsChecked(true );
        toggleView.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.xy9;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // bindEvent dereferences these fields, so it depends on initView having run before it.
        toggleView = findViewById(R.id.dqq);
        titleBar = findViewById(R.id.xw);
    }

    @Override
    protected void processClick(View v) {

    }
}
