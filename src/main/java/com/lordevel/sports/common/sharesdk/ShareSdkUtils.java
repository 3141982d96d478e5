package com.lordevel.sports.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares through the system's share sheet. The share SDK's platforms (and its report entry, platform 7) are not part
 * of this build, so the callback is never told a platform.
 */
public class ShareSdkUtils {

    public interface ShareCallback {
        void onShare(int platform);
    }

    public static void share(Activity activity, ShareSdkParamBean param, ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, param.getTitle()).putExtra(Intent.EXTRA_TEXT, param.getText());
        activity.startActivity(Intent.createChooser(send, param.getTitle()));
    }
}
