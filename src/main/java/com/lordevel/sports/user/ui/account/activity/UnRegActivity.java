/*
 * Takes the new user and the phone area code from the intent, shows the nickname, and completes
 * the login on Done. start launches the page for a result so the caller can react to RESULT_OK.
 * getIntentData fills the two fields that initView and processClick later read.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.R;

/**
 * Shown after a phone login created a new account. Done stamps the area code on the user, saves
 * it, announces the login and returns RESULT_OK (request 1100) so the login screen closes too.
 */
public class UnRegActivity extends SystemBarActivity {

    private static final String EXTRA_USER_INFO = "user_info";
    private static final String EXTRA_AREA_CODE = "area_code";
    /**
     * The caller's onActivityResult matches this code to know the page has finished.
     */
    private static final int REQUEST_REGISTER = 1100;

    private UserInfo userInfo;
    private String areaCode;

    public static void start(Activity activity, UserInfo userInfo, String areaCode) {
        Intent intent = new Intent(activity, UnRegActivity.class);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        intent.putExtra(EXTRA_AREA_CODE, areaCode);
        activity.startActivityForResult(intent, REQUEST_REGISTER);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Parcelable info = getIntent().getParcelableExtra(EXTRA_USER_INFO);
        // The instanceof check drops any other Parcelable and leaves userInfo null.
        if (info instanceof UserInfo) {
            userInfo = (UserInfo) info;
        }
        // areaCode may be null if the extra is absent; it is stamped onto the user as it is.
        areaCode = getIntent().getStringExtra(EXTRA_AREA_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h5_un_reg;
    }

    @Override
    protected void initView() {
        TextView nameView = findViewById(R.id.h5_un_reg_name);
        if (userInfo != null) {
            nameView.setText(userInfo.getNickName());
        }
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.h5_un_reg_done).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.h5_un_reg_done) {
            if (userInfo != null) {
                userInfo.setAreaNo(areaCode);
                LoginManager.saveUserInfo(userInfo);
                // The area code is set before saving, so the stored user carries it. The logout
                // flag is cleared before the login event is posted.
                LoginManager.setLogout(false);
                LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
            }
            // RESULT_OK is returned even when userInfo was null and nothing was saved.
            setResult(RESULT_OK);
            finish();
        }
    }
}
