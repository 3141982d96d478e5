/*
 * Hosts a title bar and a row of two tabs, and keeps exactly one tab marked selected. Tab clicks
 * and title bar action 4 both go through selectTab, and actions 1 and 2 close the screen.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.common.widget.CommonViewPager;
import com.lordevel.sports.user.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PuSuActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CommonViewPager viewPager;
    private LinearLayout tabLayout;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Math.abs(position - 1) maps 0 to 1 and 1 to 0, so selecting one tab deselects the other.
     * This relies on the row holding two children.
     */
    private void selectTab(int position) {
        tabLayout.getChildAt(position).setSelected(true);
        tabLayout.getChildAt(Math.abs(position-1)).setSelected(false);
    }

    private void onTabClick(int position, View v) {
        selectTab(position);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 2:
                    case 1:
                        finish();
                        break;
                    // Title bar action 4 switches to the second tab.
                    case 4:
                        selectTab(1);
                        break;
                    default:
                        break;
                }
            }
        });

        for (int i=0; i<tabLayout.getChildCount(); i++) {
            // The index is copied to a final local so each lambda keeps its own position.
            final int position = i;
            tabLayout.getChildAt(i).setOnClickListener((v)-> {
                onTabClick(position, v);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xs0;
    }

    @Override
    protected void initImmersionBar() {
        // Sets dark status bar icons on white status and navigation bars.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        viewPager = findViewById(R.id.l);
        tabLayout = findViewById(R.id.d8y);
        // Marks the first tab selected and the second unselected when the view is built.
        selectTab(0);
    }
}
