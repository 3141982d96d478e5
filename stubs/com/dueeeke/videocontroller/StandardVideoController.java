// Stand-in for the DKPlayer fork's standard controller (com.dueeeke, not served): the base controller with the
// standard components the fork adds, none of which a caller here uses.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
