/*
 * Null-tolerant defaults for strings and lists, plus a whitespace cleaner.
 */
package com.lordevel.sports.baselib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults for missing values.
 */
public class DefaultV {

    /** null becomes "". */
    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** null becomes an empty list. */
    public static <T> List<T> listOrEmpty(List<T> list) {
        // A new empty list on every null call, not stored anywhere.
        return list == null ? new ArrayList<>() : list;
    }

    /** The value, or the fallback when the value is null or empty. */
    public static String orDefault(String value, String fallback) {
        // Only null or "" fall back; a blank string such as " " is returned as is.
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** Trimmed text with runs of blank lines and spaces collapsed; null becomes "". */
    public static String clean(String value) {
        if (value == null) {
            return "";
        }
        // Trims, then turns each run of spaces, tabs, vertical tabs or form feeds into one space,
        // then replaces two or more newlines and the whitespace around them with one newline: "a\t
        // b\n\n\n c" becomes "a b\n c". A single newline is kept.
        return value.trim().replaceAll("[ \\t\\x0B\\f]+", " ").replaceAll("\\s*\\n\\s*\\n+", "\n");
    }
}
