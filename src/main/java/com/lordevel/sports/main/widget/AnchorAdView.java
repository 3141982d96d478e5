/*
 * Player overlay that shows one ad image. It stays hidden until setAd gives a non-null ad, and a
 * tap opens the ad's jump URL in WebActivity.
 */
package com.lordevel.sports.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lordevel.sports.baselib.data.live.data.entity.LiveAd;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.widget.PlayerOverlayView;

/**
 * The ad on an anchor's player: its image, opening its page when tapped; hidden without an ad.
 */
public class AnchorAdView extends PlayerOverlayView {

    private final ImageView image;
    private LiveAd ad;

    public AnchorAdView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        image.setOnClickListener(v -> {
            // A tap does nothing when there is no ad or its jump URL is empty.
            if (ad != null && !TextUtils.isEmpty(ad.getJumpUrl())) {
                WebActivity.start(getContext(), ad.getJumpUrl(), "", true, 0);
            }
        });
        setVisibility(GONE);
    }

    public void setAd(LiveAd ad) {
        // The ad is kept so the tap handler reads the latest one. A null ad only hides the view,
        // leaving the old image in place.
        this.ad = ad;
        setVisibility(ad == null ? GONE : VISIBLE);
        if (ad != null) {
            ImgLoadUtil.loadImage(getContext(), ad.getImgUrl(), image);
        }
    }
}
