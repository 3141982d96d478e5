/*
 * Adds nothing to View: its one constructor only passes the context and XML attributes through, so
 * it comes only from layout inflation.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Selector in the match data rows (lq3). Layouts place it; nothing draws into it.
 */
public class Selector extends View {

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
