// Stand-in for the DKPlayer fork's the end-of-live overlay (com.dueeeke, not served): an empty overlay.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;

import com.dueeeke.videocontroller.component.ComponentView;

public class AnchorCompleteView extends ComponentView {

    public AnchorCompleteView(Context context) {
        super(context);
    }
}
