/*
 * A plain Dialog whose whole content is one TextView with the gesture tip. Its click listener
 * dismisses the dialog, so tapping the text closes it.
 */
package com.lordevel.sports.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lordevel.sports.main.R;

/**
 * Tells a first-time viewer of the mobile room how to swipe the side panel; a tap closes it.
 */
public class LiveRoomGestureDialog extends Dialog {

    public LiveRoomGestureDialog(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText(R.string.l1_gesture_tip);
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip);
    }
}
