/*
 * Lazily created singleton holding the installed activities that can receive a plain-text
 * ACTION_SEND intent. init fills this list from the package manager.
 */
package com.lordevel.sports.common.sharesdk.system;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.lordevel.sports.common.baseapp.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing through the system share sheet. init() looks up which installed apps take shared text.
 */
public class SystemShareManager {
    private static SystemShareManager instance;

    /**
     * Filled only by init and empty until init runs.
     */
    private final List<ResolveInfo> shareTargets = new ArrayList<>();

    public static synchronized SystemShareManager getInstance() {
        if (instance == null) {
            instance = new SystemShareManager();
        }
        return instance;
    }

    public void init() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The list is cleared first, so calling init again replaces it instead of adding
        // duplicates.
        shareTargets.clear();
        shareTargets.addAll(BaseApplication.getApplication().getPackageManager().queryIntentActivities(intent, 0));
    }
}
