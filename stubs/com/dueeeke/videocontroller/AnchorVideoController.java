// Stand-in for the DKPlayer fork's anchor room controller (com.dueeeke, not served): the standard controller.
package com.dueeeke.videocontroller;

import android.content.Context;

public class AnchorVideoController extends StandardVideoController {

    public AnchorVideoController(Context context) {
        super(context);
    }
}
