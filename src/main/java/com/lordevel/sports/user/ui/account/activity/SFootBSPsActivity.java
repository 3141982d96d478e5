/*
 * Embeds the score module's match-home fragment, looked up by route, under this page's title. When
 * the route yields no fragment, a fallback text shows instead.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;

/**
 * Football scores page: hosts the score module's match home.
 */
public class SFootBSPsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.account_simple_page;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.xw)).setCenterTitle(getString(R.string.account_football_title));
        // navigation() returns a plain Object, so its type is checked before use.
        Object page = ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
        if (page instanceof Fragment) {
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.account_page_container, (Fragment) page)
                    .commitAllowingStateLoss();
        } else {
            // The layout's text view doubles as the fallback message.
            findView(R.id.account_page_text).setVisibility(View.VISIBLE);
        }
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
