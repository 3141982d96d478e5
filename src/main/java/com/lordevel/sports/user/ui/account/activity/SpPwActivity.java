/*
 * Starts in a fixed unavailable state with a retry button. Each retry asks ChannelInfoManager
 * again. An error or an unusable answer only rewrites the message, while a usable answer opens
 * WebActivity with the returned target and closes this screen.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.manager.CallbackWithStatus;
import com.lordevel.sports.manager.ChannelInfoManager;
import com.lordevel.sports.user.R;

/**
 * Shown when the channel sign page is not available; a retry asks again and opens the sign page
 * once the channel has one.
 */
public class SpPwActivity extends SystemBarActivity {

    /**
     * Lets callers start the page through SpPwActivity.Companion.start(activity).
     */
    public static final Companion Companion = new Companion();

    private TextView stateView;

    public static final class Companion {
        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, SpPwActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(AppUtils.getString(R.string.sc));
        stateView = findViewById(R.id.account_page_text);
        stateView.setText(R.string.account_sign_unavailable);
        TextView retryView = findViewById(R.id.account_page_action);
        retryView.setText(R.string.account_retry);
        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.account_page_action).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        // Only the retry button is handled; other clicks are ignored.
        if (v.getId() != R.id.account_page_action) {
            return;
        }
        ChannelInfoManager.INSTANCE.requestChannelInfo(new CallbackWithStatus() {
            @Override
            public void onError(@Nullable Integer status, @Nullable String msg) {
                // The server's message shows when present; otherwise the default unavailable text
                // shows.
                stateView.setText(StringUtils.isEmpty(msg) ? AppUtils.getString(R.string.account_sign_unavailable) : msg);
            }

            @Override
            public void onResult(@Nullable String target, @Nullable Integer signStatus) {
                // The null check comes first, so signStatus is never unboxed while null. Only a
                // non-empty target with status 1 counts as usable: status 0 or a blank target
                // keeps this page.
                if (StringUtils.isEmpty(target) || signStatus == null || signStatus != 1) {
                    stateView.setText(R.string.account_sign_unavailable);
                } else {
                    WebActivity.start(SpPwActivity.this, target, AppUtils.getString(R.string.sc), true, false, 1, "");
                    // Finishing removes this page, so going back from the web page does not land
                    // here again.
                    finish();
                }
            }
        });
    }
}
