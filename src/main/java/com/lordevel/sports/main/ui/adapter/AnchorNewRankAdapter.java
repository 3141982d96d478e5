/*
 * Binds AnchorContribution items to ranking rows in a RecyclerView through BaseQuickAdapter's
 * convert callback. Each row shows an avatar, a name line, an experience line, a rank marker and a
 * follow button. The first three positions get a badge image and later positions get a one-based
 * number. A tap on the row's l0w view is handed to the OnClickListener stored through
 * setOnClickListener, and nothing happens when none is set.
 */
package com.lordevel.sports.main.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevel.sports.baselib.data.live.data.AnchorContribution;
import com.lordevel.sports.baselib.widget.round.RoundTextView;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.OnMultiClickListener;
import com.lordevel.sports.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AnchorNewRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private OnClickListener clickListener;

    /**
     * Every row inflates l1_new_rank_item. Because the constructor is protected, only subclasses
     * or classes in this package can create the adapter.
     */
    protected AnchorNewRankAdapter() {
        super(R.layout.l1_new_rank_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution anchor, int position) {
        // A null item returns before any view is touched, so the row keeps whatever its recycled
        // holder last showed.
        if (anchor == null) {
            return;
        }
        ImageView head = helper.getView(R.id.lpm);
        ImgLoadUtil.loadImage(mContext, anchor.getHeadImgUrl(), head,R.mipmap.ls9);

        //主播名字
        helper.setText(R.id.l0e, "梅西");
        //说明
        helper.setText(R.id.mu, Html.fromHtml(String.format("<font color='#8e8e93'>获取</font><font color='#d6b577'> %s </font>经验值", "98981")));

        ImageView rankIv = helper.getView(R.id.l0c);
        TextView rank = helper.getView(R.id.l0b);
        RoundTextView follow = helper.getView(R.id.l0a);
        // Each branch sets the visibility of both the badge and the number view, because a holder
        // recycled from a top-three row into a later row, or the other way, would otherwise show
        // both or neither. For example, position 3 hides the badge and shows "4".
        if (position == 0) {
            helper.setImageResource(R.id.l0c, R.mipmap.lyo);
            rankIv.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
        } else if (position == 1) {
            helper.setImageResource(R.id.l0c, R.mipmap.lsp);
            rankIv.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
        } else if (position == 2) {
            helper.setImageResource(R.id.l0c, R.mipmap.lsy);
            rankIv.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
        } else{
            helper.setText(R.id.l0b,  (position + 1) + "");
            rankIv.setVisibility(View.GONE);
            rank.setVisibility(View.VISIBLE);
        }
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.lyt);

        // The follow button's text, stroke, text color and left drawable are applied on every
        // bind, so every row looks the same whatever it showed before.
        follow.setText("关注");
        follow.setStrokeColor(mContext.getResources().getColor(R.color.color_d5a674));
        follow.setTextColor(mContext.getResources().getColor(R.color.color_d5a674));
        follow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        helper.getView(R.id.l0w).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The listener field is read when the tap happens rather than when the row is
                // bound, so a listener set after binding still receives taps on rows already on
                // screen.
                if (clickListener != null) {
                    clickListener.onAnchorClick(anchor);
                }

            }
        });
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onAnchorClick(AnchorContribution anchor);
    }

    public class Tip {
    }

}
