/*
 * Lists the first page of wallet records in a RecyclerView backed by RecordAdapter, with a
 * PlaceholderView for the loading, empty and error states. initData() shows loading, builds the
 * paging parameters and calls request(), which subclasses override to pick the endpoint.
 * showRecords() supplies the callback that fills the adapter or the state view. The spend type
 * comes from the arguments set by newInstance().
 */
package com.lordevel.sports.user.widget;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.ListStateCallback;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.WallSpendData;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Spend records of the logged-in user (first page) of one spend type: what each was for, its amount and time.
 */
public class SpendFragment extends BaseFragment {

    /**
     * Used both as the argument key and as the request parameter name.
     */
    private static final String KEY_TYPE = "type";

    protected final UserHttpApi httpApi = new UserHttpApi();
    private PlaceholderView stateView;
    private RecordAdapter adapter;

    /**
     * This is the only place a type is stored. Without it, request() sends 0.
     */
    public static SpendFragment newInstance(int type) {
        SpendFragment fragment = new SpendFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_collection_fragment;
    }

    @Override
    protected void initView() {
        stateView = findView(R.id.account_collection_state);
        RecyclerView list = findView(R.id.account_collection_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Retry re-runs initData(), which shows loading again and reloads page 1.
        stateView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        stateView.showLoading();
        Map<String, String> params = new HashMap<>();
        // Fixed to the first 20 records.
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        request(params);
    }

    /** Asks for the first page of this fragment's records; RechargeFragment asks for the recharge ones. */
    protected void request(Map<String, String> params) {
        // Null arguments and a missing key both give 0. The value is sent as text, for example
        // type 3 becomes "3".
        params.put(KEY_TYPE, String.valueOf(getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE)));
        httpApi.getWallSpend(params, showRecords());
    }

    /** Lists the records that came, or shows why there are none. */
    protected <T extends WallSpendData> ApiCallback<T> showRecords() {
        // Uses getViewLifecycleOwner(), so it may only be called while the fragment's view exists.
        // ListStateCallback receives the empty-list text and WallSpendData::getRecords, which
        // pulls the rows from whichever WallSpendData subtype the endpoint returns.
        return new ListStateCallback<>(getViewLifecycleOwner(), stateView, adapter, AppUtils.getString(R.string.p7), WallSpendData::getRecords);
    }

    private static class RecordAdapter extends BaseQuickAdapter<WallSpendData.Record, BaseViewHolder> {
        RecordAdapter() {
            // Starts empty; rows arrive through the callback.
            super(R.layout.account_record_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, WallSpendData.Record item) {
            // Title, amount and creation time are shown as returned, with no formatting here.
            helper.setText(R.id.account_record_title, item.getTitle());
            helper.setText(R.id.account_record_amount, item.getAmount());
            helper.setText(R.id.account_record_time, item.getCreateTs());
        }
    }
}
