/*
 * Binds Gift items to l1_gift_item cells. Each cell shows an image, a shortened name and a price
 * line, and gets a background that marks whether the gift is selected.
 */
package com.lordevel.sports.main.ui.adapter;


import com.lordevel.sports.baselib.data.Gift;
import com.lordevel.sports.baselib.utils.GiftCompatUrl;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BtResultGiftRcvAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    protected BtResultGiftRcvAdapter() {
        super(R.layout.l1_gift_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item, int position) {
        String animationUrl = item.getAnimationUrl();
        // GiftCompatUrl.resolve is given the animation URL and the image URL and chooses the one
        // passed to the loader.
        ImgLoadUtil.loadImage(mContext, GiftCompatUrl.resolve(animationUrl, item.getImgUrl()), helper.getView(R.id.l78));
        String giftInfoName = item.getName();
        // Names longer than four characters are cut to their first four characters followed by
        // "...". A six-character name shows four characters plus "...", and a four-character name
        // is shown whole.
        if (giftInfoName.length() > 4) {
            giftInfoName = giftInfoName.substring(0, 4) + "...";
        }
        helper.setText(R.id.l7r, giftInfoName);
        // Type 1 gifts show their integral value with "球票". Every other type shows the price
        // through StringUtils.formatNumber with "球钻".
        if (item.getType() == 1) {
            helper.setText(R.id.l7g, item.getIntegral() + "球票");
        } else {
            helper.setText(R.id.l7g, StringUtils.formatNumber(item.getPrice()) + "球钻");
        }
        // Both branches set the background, so a recycled cell never keeps an earlier gift's
        // selected highlight.
        if (item.isSelectState()) {
            helper.getView(R.id.l7h).setBackgroundResource(R.drawable.lzi);
        } else {
            helper.getView(R.id.l7h).setBackgroundColor(0xfffffdfa);
        }

    }
}
