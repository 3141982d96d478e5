/*
 * A plain TextView subclass whose only constructor forwards the context and attributes, so it is
 * declared in layout XML and styled there.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows a selectable option. Layouts place it; nothing draws into it.
 */
public class SelectorTextView extends TextView {

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
