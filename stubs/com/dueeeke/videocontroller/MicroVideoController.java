// Stand-in for the DKPlayer fork's short-video controller (com.dueeeke, not served): the base controller.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class MicroVideoController extends BaseVideoController {

    public MicroVideoController(Context context) {
        super(context);
    }
}
