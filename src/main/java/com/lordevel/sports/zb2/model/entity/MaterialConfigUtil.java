/*
 * Maps string codes to display names and drawables. Every method is static and returns "" or 0 for
 * an unknown code.
 */
package com.lordevel.sports.zb2.model.entity;

import com.lordevel.sports.zb1.R;

/**
 * Names of the play types and the icon of a material's result.
 */
public class MaterialConfigUtil {

    /**
     * String.valueOf turns null into "null", which falls to the default. So a null or unmapped
     * code such as "4" gives "".
     */
    public static String getPlayTypeStr(String playType) {
        switch (String.valueOf(playType)) {
            case "1":
                return "让球";
            case "2":
                return "胜平负";
            case "3":
                return "大小球";
            case "5":
                return "让球胜平负";
            default:
                return "";
        }
    }

    /**
     * Uses the same codes "1" to "3" as getPlayTypeStr but with other names, so callers must pick
     * the method by sport.
     */
    public static String getBasketballPlayTypeStr(String playType) {
        switch (String.valueOf(playType)) {
            case "1":
                return "让分";
            case "2":
                return "胜负";
            case "3":
                return "大小分";
            default:
                return "";
        }
    }

    /** 1 won, 2 lost, 3 push, 6 void; 0 when there is no result. */
    public static int getProphecyResultIcon(String prophecyResult) {
        // 0 is never a valid resource id, so callers can test for it before setting an icon. A
        // null code reaches the default, as above.
        switch (String.valueOf(prophecyResult)) {
            case "1":
                return R.drawable.z2_result_red;
            case "2":
                return R.drawable.z2_result_black;
            case "3":
                return R.drawable.z2_result_push;
            case "6":
                return R.drawable.z2_result_void;
            default:
                return 0;
        }
    }
}
