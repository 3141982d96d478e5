/*
 * A plain holder of preference key constants and one static helper, not an Activity. The promotion
 * code, the promotion id and an uploaded flag live in SpUtil under these three keys.
 */
package com.lordevel.sports.common.activity;

import android.content.Context;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * Start-up helpers kept from the welcome (splash) page: the promotion the app was installed
 * through. The main screen uploads it once (BaseMainActivity.upAgentCode).
 */
public class WelcomeActivity {
    public static final String SP_PROMOTION_CODE = "SP_PROMOTION_CODE";
    public static final String SP_PROMOTION_ID = "SP_PROMOTION_ID";
    public static final String SP_PROMOTION_UPLOADED = "SP_PROMOTION_UPLOADED";

    /**
     * Keeps the promotion code and id; a different promotion is uploaded again.
     */
    public static void savePromotion(Context context, String promotionCode, String promotionId) {
        // Both arguments must be non-null because equals is called on them. A pair that matches
        // the stored one returns early, so the uploaded flag is left as it was.
        if (promotionCode.equals(SpUtil.getString(SP_PROMOTION_CODE)) && promotionId.equals(SpUtil.getString(SP_PROMOTION_ID))) {
            return;
        }
        SpUtil.putString(SP_PROMOTION_CODE, promotionCode);
        SpUtil.putString(SP_PROMOTION_ID, promotionId);
        SpUtil.putBoolean(SP_PROMOTION_UPLOADED, false);
    }
}
