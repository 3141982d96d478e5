// Stand-in for the DKPlayer fork's the danmu settings panel (com.dueeeke, not served): an empty overlay.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;

import com.dueeeke.videocontroller.component.ComponentView;

public class AnchorDanmuSettingView extends ComponentView {

    public AnchorDanmuSettingView(Context context) {
        super(context);
    }
}
