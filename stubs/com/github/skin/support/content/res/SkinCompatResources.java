// Stand-in for skin-support's SkinCompatResources (repackaged as com.github.skin.support; not served). Only the
// default skin exists here: colours and drawables come straight from the app's resources.
package com.github.skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SkinCompatResources {

    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Always true, no skin package can be loaded. */
    public boolean isDefaultSkin() {
        return true;
    }

    public static int getColor(Context context, int resId) {
        // Always the app's colour; skin-support gives the active skin's colour for the same
        // resource name.
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
