package com.lordevel.sports.user.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Spend records of the logged-in user (first page) of one spend type.
 */
public class SpendFragment extends BaseFragment {

    private static final String KEY_TYPE = "type";

    protected final UserHttpApi httpApi = new UserHttpApi();
    private TextView stateView;

    public static SpendFragment newInstance(int type) {
        SpendFragment fragment = new SpendFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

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
        request(params);
    }

    /** Asks for the first page of this fragment's records; RechargeFragment asks for the recharge ones. */
    protected void request(Map<String, String> params) {
        params.put(KEY_TYPE, String.valueOf(getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE)));
        httpApi.getWallSpend(params, showState());
    }

    /** Hides the state line once records came, or shows why there are none. */
    protected <T> ApiCallback<T> showState() {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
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
        };
    }
}
