/*
 * Lists the users that a backend list call returns for one user and one type, with each user's
 * avatar and nickname. start packs the type and the user id, getIntentData keeps the type, and
 * initView uses it to choose the title: 2 gives the fans title, and any other value gives the
 * follow title. initData sends both values as request parameters. It hands the placeholder, the
 * adapter, a string and the records extractor to ListStateCallback.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.widget.placeholder.ListStateCallback;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.AttentionResponseData;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's follow list (type 1) or fans list (type 2): the users the backend returns, avatar and nickname.
 */
public class MatLibDetailActivity extends SystemBarActivity {

    private PlaceholderView stateView;
    private UserAdapter adapter;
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
        // The type must be read here so initView can pick the title; a missing extra counts as 1,
        // the follow list.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_user_list_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(type == 2 ? R.string.account_fans_title : R.string.account_focus_title));
        stateView = findViewById(R.id.account_collection_state);
        RecyclerView list = findViewById(R.id.account_collection_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // A retry reruns the whole load, including the loading state on the placeholder.
        stateView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        stateView.showLoading();
        Map<String, String> params = new HashMap<>();
        // The user id travels as a string extra and is sent unchanged; type is turned into text,
        // so 2 becomes "2".
        params.put("userId", getIntent().getStringExtra("userId"));
        params.put("type", String.valueOf(type));
        // AttentionResponseData::getRecords tells the callback where the rows sit in the response.
        httpApi.getAttentionList(params, new ListStateCallback<>(this, stateView, adapter, getString(R.string.p7),
                AttentionResponseData::getRecords));
    }

    @Override
    protected void processClick(View v) {
    }

    private static class UserAdapter extends BaseQuickAdapter<AttentionResponseData.AttentionBean, BaseViewHolder> {
        UserAdapter() {
            // The adapter starts with an empty list, so no rows show before the first answer.
            super(R.layout.account_user_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AttentionResponseData.AttentionBean item) {
            helper.setText(R.id.account_user_name, item.getNickName());
            ImgLoadUtil.loadAvatar(mContext, item.getHeadImg(), helper.getView(R.id.account_user_avatar));
        }
    }
}
