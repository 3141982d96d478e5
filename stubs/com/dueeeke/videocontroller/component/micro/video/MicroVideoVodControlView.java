// Stand-in for the DKPlayer fork's short-video control view (com.dueeeke, not served): an empty overlay whose bottom
// progress can be hidden; it draws no controls.
package com.dueeeke.videocontroller.component.micro.video;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class MicroVideoVodControlView extends FrameLayout implements IControlComponent {

    private boolean showBottomProgress = true;

    public MicroVideoVodControlView(Context context) {
        super(context);
    }

    public void showBottomProgress(boolean show) {
        showBottomProgress = show;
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
