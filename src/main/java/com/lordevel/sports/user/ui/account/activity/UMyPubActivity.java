/*
 * Loads the user's withdrawal accounts of one type and shows the first one masked under a
 * type-specific label. The withdraw button works once an account is known. type comes from the
 * intent and steers the title, the label and the request. account is the state shared between the
 * load callback and the withdraw click.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.WdAccount;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.List;

/**
 * The bound withdrawal account of one type (1 Alipay, 2 bank card), masked, with the entry to
 * withdraw to it.
 */
public class UMyPubActivity extends SystemBarActivity {

    /**
     * type stays 1 unless the intent says otherwise; 2 switches the title and label to the
     * bank-card strings.
     */
    private int type = 1;
    /**
     * account is null until a load succeeds, and the withdraw click does nothing while it is null.
     */
    private String account;
    private CommonTitleBar titleBar;
    private TextView accountView;
    private PlaceholderView placeholderView;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, UMyPubActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u1_bound_account;
    }

    @Override
    protected void getIntentData() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.u1_bound_title);
        accountView = findView(R.id.u1_bound_account);
        placeholderView = findView(R.id.u1_bound_placeholder);
        titleBar.setCenterTitle(AppUtils.getString(type == 2 ? R.string.r2 : R.string.ru));
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        placeholderView.setPageErrorRetryListener(v -> initData());
        findView(R.id.u1_bound_withdraw).setOnClickListener(v -> {
            if (account != null) {
                SmallWindowPlayActivity.start(this, type, account);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        new UserHttpApi().getWdAccounts(type, new LifecycleCallback<List<WdAccount>>(this) {
            @Override
            public void onSuccess(List<WdAccount> accounts) {
                if (accounts == null || accounts.isEmpty()) {
                    // A null or empty list leaves account unset, so withdraw stays inactive.
                    showPageEmpty(AppUtils.getString(R.string.p7));
                    return;
                }
                hidePageLoading();
                // Only the first account in the list is used. An account from an earlier success
                // stays if a later retry fails, since it is never cleared.
                account = accounts.get(0).getAccount();
                // The label and the masked account are joined with no separator.
                accountView.setText(AppUtils.getString(type == 2 ? R.string.re : R.string.p3)
                        + StringUtils.maskString(account, "*", 3, 4));
            }

            @Override
            public void onFailed(int code, String msg) {
                showPageError(msg);
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}
