/*
 * A list page whose rows open a news screen by ARouter path, passing the row's id as the "id"
 * extra.
 */
package com.lordevel.sports.zb1.ui.home.view;

import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.zb1.ui.home.bean.InfoItem;

/**
 * A news list page of the information page; a tapped row opens its news.
 */
public class InfoNewsListFragment extends InfoListFragment {

    public static InfoNewsListFragment newInstance(String id, int lableType, String categoryId,
                                                   String mediaType, String sportType) {
        // Same arguments as every list page, lableType included.
        return withArgs(new InfoNewsListFragment(), id, lableType, categoryId, mediaType, sportType);
    }

    @Override
    protected void onItemClick(InfoItem item) {
        // API levels above LOLLIPOP (22 and up) open the first path; 21 and below open the second.
        ARouter.getInstance().build(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                ? "/INFORMATION/PriMesActivity" : "/INFORMATION/ForgotPasswordActivity")
                .withString("id", item.getId()).navigation(getContext());
    }
}
