/*
 * Loads the live-room detail for the user id in the intent and shows its system description as the
 * notice. Every outcome ends with text in the one view: the description, a placeholder string when
 * there is nothing to show, or an error message.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.LiveDetailEntityV2;
import com.lordevel.sports.user.service.UserHttpApi;

/**
 * Preview of the user's live room: the room notice as viewers see it.
 */
public class LivePreviewActivity extends SystemBarActivity {

    private TextView noticeView;
    private final UserHttpApi httpApi = new UserHttpApi();

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(R.string.account_live_preview_title));
        noticeView = findViewById(R.id.account_page_text);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // The extra key is "user_id". An absent or non-positive id skips the request and shows the
        // placeholder.
        long userId = getIntent().getLongExtra("user_id", 0);
        if (userId <= 0) {
            noticeView.setText(R.string.p7);
            return;
        }
        // The same id goes in twice, once as a string and once as a long.
        httpApi.getLiveDetail(String.valueOf(userId), userId, new LifecycleCallback<LiveDetailEntityV2>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV2 detail) {
                // A null detail and an empty description both fall back to the placeholder string.
                if (detail == null || TextUtils.isEmpty(detail.getSystemDesc())) {
                    noticeView.setText(R.string.p7);
                } else {
                    noticeView.setText(detail.getSystemDesc());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // The server message wins; an empty one falls back to a fixed string.
                noticeView.setText(TextUtils.isEmpty(msg) ? getString(R.string.p_) : msg);
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}
