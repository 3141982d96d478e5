// Stand-in for the DKPlayer fork's floating-window controller (com.dueeeke, not served): a controller that never
// rotates.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class LivePIPController extends BaseVideoController {

    public LivePIPController(Context context) {
        super(context);
    }

    public void disableOrientation() {
        setEnableOrientation(false);
    }
}
