package com.lordevel.sports.user.ui.account;

import android.text.TextUtils;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.BaSpDeActivity;

class AccountFragment$40 extends LifecycleCallback<String> {
    AccountFragment fragment;

    @Override
    public void onFailed(int errorCode, String msg) {
        this.fragment.showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_) : msg);
        // The avatar is enabled again whichever way the request ends.
        this.fragment.avatarView.setEnabled(true);
    }

    @Override
    public void onSuccess(String data) {
        this.fragment.avatarView.setEnabled(true);
        // Only the exact text "true" opens the picker; anything else, including empty, opens
        // BaSpDeActivity.
        if (TextUtils.isEmpty(data) || !data.equals("true")) {
            BaSpDeActivity.launch(this.fragment.getActivity());
        } else {
            this.fragment.showPhotoPickerDialog();
        }
    }

    protected AccountFragment$40() {
        super(null);
    }
}
