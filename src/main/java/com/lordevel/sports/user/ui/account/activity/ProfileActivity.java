/*
 * Shows a wallet screen with a balance, a withdraw-amount label and two rows for linking a
 * withdrawal account. initData starts four loads and sets pendingRequests to 3. The purse observer
 * and the two bind-state observers each call refreshIfAllLoaded, which counts down and redraws the
 * page once all three have reported. The withdraw-state observer only changes label text and does
 * not count toward this. Bound flags decide where each account row leads, and event-bus messages
 * reload a bind state or replace the balance text.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.PurseData;
import com.lordevel.sports.user.data.WdData;
import com.lordevel.sports.user.ui.account.activity.vm.WdVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/USER/ProfileActivity")
public class ProfileActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView amountView;
    private TextView balanceView;
    private PlaceholderView placeholderView;

    /**
     * pendingRequests counts how many of the purse, Alipay-bind and bank-bind results are still
     * outstanding. initData resets it to 3.
     */
    private int pendingRequests = 0;
    /**
     * Starts as an empty result so the field is never null when refreshIfAllLoaded reads it.
     */
    private LiveDataResult<PurseData> purseResult = new LiveDataResult<>();
    private WdVM viewModel;

    /**
     * Both flags stay false until a successful bind result with data arrives. A failed result
     * leaves the previous value in place.
     */
    private boolean alipayBound = false, bankBound = false;

    private void showBalance(PurseData purseData) {
        balanceView.setText(purseData.getBalance());
    }

    public static void startWithFlags(Activity act, int flags) {
        try {
            Intent intent = new Intent(act, ProfileActivity.class);
            intent.addFlags(flags);
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * The counter goes 3 → 2 → 1 → 0 as the three results arrive, and only the result that reaches
     * 0 redraws the page. Later results, such as one reloaded after a bind event, take the counter
     * below zero, so they update a flag without redrawing the page.
     */
    private void refreshIfAllLoaded() {
        if (--pendingRequests == 0) {
            hidePageLoading();
            if (purseResult.isSuccess() && purseResult.getData() != null) {
                //展示钱包
                showBalance(purseResult.getData());
            } else {
                // A failed purse load shows the error message. A successful load with null data
                // shows the empty page.
                if (!purseResult.isSuccess()) {
                    showPageError(purseResult.getMessage());
                } else {
                    showPageEmpty(AppUtils.getString(R.string.p7));
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        // The balance update arrives from the event bus and sets the text directly, without
        // touching the loading counter.
        LiveEventBus.get("KEY_REFRESH_WD_ACTIVITY", WdData.class).observe(this, new Observer<WdData>() {
            @Override
            public void onChanged(WdData wdData) {
                balanceView.setText(wdData.getLeftAmount());
            }
        });

        findViewById(R.id.drf).setOnClickListener(v -> {
            SmallWindowPlayActivity.start(ProfileActivity.this, 0, "");
        });

        // With a bank account bound, the row opens UMyPubActivity with 2. Otherwise it opens
        // AvatarEditActivity.
        findViewById(R.id.dr9).setOnClickListener(v -> {
            if (bankBound) {
                UMyPubActivity.start(ProfileActivity.this, 2);
            } else {
                AvatarEditActivity.launch(ProfileActivity.this, true);
            }
        });

        // This follows the same pattern for Alipay, passing 1 to UMyPubActivity when bound and
        // opening AbUsActivity otherwise.
        findViewById(R.id.dr4).setOnClickListener(v -> {
            if (alipayBound) {
                UMyPubActivity.start(ProfileActivity.this, 1);
            } else {
                AbUsActivity.launchFromWallet(ProfileActivity.this, true);
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        viewModel.diamondWithdrawState.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> booleanLiveDataResult) {
                // true selects the 球钻 wording; false or a failed result selects the 现金 wording.
                amountView.setText(Boolean.TRUE.equals(booleanLiveDataResult.getData()) ? "可" + StringChartEncrypt.tx + "球钻数量" : "可" + StringChartEncrypt.tx + "现金数量");
            }
        });

        viewModel.purseData.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> purseResult) {
                // The result is stored in the field first, because refreshIfAllLoaded reads the
                // field rather than a parameter.
                ProfileActivity.this.purseResult = purseResult;
                refreshIfAllLoaded();
            }
        });

        viewModel.aliBindState.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> bindResult) {
                if (bindResult.isSuccess() && bindResult.getData() != null) {
                    alipayBound = bindResult.getData();
                }
                refreshIfAllLoaded();
            }
        });
        viewModel.bankBindState.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> bindResult) {
                if (bindResult.isSuccess() && bindResult.getData() != null) {
                    bankBound = bindResult.getData();
                }
                refreshIfAllLoaded();
            }
        });

        // Retry reruns initData, which resets the counter to 3 and starts every load again.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                initData();
            }
        });
        //绑定支付宝成功
        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // Only the Alipay bind state is reloaded, so the row's flag updates without
                // showing the page loader.
                viewModel.loadAliBindState();
            }
        });
        //绑定银行卡成功
        LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                viewModel.loadBankBindState();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.xsv;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The counter is set to 3 rather than 4 because only three of the four loads have
        // observers that call refreshIfAllLoaded.
        pendingRequests = 3;
        viewModel.loadAliBindState();
        viewModel.loadBankBindState();
        viewModel.loadWalletInfo();
        viewModel.loadWithdrawInfo();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(WdVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        amountView = findViewById(R.id.d8g);
        balanceView = findViewById(R.id.dei);
        // Both account rows reuse the same child ids, so each label and icon is looked up inside
        // its own row view.
        int dqa = R.id.dqa;
        int dqe = R.id.dqe;

        View viewBindBank = findViewById(R.id.dr9);
        TextView tvBankText = viewBindBank.findViewById(dqa);
        ImageView ivBackFlag = viewBindBank.findViewById(dqe);
        ivBackFlag.setBackgroundResource(R.drawable.x6f);
        tvBankText.setText(AppUtils.getString(R.string.r2));

        //支付宝绑定
        View viewBindAli = findViewById(R.id.dr4);
        TextView tvAliText = viewBindAli.findViewById(dqa);
        ImageView ivBackFlagAli = viewBindAli.findViewById(dqe);
        ivBackFlagAli.setBackgroundResource(R.drawable.x6n);
        tvAliText.setText(AppUtils.getString(R.string.ru));

        TextView tvBall = findViewById(R.id.dmh);
        tvBall.setText(StringChartEncrypt.tx + "方式");

        // This sets the default label wording, which the withdraw-state observer may replace once
        // that result arrives.
        amountView.setText("可" + StringChartEncrypt.tx + "球钻数量");

        placeholderView = findViewById(R.id.xe);

        TextView tvBalance = findViewById(R.id.dee);
        tvBalance.setText(StringChartEncrypt.tx + "方式");

        amountView.setText("可" + StringChartEncrypt.tx + "球钻数量");
    }
}
