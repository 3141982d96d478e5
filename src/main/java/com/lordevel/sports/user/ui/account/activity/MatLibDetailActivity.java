package com.lordevel.sports.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.zb1.data.PersonalInfo;

/**
 * A user's follow list (type 1) or fans list (type 2).
 */
public class MatLibDetailActivity extends SystemBarActivity {

    private TextView countView;
    private int type;
    private final UserHttpApi httpApi = new UserHttpApi();

    public static void start(Context context, int type, int index, String userId) {
        Intent intent = new Intent(context, MatLibDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("index", index);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(type == 2 ? R.string.account_fans_title : R.string.account_focus_title));
        countView = findViewById(R.id.account_page_text);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        String userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId) || !TextUtils.isDigitsOnly(userId)) {
            countView.setText(R.string.p7);
            return;
        }
        httpApi.getPersonalInfo(Long.parseLong(userId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                if (isFinishing() || info == null) {
                    return;
                }
                countView.setText(String.valueOf(type == 2 ? info.getFansCount() : info.getFocusCount()));
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (!isFinishing()) {
                    countView.setText(TextUtils.isEmpty(msg) ? getString(R.string.p_) : msg);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}
