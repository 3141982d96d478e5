/*
 * One static field: setData() overwrites it, getData() returns it without clearing it, and it is
 * null until first set.
 */
package com.lordevel.sports.utils;

/**
 * Hands a large text (e.g. a match list as JSON) to the next screen without putting it in an Intent.
 */
public class TempDataHolder {
    private static String data;

    public static void setData(String value) {
        data = value;
    }

    public static String getData() {
        return data;
    }
}
