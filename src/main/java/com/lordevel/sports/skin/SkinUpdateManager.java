/*
 * Answers two questions about the app's look: whether AppCompat's default night mode is on, and
 * whether the skin library currently applies a non-default skin. The single instance is created
 * eagerly.
 */
package com.lordevel.sports.skin;

import androidx.appcompat.app.AppCompatDelegate;

import com.github.skin.support.content.res.SkinCompatResources;

/**
 * Which look is active: the night mode (AppCompat's default night mode) and whether a skin
 * other than the default one is applied.
 */
public class SkinUpdateManager {

    private static final SkinUpdateManager INSTANCE = new SkinUpdateManager();

    public static SkinUpdateManager getInstance() {
        return INSTANCE;
    }

    private SkinUpdateManager() {
    }

    public boolean isNightMode() {
        // Only MODE_NIGHT_YES counts. Follow-system or auto modes report false even when the
        // screen is dark.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public boolean isSkinApplied() {
        // Delegates to the skin library's resources singleton.
        return !SkinCompatResources.getInstance().isDefaultSkin();
    }
}
