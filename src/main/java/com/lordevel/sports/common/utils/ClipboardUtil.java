/*
 * Reads the text of the clipboard's primary clip, and clears the clipboard by replacing it with an
 * empty plain-text clip.
 */
package com.lordevel.sports.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * Text of the first clipboard item, or null when the clipboard holds none.
     */
    public static String getText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns an item that holds a URI or an intent into text, so clips that
        // are not plain text still give a string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void clear(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Clearing sets an empty clip rather than removing it, so hasPrimaryClip stays true
            // and getText then returns "" instead of null.
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
