/*
 * Turns files into shareable content Uris through one provider authority.
 */
package com.lordevel.sports.baselib.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// Uris for files handed to other apps (camera, crop), through the app's FileProvider
 * (authority: package name + ".fileprovider").
 */
public final class FileProvider7 {

    /**
     * The only instance; the private constructor stops others.
     */
    public static final FileProvider7 INSTANCE = new FileProvider7();

    private FileProvider7() {
    }

    public Uri getUriForFile(Context context, File file) {
        // The authority must match the provider declared in the manifest, and the file must sit
        // under one of its configured paths or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
