/*
 * Null-tolerant view helpers. The back view finds its hosting Activity only when tapped, by
 * walking the view's context chain.
 */
package com.lordevel.sports.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * View helpers, used through INSTANCE (setVisibility is also static).
 */
public final class ViewUtils {

    public static final ViewUtils INSTANCE = new ViewUtils();

    private ViewUtils() {
    }

    public static void setVisibility(View view, int visibility) {
        // The call is skipped when the visibility already matches, so repeated calls leave the
        // view untouched.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Whether the view exists and is still attached to a window. */
    public boolean isValid(View view) {
        return view != null && view.isAttachedToWindow();
    }

    public String getString(int resId) {
        return AppUtils.getString(resId);
    }

    /** A tap on the view finishes its activity. */
    public void setupBackView(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            Context context = v.getContext();
            // A view inflated with a wrapped context, such as a themed one, does not hold the
            // Activity directly, so wrappers are unwrapped until an Activity or a non-wrapper
            // context is reached.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If no Activity is found, e.g. with an application context, the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    public void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
