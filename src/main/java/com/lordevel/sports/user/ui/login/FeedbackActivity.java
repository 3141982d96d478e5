/*
 * Runs a phone login screen with two modes, SMS code and password, plus a row of third-party auth
 * buttons. Taps go through processClick into requestAuthCode, submitLogin or loginWithThirdParty,
 * which capture the inputs and call UserLoginPresenter. Results come back on presenter LiveData
 * fields observed in bindEvent and end in onLoginSuccess, onLoginError or notifyLoginSuccess.
 * State such as areaCode, phoneNumber, password, isPasswordMode and pendingLoginAfterVerify is
 * shared between the code that starts a request and the geeUtils and LiveData callbacks that
 * finish it. bindEvent uses views and geeUtils created in initView, so initView must run first.
 */
package com.lordevel.sports.user.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.base.utils.ProhibitSpecialCharFilter;
import com.lordevel.sports.baselib.data.UserAreaNo;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.SimpleTextWatcher;
import com.lordevel.sports.baselib.utils.ViewUtils;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.lordevel.sports.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.DomainCacheManager;
import com.lordevel.sports.common.api.H5UrlConstant;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.thirdparty.thirdAuth.AuthInfo;
import com.lordevel.sports.common.thirdparty.thirdAuth.AuthListener;
import com.lordevel.sports.common.thirdparty.thirdAuth.AuthProvider;
import com.lordevel.sports.common.thirdparty.umeng.UmengUtil;
import com.lordevel.sports.common.utils.FormatUtil;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.hook.HookUtil;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.ThirdLoginData;
import com.lordevel.sports.user.ui.account.activity.UnRegActivity;
import com.lordevel.sports.user.utils.ButtonUtils;
import com.lordevel.sports.user.utils.UserLoginUtils;
import com.lordevel.sports.zb1.data.LoginParams;
import com.bfw.util.ToastUtils;
import com.dplib.updata.ThirdDataReturnManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Registers the activity with ARouter under this path string, so navigation by that path opens
 * this class.
 */
@Route(path = "/USER/LoginRegisterActivity")
public class FeedbackActivity extends SystemBarActivity {

    /**
     * Obtained in initVM. Every network request goes through it, and bindEvent observes its
     * LiveData fields for the results. It is set to null in onDestroy.
     */
    private UserLoginPresenter loginPresenter;

    private ImageView ivBack;
    /**
     * tvCountryCode shows "+" followed by areaCode. Both views open the country picker when
     * tapped.
     */
    TextView tvCountryCode, tvCountryName;
    private SlidingTabLayout tabLayout;
    private LinearLayout layoutCodeLogin;
    private RelativeLayout layoutPasswordLogin;
    //验证码输入框
    CommonEditText etPhone;
    private CommonEditText etAuthCode;
    private CommonEditText etInviteCode;
    //密码登录输入框
    private LoginPasswordEditTextWithoutLightLine etPasswordInput;

    //发送验证码，忘记密码
    private TextView btnSendCode, tvForgetPassword;
    //登录按钮
    private Button btnLogin;
    //登录页面的隐私政策和服务协议
    private TextView tvPrivacyPolicy, tvUserAgreement;
    private CheckBox cbAgreement;

    /**
     * Optional extra read in initVM. It stays null when the "params" extra is missing or has
     * another type, and it is passed only to loginByCode.
     */
    private LoginParams loginParams;

    /**
     * Replaced on every third-party tap and kept afterwards, so onActivityResult (request 10087)
     * and the intent bus observer can hand callback intents to the provider that is currently
     * active.
     */
    private AuthProvider authProvider;
    //第三方登录图标
    private ImageView ivAuthType9, ivAuthType8, ivAuthType7, ivAuthType10;
    /**
     * Shared instance fetched in bindEvent. It starts and stops the countdown on btnSendCode.
     */
    private UserLoginUtils userLoginUtils;

    //true=密码登录,false=验证码登录
    private boolean isPasswordMode = false;

    //错误提示
    private TextView tvErrorHint;
    /**
     * These are final Strings with literal values, which makes them compile-time constants; that
     * is what allows setPhoneLengthFilter to use them as switch case labels.
     */
    private final String codePhilippines = "63";
    private final String codeCambodia = "855";
    private final String codeMalaysia = "60";
    private final String codeHongKong = "852";

    /**
     * Created on the first picker open and reused after that. onDestroy dismisses it.
     */
    private CountryCodePickerPopWin countryCodePicker = null;
    /**
     * Kept without a plus sign. It goes with every code request and login call, and
     * notifyLoginSuccess writes it onto the UserInfo.
     */
    String areaCode = "86";
    /**
     * phoneNumber and password are captured, with spaces removed, when the user submits or
     * requests a code. The geeUtils callback reads them later, so the values sent are the ones
     * that were validated.
     */
    private String phoneNumber;
    private String password;
    /**
     * submitLogin copies the checkbox into this flag before the later if (agreementChecked)
     * checks. The agreement row's click handler also writes it.
     */
    private boolean agreementChecked = true;
    /**
     * Read from the "appointment" extra in initView. When true, notifyLoginSuccess posts
     * KEY_APPOINTMENT_LOGIN_SUCCESS as well.
     */
    private boolean fromAppointment = false;
    /**
     * Set from GO_USER_LOGIN_CHANNEL in getIntentData, default 0. A value of 1 makes the
     * login-success observer post KEY_INTENT_H5_ACTIVITIES, unless the login was third-party.
     */
    private int loginChannel = 0;
    /**
     * Created in initView. Its onSuccess either logs in by password or sends an SMS code, chosen
     * by pendingLoginAfterVerify.
     */
    private Gee4Utils geeUtils;
    /**
     * Set only when thirdAuthResult succeeds. It stops the H5 event that the login-success
     * observer would otherwise post for channel 1.
     */
    private boolean isThirdPartyLogin = false;
    /**
     * Set by a password submit that is waiting on geeUtils. The verification onSuccess reads it to
     * choose between password login (true) and sending an SMS code (false), then resets it; a failed
     * verification resets it too, so the next send-code tap sends a code.
     */
    private boolean pendingLoginAfterVerify = false;

    /**
     * Created while the activity's fields are initialised, so it posts to the main thread. It runs
     * the delayed finish and the delayed register navigation, and onDestroy clears its callbacks.
     */
    Handler handler = new Handler();

    @Override
    protected void initImmersionBar() {
        // Makes the status bar transparent, stops the layout from fitting system windows, and
        // takes the navigation bar colour from the skin library so it follows the active skin.
        ImmersionBar.with(this)
                .statusBarDarkFont(SkinCompatResources.getInstance().isDefaultSkin())
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar))
                .init();
    }


    @Override
    protected void getIntentData() {
        // The super call runs first so base-class intent handling is done before this channel is
        // read. A missing extra leaves the channel at 0.
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            loginChannel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xy7;
    }


    @Override
    public void initVM() {
        // Sets up the presenter before bindEvent observes its LiveData fields. Any login params
        // are read from the same intent.
        loginPresenter = getViewModel(UserLoginPresenter.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializableParam = intent.getSerializableExtra("params");
            if (serializableParam instanceof LoginParams) {
                loginParams = (LoginParams) serializableParam;
            }
        }

    }

    /**
     * Changes the send-code button only in code mode with a non-blank phone. With a blank phone or
     * in password mode it returns early and leaves the button as it is. With no tag the button is
     * enabled; otherwise the tag decides.
     */
    private void refreshSendCodeState() {
        //手机号为空
        if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            return;
        }
        //密码登录，不用检测了
        if (isPasswordMode) {
            return;
        }
        if (btnSendCode.getTag() == null) {
            setSendCodeEnabled(true);
        } else {
            if (btnSendCode.getTag() == "1") {
                setSendCodeEnabled(false);
            } else {
                setSendCodeEnabled(true);
            }
        }
    }

    /**
     * Empty; the data for this screen arrives through the presenter observers registered in
     * bindEvent.
     */
    @Override
    protected void initData() {

    }



    /**
     * 第三方登录
     */
    private void loginWithThirdParty(final int authType) {
        // The loading dialog stays up until an auth callback hides it on error or cancel. On
        // completion it is hidden only later, by the thirdAuthResult observer.
        showDialogLoading(getString(R.string.uu));
        authProvider = new AuthProvider(this, authType, new AuthListener() {
            @Override
            public void onAuthError(int type, int errCode, String info) {
                hideDialogLoading();
                // A blank provider message falls back to a fixed string resource, so the toast is
                // never empty.
                String msg = TextUtils.isEmpty(info) ? AppUtils.getString(R.string.o_) : info;
                showToastMsgShort(msg);
            }

            @Override
            public void onAuthCancel(int type) {
                hideDialogLoading();
            }

            @Override
            public void onAuthComplete(int type, AuthInfo authInfo) {
                // Passes the provider's AuthInfo and type to the presenter. The outcome returns on
                // thirdAuthResult.
                loginPresenter.thirdAuthLogin(authInfo, type);
            }
        });
        authProvider.login();
    }

    /**
     * 清空登录输入框
     */
    final void clearInputs() {
        // Clears the error hint, the code, the password and the agreement tick, but not the phone
        // or invite code. After a tab switch or a new area code the user must tick the agreement
        // again before submitting.
        tvErrorHint.setText("");
        etAuthCode.setText("");
        etPasswordInput.setText("");
        cbAgreement.setChecked(false);
    }

    /**
     * Shows the area-code list under the code. Picking a country clears the phone field and the
     * secret inputs, because length limits and validation depend on the area code.
     */
    private void showCountryCodePicker() {
        // The picker and its listener are built once, so a second open reuses the same popup and
        // listener.
        if (countryCodePicker == null) {
            countryCodePicker = new CountryCodePickerPopWin(this, new CountryCodePickerPopWin.OnCodePickedListener() {
                @Override
                public void onCodePicked(UserAreaNo countryCodeModel) {
                    // The numeric state code is turned into a String so it can be compared with
                    // the constants; for example 852 becomes "852", which matches codeHongKong in
                    // setPhoneLengthFilter.
                    areaCode = "" + countryCodeModel.getStateCode();
                    setPhoneLengthFilter(areaCode);
                    tvCountryName.setText(countryCodeModel.getZhName());
                    tvCountryCode.setText("+" + areaCode);
                    // The phone is cleared because a number typed for the old area code may not
                    // fit the new length limit or validation.
                    etPhone.setText("");
                    clearInputs();
                }
            });
        }
        countryCodePicker.showAsDropDown(tvCountryCode);
    }

    /**
     * 设置手机号输入位数过滤器
     */
    final void setPhoneLengthFilter(String areaCode) {
        // Picks the maximum character count for the phone field. For example "60" gets 12, "852"
        // gets 10, and an unlisted code such as "1" gets 22. The limit counts every character in
        // the field, including any spaces it holds. areaCode must not be null, because a switch on
        // a null String throws NullPointerException.
        switch (areaCode) {
            case "86":
            case codePhilippines:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case codeMalaysia:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case codeHongKong:
            case codeCambodia:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }


    /**
     * 更新登录按钮状态
     */
    private void updateLoginButtonState() {
        // Only checks that the fields are non-blank. Code mode needs phone and code, password mode
        // needs phone and password. The agreement, the invite code and format validity are all
        // checked later in submitLogin.
        if (!isPasswordMode) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())
                    || TextUtils.isEmpty(etAuthCode.getText().toString().trim())) {
                btnLogin.setEnabled(false);
                return;
            }
            btnLogin.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())
                || TextUtils.isEmpty(etPasswordInput.getText().toString().trim())) {
            btnLogin.setEnabled(false);
            return;
        }
        btnLogin.setEnabled(true);
    }

    /**
     * 绑定选项卡
     */
    private void setupTabs() {
        // Title index 0 is code login and index 1 is password login, which matches the positions
        // handled in the tab listeners below.
        String[] titles = {
                AppUtils.getString(R.string.wu),
                AppUtils.getString(R.string.on)
        };

        tabLayout.setTitles(titles);

        // 设置 TabLayout 监听器，监听选中状态变化
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both callbacks switch mode the same way, and onTabReselect also vibrates. Inputs are cleared
                // even for a position other than 0 or 1, which leaves the mode unchanged.
                clearInputs();
                if (position == 0) {
                    isPasswordMode = false;
                    layoutCodeLogin.setVisibility(View.VISIBLE);
                    layoutPasswordLogin.setVisibility(View.GONE);
                } else if (position == 1) {
                    isPasswordMode = true;
                    layoutCodeLogin.setVisibility(View.GONE);
                    layoutPasswordLogin.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onTabReselect(int position) {
                VibratorManager.INSTANCE.vibrate();
                clearInputs();
                if (position == 0) {
                    isPasswordMode = false;
                    layoutCodeLogin.setVisibility(View.VISIBLE);
                    layoutPasswordLogin.setVisibility(View.GONE);
                } else if (position == 1) {
                    isPasswordMode = true;
                    layoutCodeLogin.setVisibility(View.GONE);
                    layoutPasswordLogin.setVisibility(View.VISIBLE);
                }
            }
        });
        // Registered after the tab listener is set, on the same tab layout.
        VibratorManager.Companion.attachTabLayout(tabLayout);
    }

    /**
     * 打开用户协议
     */
    private void openUserAgreement() {
        // Opens the agreement page in WebActivity with a title string. openPrivacyPolicy below
        // does the same with the privacy URL.
        WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), AppUtils.getString(R.string.o2), true, 0);
    }

    /**
     * 打开隐私政策
     */
    private void openPrivacyPolicy() {
        WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicyUrl(), AppUtils.getString(R.string.o7), true, 0);
    }

    /**
     * 登录完成事件
     */
    private void onLoginFinishEvent(Boolean isFinish) {
        // isFinish is auto-unboxed, so a null posted on LOGIN_FINISH would throw
        // NullPointerException; false does nothing.
        if (isFinish) {
            finish();
        }
    }

    /**
     * 延迟结束
     */
    private void finishDelayed() {
        // Runs 2000 ms after notifyLoginSuccess. The isFinishing check skips the work if the
        // login-success observer has already closed the activity.
        if (!isFinishing()) {
            hideDialogLoading();
            finish();
        }
    }

    /**
     * 跳转到注册页面
     */
    private void navigateToRegister(UserInfo userInfo) {
        // Hides the loading dialog, records analytics and opens UnRegActivity with the user and
        // area code. It does not finish this activity.
        if (!isFinishing()) {
            hideDialogLoading();
        }
        UmengUtil.registerEvent(mContext);

        UmengUtil.clickEvent1(mContext, "AJ_register", AppUtils.getString(R.string.w7), AppUtils.getString(R.string.oi), 200);
        UnRegActivity.start(this, userInfo, areaCode);
    }

    /**
     * 短信验证码错误重置
     */
    public void resetAfterCodeError() {
        // Called when sending a code fails. The button is re-enabled only when a phone is still
        // entered; the label is reset and the countdown stopped so the user can retry at once.
        etAuthCode.setText("");
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            setSendCodeEnabled(true);
        }
        btnSendCode.setText(getString(R.string.wq));
        userLoginUtils.stopCountDown();          // 停止发送短信倒计时
    }


    /**
     * 通过密码登录
     */
    private void loginByPhoneAndPassword() {
        // Uses the phoneNumber and password fields captured by submitLogin, not the current text
        // in the inputs. The result arrives on passwordLoginResult.
        showDialogLoading(getString(R.string.uu));

        loginPresenter.loginByPassword(phoneNumber, password, areaCode);
    }

    /**
     * 请求验证码
     */
    private void requestAuthCode() {
        // Vibrates on every tap, even when the network check then stops the request.
        VibratorManager.INSTANCE.vibrate();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong(AppUtils.getString(R.string.sf));
            return;
        }
        tvErrorHint.setText("");
        // Spaces are stripped before validation; for example "138 0013 8000" becomes
        // "13800138000".
        phoneNumber = etPhone.getText().toString().replace(" ", "");
        if (FormatUtil.isPhoneValid(areaCode, phoneNumber)) {
            if (geeUtils != null) {
                // After a successful verification, geeUtils onSuccess sends the code and starts
                // the countdown, using the phoneNumber just captured.
                geeUtils.verify();
            } else {
                loginPresenter.sendAuthCode(phoneNumber, areaCode);
                userLoginUtils.startCountDown(btnSendCode, etPhone, getResources());
            }
        } else {
            // An invalid number is shown in red with a hint, and no request is made.
            etPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tvErrorHint.setText(getString(R.string.u6));
        }
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        // Checks run in a fixed order: agreement, then phone format, then the checks for the
        // current mode. The first failure sets the hint or shows a toast and returns.
        tvErrorHint.setText("");
        if (!cbAgreement.isChecked()) {
            ToastUtils.show(AppUtils.getString(R.string.ou));
            agreementChecked = false;
            return;
        }
        agreementChecked = true;

        phoneNumber = etPhone.getText().toString().replace(" ", "");
        if (!FormatUtil.isPhoneValid(areaCode, phoneNumber)) {
            etPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tvErrorHint.setText(getString(R.string.u6));
            return;
        }

        //密码登录
        if (isPasswordMode) {
            // The raw text is used without trimming. A five-character value such as "abc12" fails
            // the length check before isPasswordValid is called.
            password = etPasswordInput.getText().toString();
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                tvErrorHint.setText(getString(R.string.uz));
                return;
            }

            if (!FormatUtil.isPasswordValid(password)) {
                tvErrorHint.setText(getString(R.string.uz));
                return;
            }

            if (agreementChecked) {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.l7));
                    return;
                }
                //集成极验，先进行极验
                if (geeUtils != null) {
                    // Needs the flag set here so the verification callback logs in by password
                    // instead of sending a code.
                    geeUtils.verify();
                    pendingLoginAfterVerify = true;
                } else {
                    loginByPhoneAndPassword();
                }
            }
            return;
        }

        //验证码登录
        String authCode = etAuthCode.getText().toString();
        // Emptiness is judged on the trimmed text, but the untrimmed code is what gets validated
        // and sent.
        if (TextUtils.isEmpty(authCode.trim())) {
            tvErrorHint.setText(AppUtils.getString(R.string.o5));
            return;
        }
        // An invalid code is cleared so the user types it again from scratch.
        if (!FormatUtil.isAuthCodeValid(authCode)) {
            tvErrorHint.setText(AppUtils.getString(R.string.su));
            etAuthCode.setText("");
            return;
        }

        //有邀请码校验邀请码
        if (!TextUtils.isEmpty(etInviteCode.getText())) {
            // The invite code is optional. When present it must be 4 to 10 characters long: 3 is
            // rejected and 10 is accepted.
            if (etInviteCode.getText().length() < 4 || etInviteCode.getText().length() > 10) {
                tvErrorHint.setText(AppUtils.getString(R.string.o6));
                return;
            }
        }

        if (agreementChecked) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.l7));
                return;
            }
            // The loading dialog shown here is hidden by onLoginError on failure. On success the
            // flow continues in onLoginSuccess.
            showDialogLoading(getString(R.string.uu));
            loginPresenter.loginByCode(phoneNumber, authCode, areaCode, loginParams, etInviteCode.getText().toString());
        }
    }


    @Override
    protected void initView() {
        // Set up before the views are looked up. Both callbacks read state that is captured at tap
        // time, and a failure only clears the pending-login flag.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    if (pendingLoginAfterVerify) {
                        pendingLoginAfterVerify = false;
                        loginByPhoneAndPassword();
                    } else {
                        loginPresenter.sendAuthCode(phoneNumber, areaCode);
                        userLoginUtils.startCountDown(btnSendCode, etPhone, getResources());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    pendingLoginAfterVerify = false;
                }
            });
        }
        // Records a page view for the login screen in analytics.
        UmengUtil.pageEvent(mContext, "", -1, "login");

        ivBack = findViewById(R.id.dmm);
        tvCountryCode = findViewById(R.id.xp6);
        tabLayout = findViewById(R.id.dlm);
        layoutCodeLogin = findViewById(R.id.dlc);
        layoutPasswordLogin = findViewById(R.id.dle);

        etPhone = findViewById(R.id.xpi);
        etAuthCode = findViewById(R.id.xpv);
        etInviteCode = findViewById(R.id.dlb);

        tvCountryName = findViewById(R.id.liy);
        btnSendCode = findViewById(R.id.dm3);
        etPasswordInput = findViewById(R.id.dlt);
        tvForgetPassword = findViewById(R.id.dla);
        btnLogin = findViewById(R.id.dlq);
        tvPrivacyPolicy = findViewById(R.id.dlx);
        tvUserAgreement = findViewById(R.id.dlh);
        cbAgreement = findViewById(R.id.o);
        tvErrorHint = findViewById(R.id.dbg);
        //初始化选项卡
        setupTabs();
        //第三方登录按钮
        LinearLayout llAuthList = findViewById(R.id.dl8);
        ivAuthType8 = llAuthList.findViewById(R.id.d8z);
        ivAuthType7 = llAuthList.findViewById(R.id.d8v);
        ivAuthType10 = llAuthList.findViewById(R.id.d8t);
        ivAuthType9 = llAuthList.findViewById(R.id.d8d);

        // Only channel "F1" shows this icon here. The other auth icons keep the visibility set in
        // the layout.
        if (AppUtils.getChannel().equals("F1")) {
            ivAuthType9.setVisibility(View.VISIBLE);
        }

        //登录页面launch
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).post(true);
        //体育预约
        Intent intent = getIntent();
        if (intent != null) {
            fromAppointment = intent.getBooleanExtra("appointment", false);
        }
    }


    @Override
    protected void bindEvent() {
        // Fetched here, before any click listener can start a countdown.
        userLoginUtils = UserLoginUtils.Companion.getInstance();

        ViewUtils.INSTANCE.setupBackView(ivBack);
        tvCountryName.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        // The activity itself is the click listener. Clicks are told apart by view id in
        // processClick.
        ivBack.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
        tvCountryName.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);

        tvForgetPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);

        ivAuthType9.setOnClickListener(this);
        ivAuthType8.setOnClickListener(this);
        ivAuthType7.setOnClickListener(this);
        ivAuthType10.setOnClickListener(this);

        // The send-code button starts out enabled, whatever the phone field holds.
        setSendCodeEnabled(true);
        // Tapping this view flips the checkbox and copies its state to the local flag. submitLogin
        // reads the checkbox itself.
        findView(R.id.r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new checkbox state is the opposite of the current one, and the flag and the
                // checkbox are set to the same value.
                agreementChecked = !cbAgreement.isChecked();
                cbAgreement.setChecked(agreementChecked);
            }
        });

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
                // Formats the field first, then checks the number with spaces removed. Only a
                // full-length number is validated, so a partial number shows no error.
                FormatUtil.formatPhone(etPhone, charSequence, start, before);

                boolean isPhoneLengthFull = FormatUtil.isPhoneLengthFull(areaCode, etPhone.getText().toString().replaceAll(" ", ""));

                if (isPhoneLengthFull) {
                    boolean isPhoneValid = FormatUtil.isPhoneValid(areaCode, etPhone.getText().toString().replaceAll(" ", ""));
                    if (!isPhoneValid) {
                        etPhone.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_ff5d5d));
                        tvErrorHint.setText(AppUtils.getString(R.string.pp));
                    } else {
                        etPhone.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                        tvErrorHint.setText("");
                    }
                } else {
                    etPhone.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                    tvErrorHint.setText("");
                }
                updateLoginButtonState();
            }
        });

        //验证码
        etAuthCode.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        // The password field uses the same filter class with 12.
        etAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        etAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
                // Typing a code refreshes both the send-code button and the login button.
                refreshSendCodeState();
                updateLoginButtonState();
            }
        });

        etPasswordInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        etPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
                refreshSendCodeState();
                updateLoginButtonState();
            }
        });
        // 密码输入框特殊过滤器
        etPasswordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // Another screen can close this one by posting true on LOGIN_FINISH.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class).observe(this, this::onLoginFinishEvent);

        // notifyLoginSuccess and the password observer post this same key. This observer can
        // therefore close the activity before the 2000 ms delayed finish runs, which then skips
        // its work.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (loginChannel == 1 && !isThirdPartyLogin) {
                    LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                }
                finish();
            }
        });

        // Intents from this bus key go only to a provider of type 7, the type the d8v button
        // starts. Other providers ignore them.
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (null != authProvider && authProvider.getAuthType() == 7) {
                    authProvider.handleIntent(intent);
                }
            }
        });

        // A bound account logs in with the third-party data. An unbound one opens MemChQActivity
        // with that data to continue.
        loginPresenter.thirdAuthResult.observe(this, new Observer<LiveDataResult<ThirdLoginData>>() {
            @Override
            public void onChanged(LiveDataResult<ThirdLoginData> thirdLoginDataLiveDataResult) {
                hideDialogLoading();
                if (thirdLoginDataLiveDataResult.isSuccess()) {
                    ThirdLoginData loginData = thirdLoginDataLiveDataResult.getData();
                    isThirdPartyLogin = true;
                    UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.of), AppUtils.getString(R.string.o9), 200);

                    if (loginData.isIsBind()) {
                        loginPresenter.loginWithThirdData(loginData);
                    } else {
                        MemChQActivity.start(FeedbackActivity.this, loginData);
                    }
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.o4));
                    UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.of), AppUtils.getString(R.string.o4), -100);
                }
            }
        });


        // On failure the code field and send button are reset and the countdown is stopped. A
        // blank message falls back to a fixed text.
        loginPresenter.sendCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                resetAfterCodeError();
                ToastUtils.show(TextUtils.isEmpty(msg) ? "网络开了小差,连接失败~" : msg);
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.show("验证码发送成功！");
            }
        });

        loginPresenter.codeLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int error, String msg) {
                // The retry details come from getExtra(). If it is not a Map, onLoginError is
                // skipped and only the analytics event fires, so the loading dialog is not hidden
                // by this path.
                if (isFinishing()) return;
                // Cast errors from wrong map value types are caught and printed, so a bad extra
                // cannot crash the observer.
                if (getExtra() instanceof Map) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) getExtra();
                        String phoneNum = (String) map.get(UserLoginPresenter.KEY_PHONE_NUM);
                        String pwd = (String) map.get(UserLoginPresenter.KEY_PASSWORD);
                        String areaNo = (String) map.get(UserLoginPresenter.KEY_AREA_NO);
                        LoginParams params = (LoginParams) map.get(UserLoginPresenter.KEY_LOGIN_PARAMS);
                        if (TextUtils.isEmpty(msg)) {
                            msg = AppUtils.getString(R.string.pm);
                        }
                        onLoginError(1,
                                phoneNum,
                                pwd,
                                areaNo,
                                params,
                                error,
                                msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //登录埋点
                UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.o3), msg, error);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A token is stored only when it is non-empty, before onLoginSuccess saves the
                // rest of the user.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        LoginManager.setToken(userInfo.getToken());
                    }
                    onLoginSuccess(userInfo);
                }
            }
        });

        // Same pattern as code login, but reads KEY_USERNAME, passes null params and actionCode 0,
        // so a confirmed retry goes to confirmLoginByPassword.
        loginPresenter.passwordLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int error, String msg) {
                if (isFinishing()) return;
                if (getExtra() instanceof Map) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) getExtra();
                        String username = (String) map.get(UserLoginPresenter.KEY_USERNAME);
                        String pwd = (String) map.get(UserLoginPresenter.KEY_PASSWORD);
                        String areaNo = (String) map.get(UserLoginPresenter.KEY_AREA_NO);
                        if (TextUtils.isEmpty(msg)) {
                            msg = AppUtils.getString(R.string.pm);
                        }
                        onLoginError(0,
                                username,
                                pwd,
                                areaNo,
                                null,
                                error,
                                msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //登录埋点
                UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.on), msg, error);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored with no message.
                if (userInfo == null) return;
                if (!isFinishing()) {
                    onLoginSuccess(userInfo);
                    UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.on), AppUtils.getString(R.string.o9), 200);
                } else {
                    // If the activity is already finishing, the user is still saved and broadcast,
                    // so other screens learn about the login.
                    LoginManager.saveUserInfo(userInfo);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }
        });

        // Any bind-login failure shows the message, hides the loading dialog and closes the
        // screen.
        loginPresenter.thirdBindLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int error, String msg) {
                ToastUtils.show(msg);
                hideDialogLoading();
                finish();
            }

            @Override
            public void onSuccess(UserInfo data) {
                // Goes straight to notifyLoginSuccess, without the isRes branch in onLoginSuccess.
                if (data != null) {
                    notifyLoginSuccess(data);
                }
            }
        });

        //华为登录返回
        loginPresenter.hwLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            // Errors are shown as a toast and logged under the "0xAuth/hw" tag. The loading dialog
            // is not hidden here.
            @Override
            public void onError(int error, String msg) {
                showToastMsgShort(msg);
                Logan.log("0xAuth/hw", AppUtils.getString(R.string.o4));
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The token is set when present, a success line is logged, and then the shared
                // onLoginSuccess flow runs.
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    LoginManager.setToken(userInfo.getToken());
                }
                Logan.log("0xAuth/hw", AppUtils.getString(R.string.o9));
                onLoginSuccess(userInfo);
            }
        });

        HookUtil.hookClick(btnSendCode);
        HookUtil.hookClick(btnLogin);
    }

    @Override
    protected void processClick(View view) {
        int viewId = view.getId();

        // Repeated fast taps on the same id are dropped before dispatch.
        if (ButtonUtils.isFastDoubleClick(viewId)) {
            return;
        }
        if (viewId == R.id.dmm) {//返回
            onBackPressed();
        } else if (viewId == R.id.xp6 || viewId == R.id.liy) {
            showCountryCodePicker();
        } else if (viewId == R.id.dm3) {//获取验证码
            requestAuthCode();
        } else if (viewId == R.id.dlx) {//隐私政策
            openPrivacyPolicy();
        } else if (viewId == R.id.dlh) {//用户协议
            openUserAgreement();
        } else if (viewId == R.id.dlq) {//登录按钮
            VibratorManager.INSTANCE.vibrate();
            submitLogin();
        } else if (viewId == R.id.dla) {
            // The forgot-password link opens MySubActivity.
            startActivity(new Intent(FeedbackActivity.this, MySubActivity.class));
        } else if (viewId == R.id.d8z) {
            // Each auth icon maps to a fixed provider type: d8z is 8, d8d is 9, d8t is 10 and d8v
            // is 7.
            loginWithThirdParty(8);
        } else if (viewId == R.id.d8d) {
            loginWithThirdParty(9);
        } else if (viewId == R.id.d8t) {
            loginWithThirdParty(10);
        } else if (viewId == R.id.d8v) {
            loginWithThirdParty(7);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10087 hands the result intent, which may be null, to the current auth provider.
        if (requestCode == 10087) {
            if (null != authProvider) {
                authProvider.handleIntent(data);
            }
        } else if (requestCode == 1122 && resultCode == RESULT_OK) {
            // Request 1122 counts only with RESULT_OK and a UserInfo parcel under
            // "bind_data_return". Anything else is ignored.
            if (data == null) {
                return;
            }
            Parcelable info = data.getParcelableExtra("bind_data_return");
            if (info instanceof UserInfo) {
                onLoginSuccess((UserInfo) info);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1100) {
            // Request 1100 with RESULT_OK just closes this screen.
            finish();
        }
    }

    /**
     * 设置发送验证码按钮状态
     */
    private void setSendCodeEnabled(boolean enabled) {
        // Besides the enabled flag, the text colour and background are set from skin resources, so
        // the button's look follows both its state and the active skin.
        if (enabled) {
            btnSendCode.setEnabled(true);
            btnSendCode.setTextColor(SkinCompatResources.getColor(this, R.color.color_0385FF));
            btnSendCode.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.xxw));
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setTextColor(SkinCompatResources.getColor(this, R.color.skin_a8a6a3_66ffffff));
            btnSendCode.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.xxm));
        }
    }

    /**
     * 登录成功后，保存用户信息并通知其他页面
     */
    public void notifyLoginSuccess(UserInfo userInfo) {
        // Writes the current areaCode onto the user before saving, then clears the logout flag and
        // broadcasts the user and avatar to other screens.
        userInfo.setAreaNo(areaCode);
        LoginManager.saveUserInfo(userInfo);
        LoginManager.setLogout(false);
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());
        if (fromAppointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }
        // Finishes after 2000 ms. onDestroy removes this callback if the activity is destroyed
        // first.
        handler.postDelayed(this::finishDelayed, 2000); //延时2秒执行finish
    }


    public void onLoginSuccess(UserInfo userInfo) {
        // The user is saved before refreshLoginState and requestUserInfo run.
        LoginManager.saveUserInfo(userInfo);
        loginPresenter.refreshLoginState();
        // isRes decides the path. Null or any value other than "1", such as "0", logs the login
        // and requests user info. "1" reports third-party data and goes to registration.
        if (userInfo.getIsRes() == null || !userInfo.getIsRes().equals("1")) {
            //登录埋点
            UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.o3), AppUtils.getString(R.string.o9), 200);

            showDialogLoading(AppUtils.getString(R.string.pt));
            loginPresenter.requestUserInfo();
        } else {
            // Reports to ThirdDataReturnManager with the cached domain, request headers and
            // channel value.
            ThirdDataReturnManager.report(this, DomainCacheManager.getInstance().getDomain(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());

            // Clears the code, then opens the register screen after 1000 ms. The Handler callback
            // is dropped if the activity is destroyed first.
            etAuthCode.setText("");
            //延迟一秒执行
            handler.postDelayed(() -> navigateToRegister(userInfo), 1000);

            //发送渠道号
            String channelNum = SpUtil.getString("SP_CHANNEL_NUM");
            // The stored channel number is uploaded with the user's uid only when one was saved.
            if (!TextUtils.isEmpty(channelNum)) {
                loginPresenter.uploadChannelNum(channelNum, String.valueOf(userInfo.getUid()));
            }
        }
    }


    /**
     * 登录失败回调
     *
     * @param actionCode 0=密码登录，1=验证码登录
     */
    protected void onLoginError(int actionCode, final String phoneNum, final String pwd, final String areaNo, final LoginParams params, int errorCode, String errorMsg) {
        String tip = TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.pu) : errorMsg;
        hideDialogLoading();

        // Code 132007 asks the user to confirm. Any other error clears both secret fields and
        // shows the message in the hint.
        if (errorCode == 132007) {
            final CommonDialog commonDialog = new CommonDialog(FeedbackActivity.this, "", AppUtils.getString(R.string.oz));
            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    // actionCode chooses the retry: 0 calls confirmLoginByPassword and 1 calls
                    // confirmLoginByCode, each with true. Any other value just dismisses the
                    // dialog.
                    if (actionCode == 0) {
                        showDialogLoading(getString(R.string.uu));
                        loginPresenter.confirmLoginByPassword(phoneNum, pwd, areaNo, true);
                    } else if (actionCode == 1) {
                        showDialogLoading(getString(R.string.uu));
                        // The invite code is read from the field when the user confirms, not when
                        // the first attempt was made.
                        loginPresenter.confirmLoginByCode(phoneNum, pwd, areaNo, params, true, etInviteCode.getText().toString());
                    }
                }
            });
            // The button labels are set after show().
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.ov));
            commonDialog.setCancelText(AppUtils.getString(R.string.ot));
        } else {
            etAuthCode.setText("");
            etPasswordInput.setText("");
            tvErrorHint.setText(tip);
        }
    }

    @Override
    protected void onDestroy() {
        // The tab listener is removed before the base teardown.
        tabLayout.setOnTabSelectListener(null);
        super.onDestroy();
        loginPresenter = null;
        if (handler != null) {
            // Pending delayed finish and register callbacks are dropped, so they never run on a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
        if (countryCodePicker != null) {
            countryCodePicker.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted only when the activity is actually finishing, not on every pause, as the
        // counterpart of the launch event in initView.
        if (isFinishing()) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).post(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to geeUtils while it exists.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
