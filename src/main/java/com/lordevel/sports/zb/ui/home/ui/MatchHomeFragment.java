package com.lordevel.sports.zb.ui.home.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.common.base.BlankFragment;

/**
 * The match main tab. Its score pages are not joined yet, so it holds an empty page.
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BlankFragment {
}
