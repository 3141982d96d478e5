// Stand-in for the DKPlayer fork's live control bar (com.dueeeke, not served): the heat count, the emoji, keyboard,
// full-screen and definition buttons, and a place for a QR code view.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ComponentView;

public class AnchorLiveControlView extends ComponentView {

    public interface ScreenOrientationChangeListener {
        void onChange(boolean isFull);
    }

    private final TextView followCount;
    private final View emoji;
    private final View keyboard;
    private final View fullScreen;
    private final View resolution;
    private boolean full;

    public AnchorLiveControlView(Context context) {
        super(context);
        followCount = addText(null);
        emoji = addText(":)");
        keyboard = addText("Aa");
        resolution = addText("HD");
        fullScreen = addText("[ ]");
    }

    public TextView getFollowCountView() {
        return followCount;
    }

    public void setQrCodeViewTarget(View view) {
        if (view.getParent() == null) {
            addView(view);
        }
    }

    public void setOnEmojiBtListener(View.OnClickListener listener) {
        emoji.setOnClickListener(listener);
    }

    public void setOnKeyboardListner(View.OnClickListener listener) {
        keyboard.setOnClickListener(listener);
    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        fullScreen.setOnClickListener(v -> {
            full = !full;
            listener.onChange(full);
        });
    }

    public View getResolutionFl() {
        return resolution;
    }
}
