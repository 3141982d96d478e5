/*
 * Static shortcuts over the application context for resources, version, device id, channel,
 * main-thread posting and opening links. Package and meta-data lookups catch NameNotFoundException
 * and return empty text, so callers always get a non-null string.
 */
package com.lordevel.sports.baselib.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.lordevel.sports.common.baseapp.BaseApplication;
import com.lordevel.sports.common.utils.SpUtil;

/**
 * Application-wide helpers: resources, package/version info, channel and device ids.
 */
public class AppUtils {
    /** Manifest meta-data naming the distribution channel of this build. */
    private static final String META_CHANNEL = "CHANNEL";
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Application getApp() {
        return BaseApplication.getApplication();
    }

    public static String getString(int resId) {
        return getApp().getString(resId);
    }

    public static int getColor(int resId) {
        // Context.getColor needs API level 23 or later.
        return getApp().getColor(resId);
    }

    public static String getString(int resId, Object... args) {
        // Formats the resource string with the given arguments, like String.format.
        return getApp().getString(resId, args);
    }

    public static float getDimension(int resId) {
        // Returns the size in pixels, already scaled for the screen density.
        return getApp().getResources().getDimension(resId);
    }

    public static String getVersionName() {
        try {
            PackageInfo info = getApp().getPackageManager().getPackageInfo(getApp().getPackageName(), 0);
            // A build without a version name gives "" instead of null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package, so this case is not expected in practice.
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so callers can use the id as text directly.
        return id == null ? "" : id;
    }

    /**
     * Channel of this build, from the manifest meta-data; empty when none is set.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = getApp().getPackageManager()
                    .getApplicationInfo(getApp().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // No meta-data block at all gives null here rather than an exception.
            Object value = meta == null ? null : meta.get(META_CHANNEL);
            // String.valueOf covers numeric meta-data, which Android stores as an Integer, e.g.
            // 1001 becomes "1001".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The promotion channel the app was installed through, or the build channel when none was
     * saved.
     */
    public static String getChannelCode() {
        // A saved promotion channel wins; only an empty saved value falls back to the manifest.
        String code = SpUtil.getString("SP_CHANNEL_NUM");
        return TextUtils.isEmpty(code) ? getChannel() : code;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds and the runnable runs on the main thread.
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void openBrowser(String url) {
        // Empty or null links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getApp().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
