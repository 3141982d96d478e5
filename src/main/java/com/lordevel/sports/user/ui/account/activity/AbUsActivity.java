/*
 * Binds an account of bank type 1 for the logged-in user from a typed account, a name and an SMS
 * code, with AliPayBindVM making the send-code and bind requests. Sending a code first checks the
 * network and the stored phone data, then runs a Gee4Utils verification whose success callback
 * calls sendVerifyCode. Results come back through the view model's LiveData, observed in
 * bindEvent. A successful bind posts an event on LiveEventBus, may open UMyPubActivity, and closes
 * the page. The submit button is enabled only while all three fields are non-empty; format checks
 * wait until submitBind.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.SimpleTextWatcher;
import com.lordevel.sports.baselib.widget.AnimationEditText;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.FormatUtil;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.WdAccountReqBody;
import com.lordevel.sports.user.ui.account.activity.vm.AliPayBindVM;
import com.lordevel.sports.user.utils.UserLoginUtils;
import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.Nullable;

public class AbUsActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private AnimationEditText accountInput;
    private AnimationEditText nameInput;
    private CommonEditText codeInput;
    private TextView sendCodeView;
    private Button submitButton;
    private TextView phoneHintView;

    private UserLoginUtils loginUtils;
    private Gee4Utils geeUtils;
    private AliPayBindVM viewModel;
    /**
     * Set from the launch intent in initData; when true, a successful bind also opens
     * UMyPubActivity with argument 1 before this page finishes.
     */
    private boolean fromWallet = false;

    public static void launch(Context context) {
        launchFromWallet(context, false);
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity; a plain application
     * Context fails with ClassCastException.
     */
    public static void launchFromWallet(Context context, boolean fromWallet) {
        Intent intent = new Intent(context, AbUsActivity.class);
        intent.putExtra("fromWallet", fromWallet);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lok;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AliPayBindVM.class);
    }

    @Override
    protected void initView() {
        // Created once; after this runs geeUtils is non-null, so verifyAndSendCode always goes
        // through verification and only its onSuccess sends the code, while a failed verification
        // is ignored and the user can tap again.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    sendVerifyCode();
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

        loginUtils = UserLoginUtils.Companion.getInstance();
        titleBar = findView(R.id.dmr);
        accountInput = findView(R.id.dmo);
        nameInput = findView(R.id.dcy);
        codeInput = findView(R.id.dc1);
        sendCodeView = findView(R.id.dc0);
        submitButton = findView(R.id.dcj);
        phoneHintView = findView(R.id.dc5);
        // The hint shows the stored login phone masked by StringUtils.maskString; with no stored
        // phone the hint keeps whatever text the layout gives it.
        String account = LoginManager.getPhone();
        if (!TextUtils.isEmpty(account)) {
            phoneHintView.setText(AppUtils.getString(R.string.s0)
                    + StringUtils.maskString(account, "*", 3, 2));
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, type, msg) -> {
            onTitleBarClick(v, type, msg);
        });
        // All three watchers only recompute button enablement, so the button follows the field
        // contents after every change.
        accountInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
        });

        nameInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
        });

        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
        });

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyAndSendCode();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBind();
            }
        });

        // Loading is hidden first on every outcome; a null result gets the generic R.string.p_
        // toast, a failure shows the server message, and success toasts, posts an empty Intent on
        // the bind-success key for listeners, and finishes.
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtils.showShort(AppUtils.getString(R.string.sj));
                        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).post(new Intent());
                        if (fromWallet) {
                            UMyPubActivity.start(AbUsActivity.this, 1);
                        }
                        finish();
                    } else {
                        ToastUtils.showShort(result.getMessage());
                    }
                } else {
                    ToastUtils.showShort(AppUtils.getString(R.string.p_));
                }
            }
        });

        viewModel.sendCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtils.showShort(AppUtils.getString(R.string.pr));
                        // The countdown starts only after the server confirms the send; a failed
                        // or null result shows a toast and does not start it.
                        loginUtils.startCountDown(sendCodeView, codeInput, getResources());
                    } else {
                        ToastUtils.showShort(result.getMessage());
                    }
                } else {
                    ToastUtils.showShort(AppUtils.getString(R.string.p_));
                }
            }
        });
    }

    /**
     * Presence check only: for example, with account and name filled but the code empty, the
     * button stays disabled; formats are checked later in submitBind.
     */
    private void updateSubmitButton() {
        String account = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Checks run in the order network, stored phone, stored area code, and each stops with its own
     * toast; the code goes to the logged-in phone, not to the typed account.
     */
    private void verifyAndSendCode() {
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
        if (geeUtils != null) {
            geeUtils.verify();
        } else {
            sendVerifyCode();
        }
    }

    private void sendVerifyCode() {
        // Reads phone and area code fresh from LoginManager; when reached through the verification
        // callback, the checks in verifyAndSendCode already ran before verification started.
        viewModel.sendCode(LoginManager.getPhone(), LoginManager.getAreaCode());
    }

    private void submitBind() {
        String account = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String code = codeInput.getText().toString();
        // The request is filled field by field as each check passes but is sent only when all
        // pass; the first failing check shows its toast and returns.
        WdAccountReqBody req = new WdAccountReqBody();
        req.setBankType("1");
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(AppUtils.getString(R.string.s3));
            return;
        } else if (!FormatUtil.isValidAccount(account)) {
            ToastUtils.showShort(AppUtils.getString(R.string.sn));
            return;
        } else {
            req.setAccount(account);
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(AppUtils.getString(R.string.s_));
            return;
        } else if (name.length() > 15) {
            ToastUtils.showShort(AppUtils.getString(R.string.s7));
            return;
        } else {
            req.setName(name);
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(AppUtils.getString(R.string.s2));
            return;
        } else if (!FormatUtil.isValidCode(code)) {
            showToastMsgShort(AppUtils.getString(R.string.su));
            return;
        } else {
            req.setCode(code);
        }
        // Only the request is sent here; the outcome arrives through bindResult.
        viewModel.bindAccount(req);
    }

    @Override
    public void onBackPressed() {
        // closePage finishes the activity before the default back handling runs.
        closePage();
        super.onBackPressed();
    }

    private void closePage() {
        finish();
    }

    private void onTitleBarClick(View v, int type, String msg) {
        switch (type) {
            // Because 1 and ACTION_LEFT_BUTTON are labels in the same switch, that constant cannot
            // equal 1; type 1 does nothing and only the left button closes the page.
            case 1:
                break;
            case CommonTitleBar.ACTION_LEFT_BUTTON:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            // The verification helper is owned by this activity: it gets configuration changes
            // here and is released in onDestroy.
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }
}
