/*
 * Null-tolerant list checks.
 */
package com.lordevel.sports.baselib.utils;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        // Null counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    /** The element at index, or null when the list is null or the index out of range. */
    public static <T> T getOrNull(List<T> list, int index) {
        // A negative or too large index gives null, not an exception.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
