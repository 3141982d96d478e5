package com.lordevel.sports.common.widget.multiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image grid support: holds the app-wide ImageLoader that grid cells load their pictures with
 * (installed once at start).
 */
public class NineGridView {

    /** Loads one picture of a grid into its cell. */
    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, String url, int targetWidth, int targetHeight);

        Bitmap loadBitmap(String url);
    }

    private static ImageLoader imageLoader;

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
