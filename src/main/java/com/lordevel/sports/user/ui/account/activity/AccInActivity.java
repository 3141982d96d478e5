/*
 * Shows a one-page ViewPager holding either ProblemFragment or ReportFragment, with a matching
 * centre title, chosen by the int extra type. getIntentData reads type from the intent, and
 * initView and initData both use whatever value it holds when they run. Any value other than 1
 * selects the feedback page.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.common.base.BaseFragmentAdapter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.widget.ProblemFragment;
import com.lordevel.sports.user.widget.ReportFragment;

import java.util.ArrayList;
import java.util.List;

public class AccInActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private ViewPager viewPager;
    private int type = 1;//1:常见问题2：意见反馈

    @Override
    public int getLayoutId() {
        return R.layout.xy1;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        titleBar.setCenterTitle(type == 1 ? "常见问题" : "意见反馈");
        viewPager = findViewById(R.id.dqm);

    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        // Uses the same test as the title: 1 gives the problems fragment, and any other value,
        // such as 2 or 0, gives the feedback fragment.
        if (type == 1) {
            titles.add("常见问题");
            mFragments.add(new ProblemFragment());
        } else {
            titles.add("意见反馈");
            mFragments.add(new ReportFragment());
        }
        // The adapter gets exactly one fragment and one title, so the pager has a single page.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String msg) {
                // Title-bar actions 1 and 2 both close the page; other actions are ignored.
                switch (type) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // A missing extra falls back to 1, the problems page.
            type = getIntent().getIntExtra("type", 1);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
