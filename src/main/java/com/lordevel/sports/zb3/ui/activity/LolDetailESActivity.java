/*
 * Hosts a single LOL MatchHomeSubESportsFragment in the esport_page container and has no events or
 * data of its own.
 */
package com.lordevel.sports.zb3.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.zb3.R;
import com.lordevel.sports.zb3.ui.fragment.MatchHomeSubESportsFragment;

/**
 * The mine tab's esports entry: the LOL match lists.
 */
@Route(path = "/LIVE/LolDetailESActivity")
public class LolDetailESActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.esport_page;
    }

    @Override
    protected void initView() {
        // commitNow adds the fragment synchronously, so it is in place as soon as initView
        // returns; -1 is passed as the league id.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.esport_page, MatchHomeSubESportsFragment.newInstance(MatchEnum.LOL, -1))
                .commitNow();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
