/*
 * Opens the app's two kinds of share sheet. share sends the title and text as a plain-text
 * ACTION_SEND through the system chooser. showShareDialog builds parallel label and type lists for
 * the short-video sheet and opens a MicroVideoShareDialog with them.
 */
package com.lordevel.sports.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.lordevel.sports.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens share sheets.
 */
public class ShareSdkUtils {

    public interface ShareCallback {
        void onShare(int platform);
    }

    /**
     * A live room's share: the system's share sheet with the title and text; the callback is never told a platform.
     */
    public static void share(Activity activity, ShareSdkParamBean param, ShareCallback callback) {
        // Only the title and text go into the intent, so any link must already be part of the
        // text.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, param.getTitle()).putExtra(Intent.EXTRA_TEXT, param.getText());
        // The share title also serves as the chooser's title.
        activity.startActivity(Intent.createChooser(send, param.getTitle()));
    }

    /**
     * The short-video sheet: copy link, (un)favourite, save video, report and, for the author's
     * own video, delete.
     */
    public static void showShareDialog(Activity activity, ShareSdkParamBean param, boolean isOwner, boolean isLive,
                                       boolean isFavorite, MicroVideoShareDialog.OnOtherItemClickLister listener) {
        // Labels and types are always added in pairs, so each row position maps to its action; the
        // dialog relies on this.
        List<String> items = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        items.add(activity.getString(R.string.v1_share_copy));
        types.add(MicroVideoShareDialog.TYPE_COPY_LINK);
        // One row serves both states, and the listener receives type 6 either way, so it must
        // check the current favourite state itself.
        items.add(activity.getString(isFavorite ? R.string.v1_share_unfavorite : R.string.v1_share_favorite));
        types.add(6);
        items.add(activity.getString(R.string.v1_share_save));
        types.add(7);
        items.add(activity.getString(R.string.v1_share_report));
        types.add(8);
        // Delete (type 9) is added only for the owner; isLive does not change the list.
        if (isOwner) {
            items.add(activity.getString(R.string.v1_share_delete));
            types.add(9);
        }
        new MicroVideoShareDialog(activity, param, items, types, listener).show();
    }
}
