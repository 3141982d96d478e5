// Stand-in for the DKPlayer fork's the watermark (com.dueeeke, not served): an empty overlay.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;

import com.dueeeke.videocontroller.component.ComponentView;

public class WatermarkView extends ComponentView {

    public WatermarkView(Context context) {
        super(context);
    }
}
