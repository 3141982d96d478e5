/*
 * Tells a GIF from other files by comparing the first four bytes with the ASCII text "GIF8". A
 * missing or unreadable file, or one shorter than four bytes, counts as not a GIF.
 */
package com.lordevel.sports.common.glide.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads image files' headers.
 */
public class ImageUtils {

    /** Whether the file is a GIF (the image type that animates). */
    public static boolean isAnimatedImage(String path) {
        byte[] header = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(header) == 4 && "GIF8".equals(new String(header, StandardCharsets.US_ASCII));
        } catch (IOException e) {
            return false;
        }
    }
}
