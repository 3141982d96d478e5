/*
 * One global flag, false until set.
 */
package com.lordevel.sports.baselib.utils;

/**
 * Debug switch: true when the application is debuggable (set by the Application at start).
 */
public class DebugUtils {
    public static boolean isDebug = false;
}
