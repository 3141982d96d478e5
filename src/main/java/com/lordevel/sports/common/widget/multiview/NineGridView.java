package com.lordevel.sports.common.widget.multiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image grid support: the ImageLoader that grid cells load their pictures with.
 */
public class NineGridView {

    /** Loads one picture of a grid into its cell. */
    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, String url, int targetWidth, int targetHeight);

        Bitmap loadBitmap(String url);
    }
}
