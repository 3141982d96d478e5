// Stand-in for the DKPlayer fork's short-video control view (com.dueeeke, not served): an empty overlay whose bottom
// progress can be hidden; it draws no controls.
package com.dueeeke.videocontroller.component.micro.video;

import android.content.Context;

import com.dueeeke.videocontroller.component.ComponentView;

public class MicroVideoVodControlView extends ComponentView {

    private boolean showBottomProgress = true;

    public MicroVideoVodControlView(Context context) {
        super(context);
    }

    public void showBottomProgress(boolean show) {
        showBottomProgress = show;
    }
}
