/*
 * Resets a forgotten password in two chained requests. getUserToken trades the phone and SMS code
 * for a token; then resetPassword sends the phone, new password, that token and the code through
 * checkVerifyCode. Sending a code and submitting both require a non-empty phone first. One loading
 * dialog covers both requests and is hidden when the second ends or the first fails. On success a
 * toast confirms and the screen finishes.
 */
package com.lordevel.sports.user.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.UserTk;
import com.lordevel.sports.user.service.UserHttpApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Forgotten password: an SMS code to the phone proves the account, then the new password is set
 * with the token the code yields.
 */
public class MySubActivity extends SystemBarActivity {

    private static final String AREA_CODE = "86";
    /**
     * Code type for password reset, distinct from the bind screen's "1".
     */
    private static final String AUTH_CODE_TYPE_RESET = "2";

    private final UserHttpApi httpApi = new UserHttpApi();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText etPhone, etCode, etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.h5_my_sub;
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.h5_reset_phone);
        etCode = findViewById(R.id.h5_reset_code);
        etPassword = findViewById(R.id.h5_reset_password);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.h5_reset_send_code).setOnClickListener(this);
        findViewById(R.id.h5_reset_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {
        final String phone = etPhone.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(getString(R.string.u6));
            return;
        }
        if (view.getId() == R.id.h5_reset_send_code) {
            // Success is silent; a failure shows the backend's message.
            disposables.add(httpApi.getAuthCode(phone, AREA_CODE, AUTH_CODE_TYPE_RESET, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailed(int code, String msg) {
                    showToastMsgShort(msg);
                }
            }));
        } else if (view.getId() == R.id.h5_reset_submit) {
            final String code = etCode.getText().toString().trim();
            // The password is not trimmed, so spaces count toward its length.
            final String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(code)) {
                showToastMsgShort(getString(R.string.o5));
                return;
            }
            // Fewer than six characters is refused before any request: "abc12" (5) stops here,
            // while "abc123" goes on.
            if (password.length() < 6) {
                showToastMsgShort(getString(R.string.uz));
                return;
            }
            showDialogLoading(getString(R.string.uu));
            // Added to disposables so onDestroy can cancel it; on success the dialog stays up into
            // the second step.
            disposables.add(httpApi.getUserToken(phone, code, AREA_CODE, new ApiCallback<UserTk>() {
                @Override
                public void onSuccess(UserTk userTk) {
                    // A null UserTk passes a null token on instead of stopping the flow.
                    resetPassword(phone, password, userTk == null ? null : userTk.getTk(), code);
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    hideDialogLoading();
                    showToastMsgShort(msg);
                }
            }));
        }
    }

    private void resetPassword(String phone, String password, String token, String code) {
        // This request is not added to disposables, so onDestroy's clear does not reach it; its
        // LifecycleCallback is given this activity instead.
        httpApi.checkVerifyCode(phone, password, token, code, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(getString(R.string.h5_password_reset));
                finish();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the code and token requests that are still pending.
        disposables.clear();
    }
}
