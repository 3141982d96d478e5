/*
 * Declares a constants class whose nested ViewType class has no members.
 */
package com.lordevel.sports.zb2.util;

public class Constants {

    public static final class ViewType {
    }

}
