/*
 * Sets a new password through a six-character code sent to the logged-in phone, in one of two
 * modes fetched from the server. initData shows page loading and asks SendPwVM for the mode; its
 * modeData observer stores resetMode and rebuilds hints, title and the visibility of a
 * line-service link. The code button runs Gee4Utils verification, whose success asks the view
 * model to send the code, and a successful send starts a countdown on that button. Submit
 * validates the fields, encodes the new password with StringParser and sends it with the code;
 * each result arrives through a LiveData observer bound in bindEvent.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.baselib.widget.AnimationEditText;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.utils.OnMultiClickListener;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.mission.LineServiceData;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.vm.SendPwVM;
import com.lordevel.sports.user.utils.UserLoginUtils;
import com.bfw.util.ToastUtils;

public class AnNotActivity extends SystemBarActivity {
    // 页面模式，由 viewModel.modeData 的结果决定：true 为 2，否则为 1
    private int resetMode = 1;
    private SendPwVM viewModel;
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private AnimationEditText newPwdEdit, confirmPwdEdit;
    private CommonEditText authCodeEdit;
    private TextView authCodeButton, submitButton, tipText;
    private UserLoginUtils userLoginUtils;
    private Gee4Utils geeUtils;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AnNotActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.xs3;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(SendPwVM.class);
    }

    @Override
    protected void initData() {
        // Page loading stays up until the modeData observer receives a result and hides it.
        showPageLoading();
        viewModel.fetchMode();

        // The tip joins a fixed string with the phone number as masked by StringUtils.maskPhone.
        tipText.setText(AppUtils.getString(R.string.s0) + StringUtils.maskPhone(LoginManager.getPhone()));
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 更新提交状态
     */
    private void updateSubmitState() {
        // All three fields must be filled for submit to be enabled: both new-password fields need
        // at least 6 characters and the code exactly 6, so a 5-character code keeps the button
        // disabled.
        boolean enable = newPwdEdit.getText().length() >= 6
                && confirmPwdEdit.getText().length() >= 6
                && authCodeEdit.getText().length() == 6;
        submitButton.setEnabled(enable);
    }

    /**
     * Stops with a toast when the network is down, the phone is empty or the area code is empty,
     * checked in that order, before any verification or request starts.
     */
    private void requestAuthCode() {
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgShort(AppUtils.getString(R.string.sf));
            return;
        }
        String phone = LoginManager.getPhone();
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(AppUtils.getString(R.string.s9));
            return;
        }
        String areaCode = LoginManager.getAreaCode();
        if (TextUtils.isEmpty(areaCode)) {
            showToastMsgShort(AppUtils.getString(R.string.s4));
            return;
        }
        // initView always creates geeUtils, so the code request normally waits for verification.
        // Its onSuccess then sends the code with the phone and area code read again at that moment.
        if (geeUtils != null) {
            geeUtils.verify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.p8));
            viewModel.sendAuthCode(phone, areaCode);
        }
    }

    /**
     * Checks run in order: a code shorter than 6 characters, then the two new-password fields
     * differing, then an empty new password; only the first failure is shown as a toast, and true
     * lets submit go ahead.
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(authCodeEdit.getText()) || authCodeEdit.getText().length() < 6) {
            showToastMsgShort(AppUtils.getString(R.string.su));
            return false;
        }

        if (!newPwdEdit.getText().equals(confirmPwdEdit.getText())) {
            showToastMsgShort(AppUtils.getString(R.string.sx));
            return false;
        }

        if (TextUtils.isEmpty(newPwdEdit.getText())) {
            showToastMsgShort(AppUtils.getString(R.string.sh));
            return false;
        }

        return true;
    }

    @Override
    protected void initView() {
        // geeUtils is created only once, so the listener below is the one whose onSuccess sends
        // the code after verification.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.p8));
                    viewModel.sendAuthCode(LoginManager.getPhone(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int errCode, String msg) {

                }
            });
        }
        placeholderView = findViewById(R.id.xe);
        titleBar = findViewById(R.id.xw);
        newPwdEdit = findView(R.id.d84);
        confirmPwdEdit = findView(R.id.d83);
        authCodeEdit = findView(R.id.d8n);
        authCodeButton = findView(R.id.d82);
        submitButton = findView(R.id.d86);
        tipText = findViewById(R.id.d87);
    }

    private void refreshTexts() {
        // Mode 2 picks one set of hint and title strings and mode 1 another; any other resetMode
        // value takes the mode-1 set.
        String hint1 = AppUtils.getString(resetMode == 2 ? R.string.sb : R.string.se);
        String hint2 = AppUtils.getString(resetMode == 2 ? R.string.sa : R.string.sq);

        // getDimension returns the sp_12 dimension already converted to pixels, which is why the
        // span below is an absolute size.
        int textSize12dp = (int) mContext.getResources().getDimension(R.dimen.sp_12);
        SpannableString hint = new SpannableString(hint1);

        // Characters from this index to the end of the first hint are drawn smaller; setSpan
        // throws if the hint is shorter than this index, so the mode-2 string needs at least 6
        // characters and the mode-1 string at least 5.
        int itemPos = resetMode == 2 ? 6 : 5;

        // 12sp 绝对像素
        AbsoluteSizeSpan spanSizePlaceHolder =
                new AbsoluteSizeSpan(textSize12dp);
        hint.setSpan(spanSizePlaceHolder, itemPos, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        newPwdEdit.setHint(hint);
        confirmPwdEdit.setHint(hint2);

        titleBar.setCenterTitle(AppUtils.getString(resetMode == 2 ? R.string.sl : R.string.sk));
        // The line-service link is shown only in mode 2; its click fetches line-service data,
        // handled by the lineServiceData observer.
        findViewById(R.id.d8u).setVisibility(resetMode == 2 ? View.VISIBLE : View.GONE);
    }

    public void startCodeCountdown() {
        userLoginUtils.startCountDown(authCodeButton, null, getResources());
    }

    @Override
    protected void bindEvent() {
        // Assigned before any listener is attached, because the authCodeData observer calls
        // startCodeCountdown, which needs it.
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        findViewById(R.id.d8u).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.fetchLineService();
            }
        });

        // OnMultiClickListener handles submit clicks here, so processClick does nothing for this
        // button.
        findView(R.id.d86).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (validateInput()) {
                    showDialogLoading();
                    // The new password is passed through StringParser.parse before sending, while
                    // the code is sent as typed.
                    String encodedPwd = StringParser.parse(newPwdEdit.getText());
                    viewModel.submitPassword(encodedPwd, authCodeEdit.getText().toString());
                }
            }
        });

        // Retry after a page error repeats the initData sequence: page loading, then a new mode
        // request.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.fetchMode();
            }
        });

        viewModel.modeData.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                hidePageLoading();
                if (result.isSuccess()) {
                    // resetMode changes only on success; on failure it keeps its previous value,
                    // so refreshTexts below still rebuilds the texts for that mode.
                    resetMode = result.getData() ? 2 : 1;
                } else {
                    showPageError(result.getMessage());
                }
                refreshTexts();
            }
        });

        authCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // 提交密码结果
        viewModel.submitData.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                hideDialogLoading();
                if (result.isSuccess()) {
                    // Mode 1 shows one success message and any other mode the other, after which
                    // the screen closes.
                    if (resetMode == 1) {
                        showToastMsgShort(AppUtils.getString(R.string.sw));
                    } else {
                        showToastMsgShort(AppUtils.getString(R.string.sm));
                    }
                    finish();
                } else {
                    showToastMsgShort(result.getMessage());
                }
            }
        });

        // EditText 监听器
        confirmPwdEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each of the three watchers recomputes the submit state on every change, so the
                // button follows all three fields.
                updateSubmitState();
            }
        });

        // EditText 监听器
        newPwdEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateSubmitState();
            }
        });

        // EditText 监听器
        authCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateSubmitState();
            }
        });

        viewModel.lineServiceData.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> result) {
                if (result.isSuccess()) {
                    LineServiceData data = result.getData();
                    // Type "1" opens the URL in an external browser; any other type opens it
                    // inside WebActivity with a fixed title.
                    if (data.getType().equals("1")) {
                        AppUtils.openBrowser(data.getUrl());
                    } else {
                        WebActivity.start(getContext(), data.getUrl(), AppUtils.getString(R.string.sc), true, false, 1);
                    }
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        });

        viewModel.authCodeData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                // An empty error message is replaced by a default string so the toast is never
                // blank.
                msg = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_) : msg;
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String payload) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.pr));
                // The countdown starts only after the server accepted the send request, not when
                // the button is tapped.
                startCodeCountdown();
            }
        });
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
