package com.lordevel.sports.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.lordevel.sports.baselib.data.live.data.entity.LiveAd;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.common.utils.ImgLoadUtil;

/**
 * The ad on an anchor's player: its image, opening its page when tapped; hidden without an ad.
 */
public class AnchorAdView extends FrameLayout implements IControlComponent {

    private final ImageView image;
    private LiveAd ad;

    public AnchorAdView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        image.setOnClickListener(v -> {
            if (ad != null && !TextUtils.isEmpty(ad.getJumpUrl())) {
                WebActivity.start(getContext(), ad.getJumpUrl(), "", true, 0);
            }
        });
        setVisibility(GONE);
    }

    public void setAd(LiveAd ad) {
        this.ad = ad;
        setVisibility(ad == null ? GONE : VISIBLE);
        if (ad != null) {
            ImgLoadUtil.loadImage(getContext(), ad.getImgUrl(), image);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void show(Animation anim) {
    }

    @Override
    public void hide(Animation anim) {
    }

    @Override
    public void adjustView(int orientation, int space) {
    }
}
