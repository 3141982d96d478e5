/*
 * Shows the detail of one system message: the title, creation time and content of a
 * SystemMessagerBean passed as a Parcelable under the "info" extra. initView must find the three
 * text views before initData fills them, and the left title-bar button closes the page.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.SystemMessagerBean;

/**
 * 系统消息 ==》 消息详情
 */
public class BaBActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    private SystemMessagerBean message;

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.log;
    }

    @Override
    protected void initData() {
        // Without the extra, message stays null and the text views keep their layout contents.
        message = getIntent().getParcelableExtra("info");
        if (message != null) {
            titleText.setText(message.getTitle());
            timeText.setText(message.getCreateTs());
            contentText.setText(message.getContent());
        }
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        titleText = findViewById(R.id.b8);
        timeText = findViewById(R.id.dcm);
        contentText = findViewById(R.id.ya);
    }
}
