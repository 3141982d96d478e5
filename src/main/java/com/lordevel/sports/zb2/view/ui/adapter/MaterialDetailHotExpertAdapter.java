/*
 * Binds expert records to z2_expert_item rows for the material detail's hot experts, the expert
 * list page and the expert search results.
 */
package com.lordevel.sports.zb2.view.ui.adapter;

import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.model.entity.ProphecyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Experts: avatar and nickname of each.
 */
public class MaterialDetailHotExpertAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public MaterialDetailHotExpertAdapter(List<ProphecyListBean.RankingBean> data) {
        super(R.layout.z2_expert_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item) {
        // The avatar goes through ImgLoadUtil.loadAvatar with BaseQuickAdapter's mContext.
        ImgLoadUtil.loadAvatar(mContext, item.getHeadUrl(), helper.getView(R.id.z2_expert_avatar));
        helper.setText(R.id.z2_expert_name, item.getNickname());
    }
}
