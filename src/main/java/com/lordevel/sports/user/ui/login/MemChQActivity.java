/*
 * Binds a phone to a third-party login. The third-party data arrives as an intent extra; the user
 * asks for an SMS code, then submits the phone, the code and the third-party openId to the
 * backend. Both buttons first need a non-empty phone with spaces removed. Requests go into one
 * CompositeDisposable that is cleared in onDestroy. On success the returned user goes back in the
 * result intent and the screen finishes.
 */
package com.lordevel.sports.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.ThirdLoginData;
import com.lordevel.sports.user.service.UserHttpApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds a phone number to a third-party account that has none yet. On success the logged-in user
 * goes back to the login screen (request 1122) under "bind_data_return".
 */
public class MemChQActivity extends SystemBarActivity {

    private static final String EXTRA_THIRD_DATA = "third_login_data";
    private static final int REQUEST_BIND = 1122;
    private static final String AREA_CODE = "86";
    /**
     * Code type sent for binding; the password-reset screen sends "2" for its own codes.
     */
    private static final String AUTH_CODE_TYPE_BIND = "1";

    private final UserHttpApi httpApi = new UserHttpApi();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ThirdLoginData thirdLoginData;
    private EditText etPhone, etCode;

    public static void start(Activity activity, ThirdLoginData data) {
        Intent intent = new Intent(activity, MemChQActivity.class);
        intent.putExtra(EXTRA_THIRD_DATA, data);
        // Started for a result, so the caller's onActivityResult sees request code 1122 and, on
        // success, RESULT_OK.
        activity.startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Null when the extra is missing, in which case submit sends a null openId.
        thirdLoginData = (ThirdLoginData) getIntent().getSerializableExtra(EXTRA_THIRD_DATA);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h5_mem_ch_q;
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.h5_bind_phone);
        etCode = findViewById(R.id.h5_bind_code);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.h5_bind_send_code).setOnClickListener(this);
        findViewById(R.id.h5_bind_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {
        // Spaces are removed before the check, so "123 456" becomes "123456".
        String phone = etPhone.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(getString(R.string.u6));
            return;
        }
        if (view.getId() == R.id.h5_bind_send_code) {
            // A sent code gives no feedback here; only a failure shows the backend's message.
            disposables.add(httpApi.getAuthCode(phone, AREA_CODE, AUTH_CODE_TYPE_BIND, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailed(int code, String msg) {
                    showToastMsgShort(msg);
                }
            }));
        } else if (view.getId() == R.id.h5_bind_submit) {
            // The code is trimmed and must not be empty; the phone was already checked above.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToastMsgShort(getString(R.string.o5));
                return;
            }
            String openId = thirdLoginData == null ? null : thirdLoginData.getOpenId();
            // The loading dialog is hidden first on both success and failure.
            showDialogLoading(getString(R.string.uu));
            disposables.add(httpApi.bindThirdAccount(phone, AREA_CODE, openId, code, new ApiCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideDialogLoading();
                    Intent data = new Intent();
                    // The user comes back under "bind_data_return" for the caller to read.
                    data.putExtra("bind_data_return", userInfo);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    hideDialogLoading();
                    showToastMsgShort(msg);
                }
            }));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the pending requests, so their callbacks do not run against a destroyed
        // activity.
        disposables.clear();
    }
}
