/*
 * Wraps Glide loads into an ImageView behind one guard. Each public method first asks canLoad,
 * then starts a request from Glide.with(context). When a placeholder is wanted, the request goes
 * to into, which adds it. loadLogo and the avatar helpers reuse the same path with fixed or given
 * placeholders, and the avatar variants add a circle-crop transform before the placeholder
 * options.
 */
package com.lordevel.sports.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lordevel.sports.baselib.R;

import java.io.File;

/**
 * Image loading through Glide. Loads into a destroyed activity are skipped.
 */
public class ImgLoadUtil {

    /**
     * A null context or view refuses the load. An Activity context passes only while it is not
     * destroyed, because Glide.with rejects a destroyed activity. Any other context, such as the
     * application, always passes.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * A placeholderRes of 0 means no placeholder. Otherwise the same resource shows while loading
     * and on failure. These options are applied last, so they replace any placeholder or error set
     * earlier on the request.
     */
    private static void into(RequestBuilder<?> request, int placeholderRes, ImageView imageView) {
        if (placeholderRes != 0) {
            request = request.apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes));
        }
        request.into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        if (canLoad(context, imageView)) {
            into(Glide.with(context).load(url), placeholderRes, imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        if (canLoad(context, imageView)) {
            // override takes pixel sizes and asks Glide to decode at that size instead of the
            // view's own size.
            Glide.with(context).load(url).override(width, height).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int width, int height) {
        if (canLoad(context, imageView)) {
            into(Glide.with(context).load(url).override(width, height), placeholderRes, imageView);
        }
    }

    /** Loads with the given options; crossFade fades the image in. */
    public static void loadWithOptions(Context context, String url, ImageView imageView, int placeholderRes,
                                       RequestOptions options, boolean crossFade) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url);
        // A null options leaves Glide's defaults; the placeholder from placeholderRes is still
        // applied afterwards in into.
        if (options != null) {
            request = request.apply(options);
        }
        if (crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        into(request, placeholderRes, imageView);
    }

    /** A team or league logo, with the logo placeholder. */
    public static void loadLogo(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.lyg);
    }

    /** Round avatar with the default avatar as placeholder. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            into(Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()),
                    R.drawable.common_avatar_default, imageView);
        }
    }

    /** Round avatar from a local file. */
    public static void loadAvatarFile(Context context, File file, ImageView imageView, int placeholderRes) {
        if (canLoad(context, imageView)) {
            into(Glide.with(context).load(file).apply(RequestOptions.circleCropTransform()), placeholderRes, imageView);
        }
    }
}
