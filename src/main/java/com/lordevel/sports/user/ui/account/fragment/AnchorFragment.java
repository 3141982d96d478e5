/*
 * Anchor tab with two links that both read the logged-in user's id at click time. One opens
 * EventListActivity with the id as text; the other opens LivePreviewActivity with the id as the
 * long extra "user_id". The page has no views to set up and no data to load.
 */
package com.lordevel.sports.user.ui.account.fragment;

import android.content.Intent;

import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.EventListActivity;
import com.lordevel.sports.user.ui.account.activity.LivePreviewActivity;

/**
 * The anchor's page of the wallet centre: the anchor's home page and live preview.
 */
public class AnchorFragment extends BaseFragment {

    public static AnchorFragment newInstance() {
        return new AnchorFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_anchor_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
        findView(R.id.account_anchor_home).setOnClickListener(v ->
                EventListActivity.start(getActivity(), String.valueOf(LoginManager.getUserId())));
        findView(R.id.account_anchor_preview).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), LivePreviewActivity.class);
            // The id is passed as a long, so the receiver must read it with getLongExtra.
            intent.putExtra("user_id", LoginManager.getUserId());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
    }
}
