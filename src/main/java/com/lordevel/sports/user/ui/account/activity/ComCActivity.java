/*
 * Shows a tabbed pager for the signed-in user's account, whose set of tabs depends on whether
 * LoginManager returns a UserAnchor. getIntentData stores that anchor and initView reads it, so
 * getIntentData must run first. initView also sizes a spacer view to the status bar height and
 * colours it for night or day mode. It then builds parallel title and fragment lists, hands the
 * fragments to a BaseFragmentStateAdapter and links the tab strip to the pager. Selecting a tab
 * triggers a vibration.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.baselib.data.UserAnchor;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.base.BaseFragmentStateAdapter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.statusbar.StatusBarUtils;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.fragment.AnchorFragment;
import com.lordevel.sports.user.ui.account.fragment.WalletFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ComCActivity extends SystemBarActivity {

    private UserAnchor anchor;
    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Parallel to fragments: the entry at index i labels the page at index i, so both lists must
     * be appended in the same order.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        anchor = LoginManager.getUserAnchor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.xp2;
    }

    @Override
    protected void initView() {
        View statusBarLayout = findView(R.id.t);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBarLayout.getLayoutParams();
        // The spacer takes the status bar's exact height, so content below it starts under the
        // system bar.
        layoutParams.height = statusBarHeight;
        statusBarLayout.setLayoutParams(layoutParams);
        if (SkinUpdateManager.getInstance().isNightMode()){
            statusBarLayout.setBackgroundResource(R.color.color_181920);
        }else {
            statusBarLayout.setBackgroundResource(R.color.color_FFFFFF);
        }
        backButton = findViewById(R.id.re);
        tabLayout = findViewById(R.id.de2);

        viewPager = findViewById(R.id.deu);

        // With an anchor, the tabs are [rj → AnchorFragment, rf → WalletFragment] and tab 0 is the
        // anchor page. Without one, only the wallet tab exists and its indicator is made
        // transparent.
        if (anchor!=null){
            titles.add(AppUtils.getString(R.string.rj));
            fragments.add(AnchorFragment.newInstance());
        }else {
            tabLayout.setIndicatorColor(Color.TRANSPARENT);
        }

        titles.add(AppUtils.getString(R.string.rf));
        // The wallet tab is always added last, and WalletFragment is told whether there is no
        // anchor (true when anchor is null).
        fragments.add(WalletFragment.newInstance(anchor==null));

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // ViewPager raises any offscreen limit below 1 to 1, so neighbouring pages are still kept
        // alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // Tab 0 is the anchor page when one exists, otherwise the wallet page.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Only a fresh selection vibrates; reselecting the current tab does nothing.
                VibratorManager.INSTANCE.vibrate();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
