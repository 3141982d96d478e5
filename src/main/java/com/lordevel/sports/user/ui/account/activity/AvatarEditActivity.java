/*
 * Runs a bank-card binding form. The user picks a bank from a dialog fed by the view model's bank
 * list, then fills in the card number, holder name, ID number and an SMS code sent to the
 * logged-in phone. Results from the view model arrive through LiveData observers registered in
 * bindEvent. The list field bankNames and the flag waitingForBankNames are shared between the
 * picker click and the list observer. initView and initVM must run before bindEvent and initData,
 * because those two use the views, the dialog and viewModel.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.helper.span.TextSpanHelper;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.RegexUtils;
import com.lordevel.sports.baselib.widget.AnimationEditText;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.BankCardUtil;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.WdAccountReqBody;
import com.lordevel.sports.user.ui.account.activity.vm.BindBankCardVM;
import com.lordevel.sports.user.utils.UserLoginUtils;
import com.lordevel.sports.user.widget.WdBindBankCardDialog;
import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */
public class AvatarEditActivity extends SystemBarActivity {


    private CommonTitleBar titleBar;
    private TextView bankNameText;
    private AnimationEditText cardNumberInput;
    private AnimationEditText holderNameInput;
    private AnimationEditText idCardInput;
    private CommonEditText codeInput;
    private TextView sendCodeButton;
    private TextView phoneHintText;
    private TextView submitButton;
    private BindBankCardVM viewModel;
    private WdBindBankCardDialog bankCardDialog;
    // 银行卡列表
    private List<String> bankNames = new ArrayList<>();
    /**
     * Set when the picker is tapped while bankNames is empty. The next bankListResult then opens
     * the dialog and clears the flag.
     */
    private boolean waitingForBankNames = false;
    /**
     * Read from the "fromWallet" launch extra in initData. When true, a successful bind opens
     * UMyPubActivity with 2 before this page finishes.
     */
    private boolean fromWallet = false;
    //风控
    private Gee4Utils geeHelper;


    private void closePage() {
        finish();
    }

    /**
     * Checks only that the four typed fields are non-empty; formats are checked on submit. For
     * example, card, name and ID filled but code empty leaves submit disabled. The bank name is
     * not part of this check.
     */
    private void updateSubmitState() {
        boolean canSubmit = !TextUtils.isEmpty(codeInput.getText())
                && !TextUtils.isEmpty(idCardInput.getText())
                && !TextUtils.isEmpty(holderNameInput.getText())
                && !TextUtils.isEmpty(cardNumberInput.getText());
        submitButton.setEnabled(canSubmit);
    }

    private void requestAuthCode() {
        // The checks run in order, and the first one that fails shows its own toast and stops.
        // Phone and area code come from LoginManager, not from a field on this page.
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgShort(AppUtils.getString(R.string.sf));
            return;
        }

        if (TextUtils.isEmpty(LoginManager.getPhone())) {
            showToastMsgShort(AppUtils.getString(R.string.s9));
            return;
        }

        if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString(R.string.s4));
            return;
        }

        // With the helper, the code is sent from its onSuccess callback built in initView, which
        // also shows the loading dialog. Either way, the authCodeResult observer hides that
        // dialog.
        if (geeHelper != null) {
            geeHelper.verify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.p8));
            viewModel.sendAuthCode(LoginManager.getPhone(), LoginManager.getAreaCode());
        }
    }


    public static void launch(Activity activity, boolean fromWallet) {
        Intent intent = new Intent(activity, AvatarEditActivity.class);
        // The extra key must match the one read in initData.
        intent.putExtra("fromWallet", fromWallet);
        activity.startActivity(intent);
    }


    private void onTitleBarAction(View view, int action, String title) {
        // Only the left button is handled; every other title bar action is ignored.
        switch (action) {
            case CommonTitleBar.ACTION_LEFT_BUTTON:
                closePage();
                break;
        }
    }

    //展示银行列表弹窗
    private void showBankNameList() {
        // The dialog is shown before its data is set. If the load had failed, it receives the
        // current bankNames, which may be empty.
        bankCardDialog.show();
        //加载银行列表
        bankCardDialog.setData(bankNames);
    }

    public void resetSendCodeButton() {
        // Starts the loginUtils countdown on the send button. loginUtils is assigned in bindEvent,
        // so this needs bindEvent to have run.
        loginUtils.startCountDown(sendCodeButton, null, getResources());
    }

    /**
     * Singleton from UserLoginUtils, assigned at the start of bindEvent and null before that.
     */
    private UserLoginUtils loginUtils;

    @Override
    protected void bindEvent() {
        loginUtils = UserLoginUtils.Companion.getInstance();
        //表头事件
        titleBar.setListener(this::onTitleBarAction);
        // On success the page shows a toast, posts an empty Intent on the bank-bind bus key for
        // other listeners, optionally opens the wallet page, then finishes. On failure it shows
        // the server message.
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result.isSuccess()) {
                    ToastUtils.show(AppUtils.getString(R.string.sj));
                    LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).post(new Intent());
                    if (fromWallet) {
                        UMyPubActivity.start(AvatarEditActivity.this, 2);
                    }
                    finish();
                } else {
                    showToastMsgShort(result.getMessage());
                }
            }
        });
        viewModel.bankListResult.observe(this, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                //更新银行数据
                if (result.isSuccess() && !result.getData().isEmpty()) {
                    bankNames.clear();
                    bankNames.addAll(result.getData());
                }
                // A pending picker tap opens the dialog even when the load failed, and then with
                // whatever bankNames holds.
                if (waitingForBankNames) {
                    showBankNameList();
                    waitingForBankNames = false;
                }
            }
        });
        //选择银行卡
        findViewById(R.id.d8a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means nothing is cached yet: the tap is remembered and a load is
                // started, and the list observer opens the dialog. Each tap before the answer
                // arrives starts another load.
                if (bankNames.isEmpty()) {
                    waitingForBankNames = true;
                    viewModel.loadBankList(2);
                    //将加载回来的银行名称赋值到弹框
                } else {
                    showBankNameList();
                }
            }
        });
        //选择银行回调
        bankCardDialog.setOnSelectListener(new WdBindBankCardDialog.onSelectListener() {
            @Override
            public void onSelect(String name) {
                // The picked name is only shown here. Submit later reads it back from this
                // TextView as the bank name.
                bankNameText.setText(name);
            }

            @Override
            public void onCancel() {
            }
        });
        //银行卡号监听
        cardNumberInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher only recomputes the submit state, so clearing any of the four
                // fields disables submit again.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //银行卡持卡人姓名
        holderNameInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //验证码
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code field is a CommonEditText and uses the standard addTextChangedListener.
                // The AnimationEditText fields use their own addTextWatcher.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //身份证号
        idCardInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //提交绑定
        findViewById(R.id.d88).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验
                if (TextUtils.isEmpty(bankNameText.getText())) {
                    // The click listener is on the same view as submitButton, so taps reach it
                    // only after updateSubmitState has enabled it. The checks run in order and
                    // stop at the first failure. The bank name must have been picked, because it
                    // is not typed.
                    showToastMsgShort(AppUtils.getString(R.string.s6));
                    return;
                }
                // Card, name and ID format rules are delegated to BankCardUtil and RegexUtils.
                if (!BankCardUtil.isBankCard(cardNumberInput.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.si));
                    return;
                }
                if (!RegexUtils.isRealName(holderNameInput.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.s7));
                    return;
                }
                if (!RegexUtils.isIdCard(idCardInput.getText())) {
                    ToastUtils.show(AppUtils.getString(R.string.sz));
                    return;
                }

                // Only the length is checked here. For example, "12345" and "1234567" are
                // rejected, while any 6 characters pass.
                if (codeInput.getText().length() != 6) {
                    showToastMsgShort(AppUtils.getString(R.string.su));
                    return;
                }
                WdAccountReqBody body = new WdAccountReqBody();
                //支付方式：银行卡
                body.setBankType("2");
                body.setAccount(cardNumberInput.getText());
                //银行名称
                body.setBankName(bankNameText.getText().toString());
                //持卡者
                body.setName(holderNameInput.getText());
                //身份证
                body.setIdCard(idCardInput.getText());
                body.setCode(codeInput.getText().toString());
                // No loading dialog is shown for the bind. The outcome comes back through the
                // bindResult observer.
                viewModel.bindBankCard(body);
            }
        });
        //验证码获取
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证码
                requestAuthCode();
            }
        });


        // Both branches hide the loading dialog shown before sendAuthCode. An empty error message
        // falls back to a generic string, and success starts the resend countdown.
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.p_) : errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.pr));
                resetSendCodeButton();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.xsi;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // The flag keeps its default of false when no intent is present.
        Intent intent = getIntent();
        if (intent != null) {
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }

        // The hint is a fixed string followed by the logged-in phone as masked by
        // StringUtils.maskPhone.
        phoneHintText.setText(AppUtils.getString(R.string.s0) + StringUtils.maskPhone(LoginManager.getPhone()));
        //加载银行列表
        viewModel.loadBankList(2);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BindBankCardVM.class);
    }

    @Override
    protected void initView() {
        // The helper is created once. After a successful verification it shows the loading dialog
        // and sends the code for the current login phone. On failure its callback does nothing, so
        // no code is sent.
        if (geeHelper == null) {
            geeHelper = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.p8));
                    viewModel.sendAuthCode(LoginManager.getPhone(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        }

        titleBar = findViewById(R.id.xw);
        bankNameText = findViewById(R.id.d8q);
        cardNumberInput = findViewById(R.id.d8l);
        cardNumberInput.setInputTypeFace(TextSpanHelper.getNumberTypeface());
        holderNameInput = findViewById(R.id.d8k);
        idCardInput = findViewById(R.id.d8x);
        codeInput = findViewById(R.id.d8n);
        sendCodeButton = findViewById(R.id.d82);
        phoneHintText = findViewById(R.id.d8h);
        submitButton = findViewById(R.id.d88);
        // The dialog is created here, and bindEvent later attaches its select listener.
        bankCardDialog = new WdBindBankCardDialog(mContext);
    }

    @Override
    public void onBackPressed() {
        closePage();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are passed to the verification helper while it exists.
        if (geeHelper != null) {
            geeHelper.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the base class has run its own teardown.
        if (geeHelper != null) {
            geeHelper.destroy();
        }
    }
}
