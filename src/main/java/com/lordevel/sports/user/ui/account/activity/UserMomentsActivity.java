/*
 * Embeds the live module's zone fragment for the logged-in user. The fragment is found by route
 * and gets its parameters as one serializable object. Everything happens in initView; the page has
 * no data load or clicks of its own.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.zb1.data.AnchorZoneParams;

/**
 * The logged-in user's moments, shown by the live module's zone page.
 */
public class UserMomentsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(R.string.account_moments_title));
        AnchorZoneParams params = new AnchorZoneParams();
        // The logged-in user id becomes text, and index 0 and this activity's hashCode complete
        // the parameters.
        params.setUserId(String.valueOf(LoginManager.getUserId())).setIndex(0).setParentHashCode(hashCode());
        // The route must resolve to a Fragment, because the result is cast directly.
        Fragment page = (Fragment) ARouter.getInstance()
                .build("/LIVEzone/AnchorDynamicFragment")
                .withSerializable("params", params)
                .navigation();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.account_page_container, page)
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
    }
}
