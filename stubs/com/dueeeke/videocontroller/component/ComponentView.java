// Part of the DKPlayer fork stand-in (com.dueeeke, not served): the plain overlay the stand-in's control components
// are built on; it reacts to no player event unless a component overrides one.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class ComponentView extends LinearLayout implements IControlComponent {

    public ComponentView(Context context) {
        super(context);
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

    /** A child text view (or button) of the overlay. */
    protected android.widget.TextView addText(CharSequence text) {
        android.widget.TextView view = new android.widget.TextView(getContext());
        view.setText(text);
        addView(view);
        return view;
    }
}
