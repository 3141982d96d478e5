/*
 * Static holder for one process-wide ImageLoader. The setter replaces it, and the getter returns
 * null until one is set, so it must be installed before grid cells load pictures.
 */
package com.lordevel.sports.common.widget.multiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image grid support: the ImageLoader that grid cells load their pictures with.
 */
public class NineGridView {

    private static ImageLoader imageLoader;

    /** Installed by the Application. */
    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Loads one picture of a grid into its cell. */
    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, String url, int targetWidth, int targetHeight);

        Bitmap loadBitmap(String url);
    }
}
