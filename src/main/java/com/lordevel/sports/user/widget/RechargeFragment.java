package com.lordevel.sports.user.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.WallRechargeData;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Recharge records of the logged-in user (first page).
 */
public class RechargeFragment extends BaseFragment {

    private final UserHttpApi httpApi = new UserHttpApi();
    private TextView stateView;

    @Override
    protected int getLayoutId() {
        return R.layout.account_records_fragment;
    }

    @Override
    protected void initView() {
        stateView = (TextView) findView(R.id.account_records_state);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(AppUtils.getString(R.string.pt));
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        httpApi.getWallRecharge(params, new ApiCallback<WallRechargeData>() {
            @Override
            public void onSuccess(WallRechargeData data) {
                if (data == null) {
                    stateView.setText(AppUtils.getString(R.string.p7));
                } else {
                    stateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                stateView.setText(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_) : msg);
            }
        });
    }
}
