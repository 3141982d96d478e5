/*
 * Binds AnchorAppointment entries to match-reservation rows. Each row shows the tournament name,
 * kick-off time, team logos and names, a status label and a reserve button. The button's label and
 * state are first set from whether the user has already reserved and how many minutes remain
 * before the match. The match status and status code can then override the button, the time text
 * and its color. Night mode recolors the time text last. Taps on the button (g7) are registered
 * with addOnClickListener and reach the adapter's item-child click listener.
 */
package com.lordevel.sports.main.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.data.live.data.entity.AnchorAppointment;
import com.lordevel.sports.baselib.utils.DefaultV;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.utils.SubStringUtil;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.main.R;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorReservationAdapter extends BaseQuickAdapter<AnchorAppointment, BaseViewHolder> {
    public AnchorReservationAdapter(List<AnchorAppointment> dataList) {
        super(R.layout.l35, dataList);
    }


    @Override
    protected void convert(final BaseViewHolder helper, AnchorAppointment data, int position) {
        final TextView matchName = helper.getView(R.id.lf2);
        final TextView time = helper.getView(R.id.lfu);
        final TextView status = helper.getView(R.id.lfz);
        final TextView join = helper.getView(R.id.g7);
        final TextView homeTeamName = helper.getView(R.id.lff);
        final ImageView homeTeamLogo = helper.getView(R.id.lfj);
        final TextView guestTeamName = helper.getView(R.id.lf4);
        final ImageView guestTeamLogo = helper.getView(R.id.lf9);
        homeTeamName.getPaint().setFakeBoldText(true);
        guestTeamName.getPaint().setFakeBoldText(true);
        // In this adapter library, setGone(id, true) makes a view VISIBLE and false makes it GONE.
        // These lines show lfv, the button and the time and hide lf6 on every bind, so recycled
        // holders start from the same state.
        helper.setGone(R.id.lfv, true);
        helper.setGone(R.id.g7, true);
        helper.setGone(R.id.lfu, true);
        helper.setGone(R.id.lf6, false);
        // The button's look is reset as well, so a row recycled from a cancelled or postponed match
        // does not keep the disabled background below.
        join.setTextColor(Color.WHITE);
        join.setBackgroundResource(R.drawable.l97);
        helper.addOnClickListener(R.id.g7);
        matchName.setText(data.getTournamentName());
        // The time is cleared first, so an empty match time leaves the field blank instead of
        // showing a recycled row's text. Otherwise it is formatted as HH:mm, and
        // DefaultV.orDefault is given the raw string as the default.
        time.setText("");
        if (!TextUtils.isEmpty(data.getMatchTime())) {
            time.setText(DefaultV.orDefault(TimeUtil.formatTime(StringParser.parseLong(data.getMatchTime()), "HH:mm"), data.getMatchTime()));
            time.setTextColor(0xff333333);
        }
        if (data.isUserIsAppointment()) {//是否预约
            join.setText("已预约");
            join.setEnabled(false);
            join.setSelected(true);
        } else {//距离比赛时间多久不能预约
            long currentTime = System.currentTimeMillis();
            // Converts the gap between the match time and now from milliseconds to whole minutes,
            // truncating toward zero. This treats the match time as epoch milliseconds. For
            // example, 10 min 30 s ahead gives 630000 / 60000 = 10, so reserving is allowed. 5 min
            // 59 s gives 5, so the button shows "未开赛" and is disabled. Past matches give negative
            // values and are disabled too.
            long leftTime = (StringParser.parseLong(data.getMatchTime()) - currentTime) / (1000 * 60);
            if (leftTime <= 5) {
                join.setText("未开赛");
                join.setEnabled(false);
                join.setSelected(true);
            } else {
                join.setText("预约");
                join.setEnabled(true);
                join.setSelected(false);
            }
        }
        String eventStatus = data.getStatus();//当前赛程状态
        Log.d("test123", "status: " + eventStatus + "11" + data.getHostTeamName());
        // Status "1" shows "未开赛". Status codes 40 to 43 then put a red label in the time field
        // (取消, 延期, 推迟, 中断), set the button back to "预约" on the xjp background and disable it. This
        // overrides the reserved state set above. Any other code keeps the earlier time and button
        // state.
        if ("1".equals(eventStatus)) {//未开赛
            status.setText("未开赛");
            status.setTextColor(Color.parseColor("#b6bccb"));
            if ("40".equals(data.getStatusCode())) {
                time.setTextColor(0xfff26161);
                time.setText("取消");
                join.setText("预约");
                join.setTextColor(Color.WHITE);

                join.setBackgroundResource(R.drawable.xjp);
                join.setEnabled(false);
            } else if ("41".equals(data.getStatusCode())) {
                time.setTextColor(0xfff26161);
                time.setText("延期");
                join.setText("预约");
                join.setTextColor(Color.WHITE);

                join.setBackgroundResource(R.drawable.xjp);
                join.setEnabled(false);
            } else if ("42".equals(data.getStatusCode())) {
                time.setTextColor(0xfff26161);
                time.setText("推迟");
                join.setText("预约");
                join.setTextColor(Color.WHITE);
                join.setBackgroundResource(R.drawable.xjp);
                join.setEnabled(false);
            } else if ("43".equals(data.getStatusCode())) {
                time.setTextColor(0xfff26161);
                time.setText("中断");
                join.setText("预约");
                join.setTextColor(Color.WHITE);
                join.setBackgroundResource(R.drawable.xjp);
                join.setEnabled(false);
            }
        } else if ("2".equals(eventStatus)) {//进行中
            status.setText("直播中");
            status.setTextColor(Color.parseColor("#f26161"));
        } else if ("4".equals(eventStatus)) {//已取消
            time.setTextColor(0xfff26161);
            time.setText("取消");
            join.setText("预约");
            join.setTextColor(Color.WHITE);
            join.setBackgroundResource(R.drawable.xjp);
            join.setEnabled(false);
            status.setText("已结束");
            status.setTextColor(Color.parseColor("#b6bccb"));
        } else {
            status.setText("已结束");
            status.setTextColor(Color.parseColor("#b6bccb"));
        }
        ImgLoadUtil.loadImage(mContext, data.getHostTeamLogo(), homeTeamLogo);
        homeTeamName.setText(SubStringUtil.truncate(data.getHostTeamName(), 7));
        ImgLoadUtil.loadImage(mContext, data.getGuestTeamLogo(), guestTeamLogo);
        guestTeamName.setText(SubStringUtil.truncate(data.getGuestTeamName(), 7));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // This runs after the status handling, so in night mode it also replaces the red color
            // of the 取消, 延期, 推迟 and 中断 labels.
            time.setTextColor(0xe6ffffff);
        } else {
            if (position == 0) {
            } else if (position == getItemCount() - 1) {
            } else {
            }
        }
        helper.itemView.setLayoutParams(layoutParams);
    }
}
