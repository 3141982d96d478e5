/*
 * Fetches the user's posts page by page, using the user id from its ZoneParams. Rows, paging and
 * states come from ZoneListFragment.
 */
package com.lordevel.sports.zb1.zone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.zb1.data.ZoneItem;
import com.lordevel.sports.zb1.data.ZoneParams;

import java.util.List;

/**
 * The 帖子 tab of a user's home page: the user's posts (params: ZoneParams).
 */
@Route(path = "/INFORMATION/PersonalPostReleaseFragment")
public class PersonalPostReleaseFragment extends ZoneListFragment {

    private ZoneParams params;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // "params" must be a ZoneParams, or the cast fails. It is read once here, before any
        // request.
        params = (ZoneParams) requireArguments().getSerializable("params");
    }

    @Override
    protected void request(int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        httpApi.getPostList(params.getUserId(), pageNum, callback);
    }
}
