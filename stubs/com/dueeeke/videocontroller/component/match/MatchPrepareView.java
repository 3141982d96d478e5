// Stand-in for the DKPlayer fork's the loading overlay (com.dueeeke, not served): an empty overlay.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.ComponentView;

public class MatchPrepareView extends ComponentView {

    public MatchPrepareView(Context context) {
        super(context);
    }
}
