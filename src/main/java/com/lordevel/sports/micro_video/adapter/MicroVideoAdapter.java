/*
 * Binds each MicroVideo to one full-screen page. It fills texts and selected states, registers
 * click ids with BaseQuickAdapter's child click mechanism, and sends the player area's touches to
 * a gesture detector set from outside. Zero or empty counts are replaced by placeholder strings.
 */
package com.lordevel.sports.micro_video.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.GestureDetector;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.utils.StringUtils;

import java.util.List;

/**
 * One full-screen page per short video: the player, title, author with the follow button, and the
 * like, comment and share buttons with their counts. Touches on the page go to the gesture
 * detector.
 */
public class MicroVideoAdapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {
    /**
     * Optional; until it is set, touches on the player area are not consumed.
     */
    private GestureDetector gestureDetector;

    public MicroVideoAdapter(List<MicroVideo> data) {
        super(R.layout.v1_micro_video_item, data);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, MicroVideo item) {
        helper.setText(R.id.v1_video_title, item.getTitle());
        // The item's user must not be null, as both the nickname and the follow state read it.
        helper.setText(R.id.fh, item.getUser().getNickName());
        helper.setText(R.id.xnw, count(item.getLikeCount(), R.string.gw));
        helper.setText(R.id.l7x, count(item.getCommentCount(), R.string.kv));
        helper.setText(R.id.x7b, count(item.getSharesCount(), R.string.v1_share_count));
        // Selection drives the like and follow buttons' look, so it is set on every bind to avoid
        // showing a recycled page's state.
        helper.getView(R.id.yn).setSelected(item.isLike());
        helper.getView(R.id.xs3).setSelected(item.getUser().isAttentionStatus());
        // These ids go to the adapter's child click listener, where the position tells which video
        // was tapped.
        helper.addOnClickListener(R.id.l0h).addOnClickListener(R.id.fh).addOnClickListener(R.id.yn)
                .addOnClickListener(R.id.y9).addOnClickListener(R.id.y0).addOnClickListener(R.id.x7e)
                .addOnClickListener(R.id.xs3);
        // Returns the detector's own answer, so only gestures it handles are consumed.
        helper.getView(R.id.luv).setOnTouchListener((v, event) ->
                gestureDetector != null && gestureDetector.onTouchEvent(event));
    }

    /** A count above 0 as its text, otherwise the placeholder. */
    private String count(String count, int placeholder) {
        // An empty count, or one that formats to "0", shows the placeholder. For example "" or "0"
        // gives the placeholder text, and any other count gives formatCount's output.
        if (TextUtils.isEmpty(count) || StringUtils.formatCount(count).equals("0")) {
            return mContext.getString(placeholder);
        }
        return StringUtils.formatCount(count);
    }
}
