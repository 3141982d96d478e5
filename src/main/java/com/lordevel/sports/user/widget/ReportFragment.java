/*
 * A form fragment: initView() finds the two inputs, bindEvent() wires the submit button, and
 * submit() validates and sends through UserHttpApi. It shows a loading dialog while the request
 * runs. initData() has nothing to load.
 */
package com.lordevel.sports.user.widget;

import android.text.TextUtils;
import android.widget.EditText;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.service.UserHttpApi;

/**
 * The feedback (意见反馈) page: the user writes feedback and a contact, and submits them.
 */
public class ReportFragment extends BaseFragment {

    /** The help page's type for feedback (AccInActivity: 1 FAQ, 2 feedback). */
    private static final int FEEDBACK_TYPE = 2;

    private final UserHttpApi httpApi = new UserHttpApi();
    private EditText contentInput;
    private EditText contactInput;

    @Override
    protected int getLayoutId() {
        return R.layout.account_feedback_fragment;
    }

    @Override
    protected void initView() {
        contentInput = findView(R.id.account_feedback_content);
        contactInput = findView(R.id.account_feedback_contact);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.account_feedback_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String content = contentInput.getText().toString().trim();
        // Only the content is required. The contact is sent trimmed and may be empty.
        if (TextUtils.isEmpty(content)) {
            showToastMsgShort(AppUtils.getString(R.string.u2_feedback_empty));
            return;
        }
        // The loading dialog is hidden in both callbacks, so every outcome ends it.
        showDialogLoading();
        httpApi.submitFeedback(content, contactInput.getText().toString().trim(), FEEDBACK_TYPE,
                new LifecycleCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        hideDialogLoading();
                        // After success only the content is cleared; the contact stays for the
                        // next submission.
                        contentInput.setText("");
                        showToastMsgShort(AppUtils.getString(R.string.u2_feedback_sent));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        hideDialogLoading();
                        // The server's message is preferred, and the fixed string is used only
                        // when that message is empty.
                        showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_) : msg);
                    }
                });
    }
}
