// Stand-in for the DKPlayer fork's the gesture (volume/brightness) overlay (com.dueeeke, not served): an empty overlay.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.ComponentView;

public class MatchGestureView extends ComponentView {

    public MatchGestureView(Context context) {
        super(context);
    }
}
