// Stand-in for the DKPlayer fork's control component (com.dueeeke, not served), in the fork's shape.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    void show(Animation anim);

    void hide(Animation anim);

    void adjustView(int orientation, int space);
}
