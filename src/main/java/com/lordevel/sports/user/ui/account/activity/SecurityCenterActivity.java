/*
 * Lets the logged-in user close their account by confirming with a code sent to their stored phone
 * number. initVM reads the number and area code, initView shows them and builds the Gee4Utils
 * helper, and bindEvent wires the clicks and the view-model observers. Tapping the send-code text
 * runs geeUtils.verify, whose onSuccess asks the view model to send a code; a successful send
 * starts a countdown on that text. The unregister button only becomes active once six or more
 * characters are typed, asks for confirmation, then submits the code; on success the user is
 * logged out and sent to the home tab.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.DefaultV;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.dialog.CommonDialog2;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.DigitUtil;
import com.lordevel.sports.common.utils.NavigationUtils;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.gee.Gee4Utils;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.vm.UnregisterVM;
import com.lordevel.sports.user.utils.UserLoginUtils;

/**
 * 描述：注销账号
 */
public class SecurityCenterActivity extends SystemBarActivity {
    private UnregisterVM unregisterVM;
    private Button unregisterButton;
    private CommonEditText verifyCodeInput;
    private UserLoginUtils loginUtils;
    private TextView sendCodeText, phoneText;
    private CommonTitleBar titleBar;

    /**
     * Both values are normalised to non-null in initVM, so the string building in initView and the
     * send-code calls never receive null.
     */
    private String mobile;
    private String areaNo;
    private Gee4Utils geeUtils;

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xp4;
    }

    @Override
    public void initVM() {
        // The view model must exist before bindEvent, which observes its sendCodeResult and
        // unregisterResult.
        unregisterVM = getViewModel(UnregisterVM.class);
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            mobile = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        // When no user is logged in, or a field is missing, orEmpty turns it into a non-null
        // value, so later calls still get a string.
        mobile = DefaultV.orEmpty(mobile);
        areaNo = DefaultV.orEmpty(areaNo);
    }

    @Override
    protected void initView() {
        loginUtils = new UserLoginUtils();
        titleBar = findViewById(R.id.xw);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // action 2: back button
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    SecurityCenterActivity.this.finish();
                }
            }
        });

        unregisterButton = findViewById(R.id.dm7);
        unregisterButton.setEnabled(false);
        sendCodeText = findViewById(R.id.dm3);
        verifyCodeInput = findViewById(R.id.xpv);
        phoneText = findViewById(R.id.dc5);
        // Relies on initVM having already filled areaNo and mobile; the raw number is passed
        // through DigitUtil.formatMobile before display.
        phoneText.setText("+" + areaNo + " " + DigitUtil.formatMobile(mobile));


        if(null == geeUtils){
            // Only the GeeListener's onSuccess leads to a code request; onFailed does nothing, so
            // a failed check sends no code and shows no message.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    unregisterVM.sendVerifyCode(mobile, areaNo);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        unregisterButton.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own timestamp, so a quick tap on the send-code text does not
            // block the unregister button.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // The vibration fires before the repeat-click check, so even ignored taps vibrate.
                VibratorManager.INSTANCE.vibrate();
                // ignore repeated clicks within one second
                long now = System.currentTimeMillis();
                // With lastClickTime starting at 0, the first tap always passes; a second tap 400
                // ms later gives 400 < 1000 and is dropped. If the clock has moved backwards, now
                // > lastClickTime fails and the tap is accepted.
                if (now > lastClickTime && now - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = now;
                // Without a network the tap shows a long toast and no dialog is opened.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    showToastMsgLong(AppUtils.getString(R.string.p_));
                    return;
                }
                final CommonDialog2 confirmDialog = new CommonDialog2(SecurityCenterActivity.this, "",
                        AppUtils.getString(R.string.sr));
                confirmDialog.setSureOrCancelListener(new CommonDialog2.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (null != confirmDialog) {
                            confirmDialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        if (null != confirmDialog) {
                            confirmDialog.dismiss();
                            // The code sent is whatever the input holds at confirm time; the
                            // button was only enabled once it had at least six characters.
                            unregisterVM.unregister(verifyCodeInput.getText().toString());
                        }
                    }
                });
                confirmDialog.show();
                // The confirm button's label is set after show(), replacing the dialog's default
                // text.
                confirmDialog.setSureText(AppUtils.getString(R.string.un));

            }
        });

        sendCodeText.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // ignore repeated clicks within one second
                long now = System.currentTimeMillis();
                if (now > lastClickTime && now - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = now;
                if (!NetWorkUtils.isNetworkAvailable()) {
                    showToastMsgLong(AppUtils.getString(R.string.p_));
                    return;
                }
                // geeUtils is always created in initView, so the direct sendVerifyCode branch runs
                // only if that object were absent.
                if(null != geeUtils){
                    geeUtils.verify();
                }else{
                    unregisterVM.sendVerifyCode(mobile, areaNo);
                }
            }
        });

        unregisterVM.sendCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        showToastMsgShort(AppUtils.getString(R.string.pr));
                        // The countdown runs on sendCodeText. It is started only after the server
                        // accepts the send request, not when the user taps.
                        loginUtils.startCountDown(sendCodeText, new EditText(SecurityCenterActivity.this), getResources());
                    } else {
                        // On failure the server's message is shown, and the send text stays free
                        // for another try.
                        showToastMsgShort(result.getMessage());
                    }
                }
            }
        });

        unregisterVM.unregisterResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The local session is cleared through the view model before switching to
                        // the home tab; no toast is shown on success.
                        unregisterVM.logout();
                        NavigationUtils.switchTab(NavigationUtils.MainTab.HOME);
                    } else {
                        showToastMsgShort(result.getMessage());
                    }
                }
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling and the alpha both follow the same length rule: for example, "12345"
                // gives disabled at 0.5 alpha, and "123456" gives enabled at full alpha. Longer
                // input is also accepted.
                unregisterButton.setEnabled(s != null && s.length() >= 6);
                if (s != null && s.length() >= 6) {
                    unregisterButton.setAlpha(1);
                } else {
                    unregisterButton.setAlpha(0.5f);
                }
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Gee4Utils is told about configuration changes (such as rotation) because this activity
        // handles them itself instead of being recreated.
        if(null != geeUtils){
            geeUtils.onConfigurationChanged(newConfig);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper's resources together with the activity.
        if(null != geeUtils){
            geeUtils.destroy();
        }
    }
}
