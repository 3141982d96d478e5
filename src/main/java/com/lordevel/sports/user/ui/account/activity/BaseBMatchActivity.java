/*
 * Shows the user's balance in two steps. The figure the caller passed through start appears at
 * once, and the server's figure overwrites it when the request succeeds. initData drives both
 * steps, and showBalance is the only writer of the text, so both figures get the same formatting.
 * The action button below the balance opens the records page.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.Amount;
import com.lordevel.sports.user.service.UserHttpApi;

/**
 * Balance page: shows the balance and opens the recharge and spend records.
 */
public class BaseBMatchActivity extends SystemBarActivity {

    private TextView balanceView;
    private final UserHttpApi httpApi = new UserHttpApi();

    /**
     * balance is in the times-100 form AccountFragment keeps, e.g. 1234.0 for 12.34.
     */
    public static void start(Activity activity, long userId, double balance) {
        Intent intent = new Intent(activity, BaseBMatchActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(R.string.account_balance_title));
        // showBalance writes both the intent figure and the server figure through this view.
        balanceView = findViewById(R.id.account_page_text);
        TextView recordsView = findViewById(R.id.account_page_action);
        recordsView.setText(R.string.account_records);
        recordsView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.account_page_action).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0; a passed 1234.0 is divided to 12.34 before display.
        double balance = getIntent().getDoubleExtra("balance", 0);
        showBalance(balance / 100);
        httpApi.getAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount amount) {
                // A null body or a failed request leaves the intent figure on screen.
                if (amount != null) {
                    showBalance(amount.getBalance());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });
    }

    private void showBalance(double balance) {
        // The double goes through String.valueOf first, so 12.34 reaches formatNumber as "12.34".
        balanceView.setText(StringUtils.formatNumber(String.valueOf(balance)));
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.account_page_action) {
            // Opened from the recharge side, so the records page's recharge button comes back here.
            ExploreActivity.start(this, true, 0);
        }
    }
}
