/*
 * Lets the user withdraw from the wallet balance. The launching screen passes a bind type and an
 * account. initData asks WdConsumerPurseVM for the purse, and the LiveData observers registered in
 * bindEvent write the balance, auth-code and withdrawal results back into the views. The amount
 * field gates the submit button, plus a six-digit SMS code when bindType is not 0. Submit checks
 * the amount against the loaded PurseData and stores it in hundredths, then the password dialog
 * performs the withdraw. initView reads bindType and bindEvent uses purseViewModel, so both rely
 * on getIntentData and initVM having run first.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordevel.sports.base.utils.TextTinter;
import com.lordevel.sports.baselib.helper.span.TextSpanHelper;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.widget.AnimationEditText;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.PurseData;
import com.lordevel.sports.user.data.WdData;
import com.lordevel.sports.user.ui.account.activity.vm.WdConsumerPurseVM;
import com.lordevel.sports.user.utils.UserLoginUtils;
import com.lordevel.sports.user.widget.WdPasswordDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

/**
 * 小窗玩提款
 */
public class SmallWindowPlayActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;

    //余额部分
    private TextView balanceText//余额
            , maxTipText;
    private TextView amountUnderline;
    private TextView submitButton;//提交
    private WdPasswordDialog passwordDialog;//输入密码
    private CommonDialog commonDialog;//设置密码
    private AnimationEditText amountInput;//金额输入框
    //提现相关 类型
    private int bindType = 0;// 0小窗玩【默认】
    private TextView feeTip;//多少手续费
    private RelativeLayout feeLayout;
    private TextView feeTipSecond;//账户信息
    private LinearLayout cardLayout;//不同的布局
    /**
     * Per-request upper bound, checked on submit and shown in the tip. No shown code changes it.
     */
    private int maxAmount = 10000;
    /**
     * Assigned only in updateBalance, so it stays null until the purse has loaded; the click
     * handlers read it.
     */
    private PurseData purseData;
    /**
     * Comes from the intent extra; it is masked for display and sent unmasked to withdraw.
     */
    private String account;//账户
    private CommonEditText authCodeInput;//短信验证码输入
    private TextView phoneText//手机号
            , sendCodeButton;//发送验证码
    private UserLoginUtils userLoginUtils;
    private Gee4Utils geeUtils;
    /**
     * Captured when submit passes validation and consumed later, when the password dialog
     * confirms.
     */
    private String authCode//用户输入验证码
            , amountInFen;
    private WdConsumerPurseVM purseViewModel;

    /**
     * Keeps the purse for the submit checks and the fill-all button, then builds the tip with
     * maxAmount tinted in the accent colour.
     */
    private void updateBalance(PurseData data) {
        this.purseData = data;
        balanceText.setText(data.getBalance());
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("单笔最大" + StringChartEncrypt.tx + "球钻为")
                .append(TextTinter.tint(String.valueOf(maxAmount), 0xFFE3AC72));
        maxTipText.setText(span);
    }

    /**
     * Clears the amount even when no result data came back; the balance and code field are touched
     * only when wdData exists.
     */
    private void resetAfterWithdraw(WdData wdData) {//提现之后
        amountInput.setText("");
        if (wdData == null) {
            return;
        }
        balanceText.setText(wdData.getLeftAmount());
        if (!TextUtils.isEmpty(authCodeInput.getText())) {
            authCodeInput.setText("");
        }
    }

    /**
     * Recomputed on every edit of either input. With bindType 0 an amount of "5" enables submit.
     * With bindType 2 it also needs exactly six code characters, so a five-digit code keeps it
     * disabled.
     */
    private void updateSubmitState() {
        double amount = StringParser.parseDouble(amountInput.getText().toString());
        boolean amountState = amount > 0;
        boolean codeState = true;
        if (bindType != 0) {
            codeState = authCodeInput.getText().length() == 6;
        }
        submitButton.setEnabled(amountState && codeState);
    }

    /**
     * The extra keys must match those read in getIntentData.
     */
    public static void start(Activity activity, int bindType, String account) {
        Intent intent = new Intent(activity, SmallWindowPlayActivity.class);
        intent.putExtra("bindType", bindType);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    /**
     * Checks run in order: network, phone, then area code, each stopping with its own toast.
     * geeUtils is created in initView, so normally verify runs and its onSuccess listener sends
     * the code. The direct send is used only when geeUtils is null.
     */
    private void requestAuthCode() {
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
        if (geeUtils != null) {
            geeUtils.verify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.p8));
            purseViewModel.sendAuthCode(LoginManager.getPhone(), LoginManager.getAreaCode());
        }
    }

    private void refreshViews() {
        // Title choice: bindType 0 uses rm, 2 uses r2, anything else ru.
        titleBar.setCenterTitle(AppUtils.getString(bindType == 0 ? R.string.rm
                : bindType == 2 ? R.string.r2 : R.string.ru));
        feeLayout.setVisibility(bindType == 0 ? View.GONE : View.VISIBLE);
        cardLayout.setVisibility(bindType == 0 ? View.GONE : View.VISIBLE);
        // The visibility was just set, so this is true exactly when bindType is not 0.
        if (feeLayout.getVisibility() == View.VISIBLE) {
            feeTip.setText(bindType == 1
                    ? StringChartEncrypt.tx + "到支付宝，平台代缴20%个税" : StringChartEncrypt.tx + "到银行卡，平台代缴20%个税");
            feeTipSecond.setText(bindType == 1
                    ? StringChartEncrypt.tx + "到支付宝，平台代缴20%个税" : StringChartEncrypt.tx + "到银行卡，平台代缴20%个税");
            // This overwrites the tip set just above, so what remains visible is the prefix plus
            // the account masked with 4,4 for bank cards or 3,2 otherwise.
            StringBuilder accountBuilder = new StringBuilder();
            if (bindType == 2) {//银行卡
                accountBuilder.append(AppUtils.getString(R.string.re)).append(StringUtils.maskString(account, "*", 4, 4));
            } else {//支付宝
                accountBuilder.append(AppUtils.getString(R.string.p3)).append(StringUtils.maskString(account, "*", 3, 2));
            }
            feeTipSecond.setText(accountBuilder.toString());
            phoneText.setText(AppUtils.getString(R.string.s0) + StringUtils.maskPhone(LoginManager.getPhone()));
        }
    }

    /**
     * Runs only from the auth-code success callback, after bindEvent has assigned userLoginUtils.
     */
    public void startCodeCountdown() {
        userLoginUtils.startCountDown(sendCodeButton, null, getResources());
    }

    @Override
    protected void bindEvent() {
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        // On error, a blank server message falls back to the p_ string. On success the toast is
        // shown and the countdown starts on the send button.
        purseViewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int type, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_) : msg);
            }

            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.pr));
                startCodeCountdown();
            }
        });

        // On success the form is reset and the new data is posted on the event bus key so other
        // screens can refresh. It then returns to ProfileActivity with CLEAR_TOP, which removes
        // the activities above it. Any exception in this handling is only printed.
        purseViewModel.withdrawResult.observe(this, new Observer<LiveDataResult<WdData>>() {
            @Override
            public void onChanged(LiveDataResult<WdData> result) {
                hideDialogLoading();
                try {
                    if (result.isSuccess()) {
                        showToastMsgShort(StringChartEncrypt.tx + "申请已提交");
                        resetAfterWithdraw(result.getData());
                        LiveEventBus.get("KEY_REFRESH_WD_ACTIVITY", WdData.class).post(result.getData());
                        ProfileActivity.startWithFlags(SmallWindowPlayActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        showToastMsgShort(TextUtils.isEmpty(result.getMessage())
                                ? StringChartEncrypt.tx + "申请失败" : result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Three outcomes: data present shows the balance, a failed load shows the error page, and
        // a successful load without data shows the empty page.
        purseViewModel.purseData.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> result) {
                hidePageLoading();
                if (result.isSuccess() && result.getData() != null) {
                    updateBalance(result.getData());
                } else {
                    if (!result.isSuccess()) {
                        showPageError(result.getMessage());
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.p7));
                    }
                }
            }
        });

        // Fills the amount with the full balance and puts the caret at the end.
        findViewById(R.id.dr1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //填入全部余额
                amountInput.setText(purseData.getBalance());
                amountInput.setSelection(purseData.getBalance().length());
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // The underline is the accent colour while focused or non-empty, and grey only when
        // unfocused and empty.
        amountInput.setOnEditTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    amountUnderline.setBackgroundColor(0xFFE3AC72);
                } else {
                    amountUnderline.setBackgroundColor(TextUtils.isEmpty(amountInput.getText()) ? 0xFFE5E5EA : 0xFFE3AC72);
                }
            }
        });

        amountInput.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            // Keeps at most two decimals. For "1.234" the dot is at index 1 and len is 3, so the
            // character at index 4 ('4') is deleted, giving "1.23". Text without a dot is left
            // alone.
            @Override
            public void afterTextChanged(Editable s) {
                // 最多保留两位小数
                String text = s.toString().trim();
                int index = text.indexOf(".");
                if (index < 0) {
                    return;
                }
                int len = text.length() - index - 1;
                if (len > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });

        authCodeInput.addTextChangedListener(new TextWatcher() {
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

        // Validation order: zero, below the purse threshold, above maxAmount, then above the
        // balance. For example, with a threshold of 100, an input of 50 stops at the minimum
        // toast.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = amountInput.getText();
                double amount = StringParser.parseDouble(Objects.requireNonNull(amountStr));
                if (amount == 0) {
                    showToastMsgShort("无效" + StringChartEncrypt.tx + "球钻");
                    return;
                }
                if (amount < StringParser.parseDouble(purseData.getWdThreshold())) {
                    showToastMsgShort("最低" + StringChartEncrypt.tx + "球钻:" + purseData.getWdThreshold());
                    return;
                }

                if (StringParser.parseDouble(amountStr) > maxAmount) {
                    showToastMsgShort("超过最大" + StringChartEncrypt.tx + "金额");
                    return;
                }
                if (StringParser.parseDouble(amountStr) > StringParser.parseDouble(purseData.getBalance())) {
                    showToastMsgShort("超过最大" + StringChartEncrypt.tx + "金额");
                    return;
                }
                authCode = authCodeInput.getText().toString();
                // Math.round absorbs floating error: 0.29 * 100 is 28.999999999999996, which
                // rounds to 29, and "12.34" becomes "1234".
                amountInFen = Math.round(100 * StringParser.parseDouble(amountStr)) + "";
                // A stored password that is empty or the literal text "null" counts as not set, so
                // the setup dialog is shown instead of the password prompt.
                if ("null".equals(purseData.getPassword()) || TextUtils.isEmpty(purseData.getPassword())) {
                    commonDialog.show();
                    commonDialog.setSureText(AppUtils.getString(R.string.un));
                } else {
                    passwordDialog.show();
                }
            }
        });

        // The entry is encoded with StringParser.parse and compared with the stored value, and the
        // input is cleared before any outcome. An empty entry only toasts and leaves the dialog
        // open. A mismatch toasts and dismisses it. A match dismisses it and withdraws with the
        // values captured at submit.
        passwordDialog.setOnSelectListener(new WdPasswordDialog.onSelectListener() {
            @Override
            public void onSelect(String password) {
                if (purseData == null) {
                    return;
                }

                String encodePwd = StringParser.parse(password);
                passwordDialog.clearPassword();

                if (TextUtils.isEmpty(password)) {
                    showToastMsgShort(AppUtils.getString(R.string.sh));
                } else if (!purseData.getPassword().equals(encodePwd)) {
                    showToastMsgShort(AppUtils.getString(R.string.ra));
                    passwordDialog.dismiss();
                } else {
                    passwordDialog.dismiss();
                    showDialogLoading();
                    purseViewModel.withdraw(bindType, encodePwd, amountInFen, account, authCode);
                }
            }

            // Cancelling opens AnNotActivity, the same screen as the setup dialog's confirm
            // button.
            @Override
            public void onCancel() {
                AnNotActivity.start(SmallWindowPlayActivity.this);
                passwordDialog.dismiss();
            }
        });

        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                AnNotActivity.start(SmallWindowPlayActivity.this);
                commonDialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });

        // Delegates to requestAuthCode, which performs the checks before anything is sent.
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
    }

    /**
     * Missing extras leave bindType at 0 and account null.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            bindType = getIntent().getIntExtra("bindType", 0);
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xsz;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * The page loading shown here is hidden only by the purse observer, whatever the outcome.
     */
    @Override
    protected void initData() {
        showPageLoading();
        purseViewModel.loadPurse();
    }

    @Override
    public void initVM() {
        purseViewModel = getViewModel(WdConsumerPurseVM.class);
    }

    @Override
    protected void initView() {
        // Created once. Its success callback sends the SMS code, so requestAuthCode's normal path
        // ends here. Failures are ignored.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.p8));
                    purseViewModel.sendAuthCode(LoginManager.getPhone(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
        titleBar = findViewById(R.id.xw);
        placeholderView = findViewById(R.id.xe);
        balanceText = findViewById(R.id.d8r);
        maxTipText = findViewById(R.id.drs);
        amountUnderline = findViewById(R.id.d04);
        submitButton = findViewById(R.id.drj);
        amountInput = findViewById(R.id.dry);
        amountInput.setInputTypeFace(TextSpanHelper.getNumberTypeface());

        feeTip = findViewById(R.id.d8g);
        feeLayout = findViewById(R.id.d8o);
        feeTipSecond = findViewById(R.id.drp);
        // Depends on bindType, so the intent must already have been read.
        feeTipSecond.setTypeface(bindType == 2 ? TextSpanHelper.getNumberTypeface() : null);
        cardLayout = findViewById(R.id.dr5);
        authCodeInput = findViewById(R.id.d8n);
        phoneText = findViewById(R.id.d87);
        sendCodeButton = findViewById(R.id.dr0);

        commonDialog = new CommonDialog(mContext, "", AppUtils.getString(R.string.rw));
        passwordDialog = new WdPasswordDialog(mContext);
        // This default text stays only for bindType 0; refreshViews replaces it for the other
        // types.
        feeTip.setText(StringChartEncrypt.tx + "到消费钱包无个税");
        refreshViews();
        ((TextView) findViewById(R.id.gr)).setText("可" + StringChartEncrypt.tx + "球钻数量");
        ((TextView) findViewById(R.id.lti)).setText(StringChartEncrypt.tx + "球钻");
        ((TextView) findViewById(R.id.dr1)).setText("全部" + StringChartEncrypt.tx);
        amountInput.setHint("请输入" + StringChartEncrypt.tx + "球钻数量");
    }

    /**
     * Forwarded so geeUtils can adjust to the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Releases geeUtils together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    protected void processClick(View view) {
    }

}
