// Stand-in for the DKPlayer fork's video controller (com.dueeeke, not served; a video player is not rebuilt): holds
// the control components, shows the non-private ones and hands them each play state of its video view.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseVideoController extends FrameLayout {

    private final Map<IControlComponent, Boolean> components = new LinkedHashMap<>();
    private final ControlWrapper controlWrapper = new ControlWrapper();
    private boolean enableOrientation;

    public BaseVideoController(Context context) {
        super(context);
    }

    /**
     * Only stored here: nothing follows device rotation, while DKPlayer's controller, when this is
     * on, enters and leaves full screen as the device turns.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.put(component, isPrivate);
        component.attach(controlWrapper);
        if (!isPrivate && component.getView() != null) {
            addView(component.getView());
        }
    }

    public void removeAllControlComponent() {
        for (IControlComponent component : components.keySet()) {
            removeView(component.getView());
        }
        components.clear();
    }

    /** Hands the player state (normal / full screen) to the components. */
    public void setPlayerState(int playerState) {
        for (IControlComponent component : components.keySet()) {
            component.onPlayerStateChanged(playerState);
        }
    }

    /** Called by the video view on each change of its play state. */
    public void setPlayState(int playState) {
        for (IControlComponent component : components.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }
}
