/*
 * Requests the articles the user published, by user id and type, and shows them with the base
 * row's title and time.
 */
package com.lordevel.sports.zb1.zone;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.zb1.data.ZoneItem;

import java.util.List;

/**
 * The 头条 tab of a user's home page: the articles the user published (personal_user_id), of the
 * article type given as "type".
 */
@Route(path = "/INFORMATION/InfoZonePublishFragment")
public class InfoZonePublishFragment extends ZoneListFragment {

    private String userId;
    /**
     * Bundle.getInt gives 0 when "type" is missing, and that 0 is then sent with every request.
     */
    private int type;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle args = requireArguments();
        userId = args.getString("personal_user_id");
        type = args.getInt("type");
    }

    @Override
    protected void request(int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        httpApi.getArticleList(userId, type, pageNum, callback);
    }
}
