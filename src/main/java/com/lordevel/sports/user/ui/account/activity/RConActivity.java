/*
 * Shows the text of one system message that the caller passes as a serializable intent extra, with
 * a title bar whose left button closes the screen.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.MySystemMessageInfo;

public class RConActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView contentView;
    private MySystemMessageInfo message;
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
    @Override
    public int getLayoutId() {
        return R.layout.xpj;
    }
    /**
     * initData reads the message back with getSerializableExtra under the same "info" key.
     */
    public static void start(Activity act, MySystemMessageInfo message) {
        Intent intent = new Intent();
        intent.setClass(act, RConActivity.class);
        intent.putExtra("info", message);
        act.startActivity(intent);
    }
    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        //获取消息
        message = (MySystemMessageInfo) intent.getSerializableExtra("info");
        // A launch without the extra gives null, and the text view then keeps whatever the layout
        // sets.
        if (message != null) {
            contentView.setText(message.getContent());
        }
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        // initData writes into contentView, so this lookup has to have happened by then.
        contentView = findViewById(R.id.ya);
    }
}
