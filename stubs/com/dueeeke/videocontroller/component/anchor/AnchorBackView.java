// Stand-in for the DKPlayer fork's back button overlay (com.dueeeke, not served).
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;

import com.dueeeke.videocontroller.component.ComponentView;

public class AnchorBackView extends ComponentView {

    private final View back;

    public AnchorBackView(Context context) {
        super(context);
        back = addText("<");
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
