/*
 * A list dialog for the short-video share sheet, where each row's position is mapped to an action
 * type through the parallel types list. Copy link is handled here: the link goes to the clipboard
 * and, for a short video, its play id is posted on the KEY_MICRO_SHARE_STATISTICS event-bus
 * channel. Every other type goes to the page's listener together with the dialog window's decor
 * view.
 */
package com.lordevel.sports.common.sharesdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;

import java.util.List;

/**
 * A short video's share sheet: the link is copied, which counts as a share (KEY_MICRO_SHARE_STATISTICS). The other items (6 favourite,
 * 7 save video, 8 report, 9 delete) go to the page's listener.
 */
public class MicroVideoShareDialog extends RecyclerViewDialog {
    public static final int TYPE_COPY_LINK = 0;

    public interface OnOtherItemClickLister {
        void onItemClick(int type, android.view.View view);
    }

    /**
     * items and types must have the same length and the same order, because a row's position
     * indexes into types.
     */
    public MicroVideoShareDialog(Activity activity, ShareSdkParamBean param, List<String> items, List<Integer> types,
                                 OnOtherItemClickLister listener) {
        super(activity, items);
        setOnItemClickListener((item, position) -> {
            // The sheet is dismissed first in every case, whichever action then runs.
            dismiss();
            int type = types.get(position);
            if (type == TYPE_COPY_LINK) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.v1_share_copy), param.getUrl()));
                // Only short videos are counted; any other share copies the link without posting
                // an event.
                if (param.isMicroVideo()) {
                    LiveEventBus.get("KEY_MICRO_SHARE_STATISTICS", String.class).post(param.getPlayId());
                }
            } else {
                // The listener receives the type (6 to 9 as set up in ShareSdkUtils) and the decor
                // view of this dialog's window.
                listener.onItemClick(type, getWindow().getDecorView());
            }
        });
    }
}
