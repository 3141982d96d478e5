// Stand-in for the DKPlayer fork's standard controller (com.dueeeke, not served): the base controller that also
// switches its danmu video view in and out of full screen (rotating the activity) and can show a QR code view.
package com.dueeeke.videocontroller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;

public class StandardVideoController extends BaseVideoController {

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private View qrCodeView;

    public StandardVideoController(Context context) {
        super(context);
    }

    /**
     * Ignored here; in DKPlayer this sets whether the controller adapts to a display cutout.
     */
    public void setAdaptCutout(boolean adaptCutout) {
    }

    /**
     * Ignored here; in DKPlayer this sets whether a horizontal swipe may seek.
     */
    public void setCanChangePosition(boolean canChangePosition) {
    }

    public void toggleFullScreen(Activity activity) {
        if (!(getParent() instanceof DanmukuVideoView)) {
            return;
        }
        DanmukuVideoView player = (DanmukuVideoView) getParent();
        boolean full = !player.isFullScreen();
        player.setFullScreen(full);
        activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setPlayerState(full ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
    }

    /** Back to the first state: no QR code view. */
    public void reset() {
        setQrCodeViewTarget(null);
    }

    public void setQrCodeViewTarget(View view) {
        if (qrCodeView != null) {
            removeView(qrCodeView);
        }
        qrCodeView = view;
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }
}
