// Stand-in for the DKPlayer fork's error overlay (com.dueeeke, not served): replay() starts its player again.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.ViewParent;

import com.dueeeke.videocontroller.component.ComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class MatchErrorView extends ComponentView {

    public MatchErrorView(Context context) {
        super(context);
    }

    public void replay() {
        ViewParent controller = getParent();
        if (controller != null && controller.getParent() instanceof DKVideoView) {
            ((DKVideoView) controller.getParent()).replay(false);
        }
    }
}
