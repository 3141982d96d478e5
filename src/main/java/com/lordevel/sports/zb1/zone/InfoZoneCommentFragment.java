/*
 * Loads the user's comments page by page through the comment endpoint. Every row gets the same
 * avatar and name, taken once from the arguments rather than from the item. Paging, refresh, and
 * the empty and error states come from ZoneListFragment.
 */
package com.lordevel.sports.zb1.zone;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.data.ZoneItem;

import java.util.List;

/**
 * The 评论 tab of a user's home page: the user's comments (personal_user_id), each under the
 * user's avatar and name (personal_head_url, personal_user_name).
 */
@Route(path = "/INFORMATION/InfoZoneCommentFragment")
public class InfoZoneCommentFragment extends ZoneListFragment {

    /**
     * Bundle.getString gives null for a missing key, so a missing user id reaches the request as
     * null.
     */
    private String userId;
    private String userName;
    private String headUrl;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle args = requireArguments();
        userId = args.getString("personal_user_id");
        userName = args.getString("personal_user_name");
        headUrl = args.getString("personal_head_url");
    }

    @Override
    protected void request(int pageNum, LifecycleCallback<List<ZoneItem>> callback) {
        httpApi.getCommentList(userId, pageNum, callback);
    }

    @Override
    protected void bindRow(BaseViewHolder helper, ZoneItem item) {
        // Unlike the base row, every row here makes the head and name views visible before filling
        // them.
        helper.setGone(R.id.zone_item_head, true);
        ImgLoadUtil.loadAvatar(mContext, headUrl, helper.getView(R.id.zone_item_head));
        helper.setGone(R.id.zone_item_name, true);
        helper.setText(R.id.zone_item_name, userName);
        helper.setText(R.id.zone_item_text, item.getContent());
        helper.setText(R.id.zone_item_time, item.getCreateTs());
    }
}
