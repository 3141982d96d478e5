/*
 * Loads nine-grid cell images through the shared image utility, choosing the day or night
 * placeholder from the current skin on each call; no bitmap is ever loaded synchronously.
 */
package com.lordevel.sports.zb1.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.widget.multiview.NineGridView;
import com.lordevel.sports.skin.SkinUpdateManager;

public class NineGrideViewImageLoader implements NineGridView.ImageLoader {

    @Override
    public void displayImage(Context context, ImageView imageView, String url, int targetWidth, int targetHeight) {
        // Night mode is read on every call, so a skin switch affects the next image shown without
        // a new loader.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImgLoadUtil.loadImage(context, url, imageView, R.drawable.img_placeholder_night, targetWidth, targetHeight);
        } else {
            ImgLoadUtil.loadImage(context, url, imageView, R.drawable.img_placeholder, targetWidth, targetHeight);
        }
    }

    @Override
    public Bitmap loadBitmap(String url) {
        // Returns null for every url; nothing is fetched here.
        return null;
    }
}
