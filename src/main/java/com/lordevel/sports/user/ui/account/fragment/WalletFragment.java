/*
 * Shows the wallet's balance and integral and links out to recharge, the profile route and the
 * records screen. initData fills both numbers at once from the saved login user. It then asks the
 * backend for the current amount and overwrites the balance only, so the integral always stays the
 * saved value. A failed request changes nothing and leaves the saved numbers on screen.
 */
package com.lordevel.sports.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.Amount;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.ui.account.activity.ExploreActivity;

/**
 * The user's wallet: balance and integral, with links to recharge, to withdraw (the wallet hub) and
 * to the records.
 */
public class WalletFragment extends BaseFragment {

    private static final String KEY_ONLY_TAB = "onlyTab";

    private final UserHttpApi httpApi = new UserHttpApi();
    private TextView balanceView;
    private TextView integralView;

    /**
     * onlyTab is true when the wallet is the only page of its host, which then shows no tab
     * title, so the page shows its own.
     */
    public static WalletFragment newInstance(boolean onlyTab) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_ONLY_TAB, onlyTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_wallet_fragment;
    }

    @Override
    protected void initView() {
        // Missing arguments count as false, so the page's own title stays hidden unless
        // newInstance(true) was used.
        boolean onlyTab = getArguments() != null && getArguments().getBoolean(KEY_ONLY_TAB);
        findView(R.id.account_wallet_title).setVisibility(onlyTab ? View.VISIBLE : View.GONE);
        balanceView = findView(R.id.account_wallet_balance);
        integralView = findView(R.id.account_wallet_integral);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.account_wallet_recharge).setOnClickListener(v -> RouterIntent.startRecharge(getActivity()));
        // Navigates by ARouter path rather than by class, so this module needs no direct reference
        // to that screen.
        findView(R.id.account_wallet_withdraw).setOnClickListener(v -> ARouter.getInstance().build("/USER/ProfileActivity").navigation(getActivity()));
        findView(R.id.account_wallet_records).setOnClickListener(v -> ExploreActivity.start(getActivity(), false, 0));
    }

    @Override
    protected void initData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Without a saved user, the views keep their layout text until the amount arrives, and the
        // integral keeps it for good.
        if (userInfo != null) {
            // Numbers go to formatNumber as text; a balance of 1200 is passed as "1200".
            integralView.setText(StringUtils.formatNumber(String.valueOf(userInfo.getIntegralAmount())));
            balanceView.setText(StringUtils.formatNumber(String.valueOf(userInfo.getBalance())));
        }
        httpApi.getAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount amount) {
                // A null amount leaves the balance as shown.
                if (amount != null) {
                    balanceView.setText(StringUtils.formatNumber(String.valueOf(amount.getBalance())));
                }
            }

            // Failures are silent, with no toast and no retry.
            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });
    }
}
