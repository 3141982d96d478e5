/*
 * An empty controller component for the player. getView returns the view itself so the controller
 * can add it, and every player callback is left empty.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * A view the app lays over a player as one of its controller's components: it reacts to no player event unless a
 * subclass overrides one.
 */
public class PlayerOverlayView extends FrameLayout implements IControlComponent {

    public PlayerOverlayView(Context context) {
        super(context);
    }

    /**
     * The ControlWrapper is not kept; a subclass that needs to control the player must keep it in
     * its own override.
     */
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

    /**
     * Orientation and the space value are ignored, so the overlay keeps its layout on rotation.
     */
    @Override
    public void adjustView(int orientation, int space) {
    }
}
