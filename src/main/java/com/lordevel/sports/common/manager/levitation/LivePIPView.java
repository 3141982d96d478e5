package com.lordevel.sports.common.manager.levitation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;

/**
 * The floating player's overlay: a tap takes the viewer back to the anchor's room (from 100), which takes the player
 * back.
 */
public class LivePIPView extends FrameLayout implements IControlComponent {

    private String anchorId;

    public LivePIPView(Context context) {
        super(context);
        setOnClickListener(v -> {
            LiveParams params = new LiveParams(anchorId);
            params.setFrom(100);
            LiveLauncher.launch(getContext(), params);
        });
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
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
