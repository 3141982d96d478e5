/*
 * Hides the keyboard through InputMethodManager, using the window token of the activity's focused
 * view.
 */
package com.lordevel.sports.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class SoftInputUtils {

    /** Hides the keyboard of the activity's focused view. */
    public static void hideSoftInput(Context context) {
        // A non-Activity context, such as the application context, has no focused view to read, so
        // the call returns silently.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
