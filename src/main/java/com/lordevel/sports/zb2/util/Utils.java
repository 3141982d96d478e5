/*
 * Static string and color helpers: null-to-empty normalisation, a default-text fallback from a
 * string resource, truncation by GBK byte count, and color parsing with a fallback value. The
 * methods are independent and share no state.
 */
package com.lordevel.sports.zb2.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordevel.sports.baselib.utils.ViewUtils;
import com.lordevel.sports.zb1.R;

import java.io.UnsupportedEncodingException;

public class Utils {

    /**
     * Maps null and the literal text "null" in any letter case (for example "NULL") to an empty
     * string; every other value, including blank ones, is returned unchanged.
     */
    public static String nullStringToEmpty(String originText) {
        return originText == null || "null".equalsIgnoreCase(originText) ? "" : originText;
    }

    /**
     * 判断字符串是否为空，如果为空则用默认的文字代替。
     *
     * @param originText  原始字符串
     * @return  最终文字
     */
    public static @NonNull
    String orDefaultText(@Nullable String originText) {
        // Null or empty input yields the string resource a8 looked up through ViewUtils;
        // whitespace-only text counts as non-empty and is kept.
        return TextUtils.isEmpty(originText) ? ViewUtils.INSTANCE.getString(R.string.a8) : originText;
    }

    /**
     * 按GBK编码的字节数截取，最多bytesCount个汉字或者两倍数量的数字、字母。
     *
     * @param content    原始字符串
     * @param bytesCount 最多的汉字个数
     * @return 截取后的字符串
     */
    public static String truncateToGbkBytes(String content, int bytesCount) {
        // content must not be null, since the StringBuilder constructor throws on null. byteLength
        // stays 0 if GBK encoding fails, which skips the byte-based trim below.
        int byteLength = 0;
        StringBuilder s = new StringBuilder(content);
        //每个汉字占用两个字节，先按照每个汉字两个字节截取。
        int maxByteCount = bytesCount * 2;
        int bySetLength = content.length();
        // First cuts to at most 2 × bytesCount characters; for example 10 letters with bytesCount
        // 3 become 6 letters, which encode to 6 bytes and need no further cut.
        if (bySetLength > maxByteCount) {
            s.setLength(maxByteCount);
            bySetLength = maxByteCount;
        }
        try {
            byteLength = s.toString().getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 如果传入的内容超出了设置的字节数。
        if (byteLength > maxByteCount) {
            // Removes about one character per two excess bytes, assuming double-byte characters: 5
            // Chinese characters with bytesCount 3 give 10 bytes against a limit of 6, so the
            // length becomes 5 - (4 + 1) / 2 = 3. The recursive call repeats the check only while
            // more than bytesCount characters remain.
            s.setLength(bySetLength - (byteLength - maxByteCount + 1) / 2);
            if (s.length() > bytesCount) {
                String truncated = truncateToGbkBytes(s.toString(), bytesCount);
                s.setLength(0);
                s.append(truncated);
            }
        }
        //去除截取后的最后空格。
        return s.toString().trim();
    }

    /**
     * Input containing '#' anywhere is parsed as is, otherwise "#" is prepended, so "FF0000"
     * becomes "#FF0000"; null or any parse exception returns def.
     */
    public static int parseColorOr(String colorStr, int def) {
        try {
            return colorStr != null ? (
                    colorStr.indexOf('#') >= 0 ?
                            Color.parseColor(colorStr) :
                            Color.parseColor("#" + colorStr)
            ) : def;
        } catch (Exception e) {
        }
        return def;
    }
}
