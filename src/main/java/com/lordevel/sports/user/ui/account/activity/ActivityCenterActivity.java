/*
 * Sets or changes the login password after SMS verification; one screen serves both cases, with
 * button and title text chosen by the modifyPwd extra. The send-code view runs a Gee4Utils check
 * whose success requests a code for the mobile taken from the UserInfo extra. Once the code is
 * sent, the user's token is fetched and stored. Confirm validates the code and password, then
 * calls checkVerifyCode with mobile, password, token and code; when accepted, it posts an
 * UpdateUserInfo of type 6 on KEY_UpdateUserInfo and finishes. Watchers on both inputs keep the
 * confirm button enabled only while validation passes.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class ActivityCenterActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private CommonEditText codeInput;
    private CommonEditText passwordInput;
    private TextView sendCodeView;
    private Button confirmButton;
    private TextView phoneHintView;
    private UserInfo userInfo;
    private String encryptedPhone;
    private String modifyFlag;
    private Gee4Utils geeUtils;
    private UserLoginUtils loginUtils = new UserLoginUtils();
    private UserHttpApi userApi = new UserHttpApi();
    /**
     * mobile and areaCode start as empty and 86 and are replaced from the UserInfo extra in
     * initData; token is filled only by fetchUserToken.
     */
    private String mobile = "";
    private String token = "";
    private String areaCode = "86";
    private String resultFlag;

    public static void launch(Activity activity, UserInfo userInfo, String encryPhone, String modifyPwd) {
        Intent intent = new Intent(activity, ActivityCenterActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("encryPhone", encryPhone);
        intent.putExtra("modifyPwd", modifyPwd);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.loc;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If the extra is missing or is not a UserInfo, mobile stays empty and sending a code
        // stops with the R.string.pk toast.
        Parcelable param = intent.getParcelableExtra("info");
        if (param instanceof UserInfo) {
            userInfo = (UserInfo) param;
            mobile = userInfo.getMobile();
            areaCode = userInfo.getAreaNo();
        }
        encryptedPhone = getIntent().getStringExtra("encryPhone");
        // Uses phoneHintView, so this depends on initView having already found the views.
        phoneHintView.setText("" + encryptedPhone);
        resultFlag = "1";
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        modifyFlag = getIntent().getStringExtra("modifyPwd");//确认和修改是同一页面,这里传入判断
        sendCodeView = findViewById(R.id.dm3);
        codeInput = findViewById(R.id.xpv);
        codeInput.setRightIcon(R.mipmap.ly1);
        passwordInput = findViewById(R.id.dm4);
        passwordInput.setRightIcon(R.mipmap.ly1);
        phoneHintView = findViewById(R.id.dmn);
        confirmButton = findViewById(R.id.dm7);
        // A modifyPwd value of "1" picks R.string.pq and R.string.w8; any other value, including a
        // missing extra, picks R.string.pl and R.string.wr.
        confirmButton.setText(AppUtils.getString("1".equals(modifyFlag) ? R.string.pq : R.string.pl));
        titleBar.getCenterTextView().setText(AppUtils.getString("1".equals(modifyFlag) ? R.string.w8 : R.string.wr));
        // Verification failures are ignored, so no code is requested and the user can tap again.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {//验证通过后发送验证码
                    sendAuthCodeWithPhone();
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // As 1 and ACTION_LEFT_BUTTON share one switch, that constant is not 1; only
                    // the left button closes the page.
                    case 1:
                        break;
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enablement uses the silent check; toasts appear only on confirm. Both watchers
                // dim the disabled button to 0.5 alpha.
                if (validateInput(false)) {
                    confirmButton.setEnabled(true);
                    confirmButton.setAlpha(1);
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setAlpha(0.5f);
                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strip spaces from the password
                if (s.toString().contains(" ")) {
                    // Splitting on spaces and joining the pieces removes every space: typing a
                    // space after "abc" gives "abc" with the cursor set back to 3. The setText
                    // call fires this watcher again, which finds no space and stops.
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    passwordInput.setText(stringBuffer.toString());
                    passwordInput.setSelection(start);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (validateInput(false)) {
                    confirmButton.setEnabled(true);
                    confirmButton.setAlpha(1);
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setAlpha(0.5f);
                }
                // Above 12 characters, a tip toast is shown after every further change, but the
                // text is not cut, so validateInput still accepts longer passwords.
                if(s.length()>12){
                    UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(),getString(R.string.uz),R.mipmap.lpf);
                }
            }
        });

        sendCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * With showToast false the watchers test silently; with true, the first failing rule shows its
     * tip. Example: code "12a456" has 6 characters but parseInt throws, so the result is false;
     * code "123456" with password "abc12" fails the length rule.
     */
    private boolean validateInput(boolean showToast) {
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();

        // 验证验证码格式
        if (code.length() != 6) { // 验证码为6位数字
            if (showToast) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(),getString(R.string.wk),R.mipmap.lpf);
            }
            return false;
        }
        try {
            // parseInt also accepts a leading sign, so a six-character value such as "-12345"
            // passes this check.
            Integer.parseInt(code);
        } catch (NumberFormatException e) {
            if (showToast) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(),getString(R.string.wk),R.mipmap.lpf);
            }
            return false;
        }

        // 验证密码长度
        if (password.length() < 6) {
            if (showToast) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(), getString(R.string.ww),R.mipmap.lpf);
            }
            return false;
        }

        return true;
    }

    @Override
    protected void processClick(View v) {
        // Both buttons vibrate first; the send button goes through verification, and the confirm
        // button runs the toasting validation before setPassword.
        if (v.getId() == R.id.dm3) {
            VibratorManager.INSTANCE.vibrate();
            if (geeUtils != null) {
                geeUtils.verify();
            } else {
                sendAuthCodeWithPhone();
            }
        } else if (v.getId() == R.id.dm7) {
            VibratorManager.INSTANCE.vibrate();
            if (validateInput(true)) {
                // Values are read from the inputs at tap time; token still holds its empty start
                // value if no code has been sent on this screen.
                setPassword(mobile, passwordInput.getText().toString(), token, codeInput.getText().toString());
            }
        }
    }

    private void sendAuthCodeWithPhone() {
        if (TextUtils.isEmpty(mobile)) {
            showToastMsgShort(AppUtils.getString(R.string.pk));
            return;
        }
        sendAuthCode(mobile);
    }

    public void sendAuthCode(String mobile) {
        showDialogLoading(AppUtils.getString(R.string.p8));
        // The loading dialog is hidden on both outcomes; a failure with an empty message falls
        // back to R.string.p_.
        userApi.getAuthCode(mobile, areaCode, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(AppUtils.getString(R.string.pr));
                loginUtils.startCountDown(sendCodeView, codeInput, getResources());
                hideDialogLoading();
                // If this fetch fails or returns no tk, token stays "" and setPassword sends an
                // empty token.
                fetchUserToken();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = AppUtils.getString(R.string.p_);
                }
                showToastMsgShort(errMsg);
                hideDialogLoading();
            }
        });
    }

    private void fetchUserToken() {
        // A result with an empty tk leaves any earlier token in place, and neither callback acts
        // once the activity is finishing.
        userApi.getUserInfoFull(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
            }

            @Override
            public void onSuccess(UserInfo data) {
                if (!isFinishing()) {
                    if (data != null && !TextUtils.isEmpty(data.getTk())) {
                        token = data.getTk();
                    }
                }
            }
        });
    }

    private void setPassword(String mobile, String password, String token, String code) {
        // resultFlag is reset to "1" on every outcome, and the loading dialog is hidden unless the
        // activity is finishing.
        userApi.checkVerifyCode(mobile, password, token, code, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                resultFlag = "1";
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                // errCode 200 arriving on the failure path is handled like success: the same
                // update event with type 6 and toast, then finish. A real refusal posts no event,
                // so listeners do not take the password as set.
                if (errCode == 200) {
                    LiveEventBus.get("KEY_UpdateUserInfo").post(
                            new UpdateUserInfo(6, "", "", "", "", ""));
                    showToastMsgShort(AppUtils.getString(R.string.px));
                    finish();
                } else {
                    // An empty error message falls back to R.string.ph, and the page stays open so
                    // the user can try again.
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = AppUtils.getString(R.string.ph);
                    }
                    showToastMsgShort(errMsg);
                }

            }

            @Override
            public void onSuccess(String data) {
                resultFlag = "1";
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                // Listeners on KEY_UpdateUserInfo receive type 6 with all text fields empty; the
                // toast and finish follow.
                LiveEventBus.get("KEY_UpdateUserInfo").post(
                        new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString(R.string.px));
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The verification helper created in initView is released here.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

}
