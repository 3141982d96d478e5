/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.lordevel.sports.zb2.util;

public class ViewScreenUtil {
}
