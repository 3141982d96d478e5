/*
 * Binds each MatchPlanBean into a match header card: team names, logos and scores, league and
 * round text, up to four anchor avatars, a kickoff label and a status-dependent action button.
 * convert places host and guest on one side or the other depending on sport type, then decides
 * what to show from getStatus(). It routes row and button taps to the OnAnchorItemClickListener
 * given at construction. millisToDate feeds every time label by formatting epoch-millisecond
 * strings in the device's default time zone.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.baselib.api.data.AnchorInfoBean;
import com.lordevel.sports.baselib.api.data.MatchPlanBean;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.utils.SubStringUtil;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.OnMultiClickListener;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.match.score.help.OnAnchorItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FootballMatchHeadAdapter extends BaseQuickAdapter<MatchPlanBean, BaseViewHolder> {
    private Context mContext;
    private OnAnchorItemClickListener<MatchPlanBean> listener;

    /**
     * listener must be non-null, because both tap handlers call it directly.
     */
    public FootballMatchHeadAdapter(Context context, OnAnchorItemClickListener<MatchPlanBean> listener) {
        super(R.layout.lxm);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Parses millis as a long epoch time and formats it with a new SimpleDateFormat in the default
     * time zone and locale. Any failure, such as a non-numeric string, is printed and yields an
     * empty string.
     */
    private String millisToDate(String millis, String format) {
        try {
            Date d = new Date(Long.parseLong(millis));
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPlanBean item, int pos) {
        // A row tap reports the item and the position this row was bound at to onItemClick.
        helper.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                listener.onItemClick(item,pos);
            }
        });
        // The g7 button (the same view later held as predictBtn) vibrates before reporting itself
        // to onItemChildClick as the clicked child view, along with this adapter and the bound
        // position.
        helper.getView(R.id.g7).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                VibratorManager.INSTANCE.vibrate();
                listener.onItemChildClick(FootballMatchHeadAdapter.this, helper.getView(R.id.g7), pos);
            }
        });
        TextView leagueNameTV = helper.getView(R.id.d0a);
        TextView hostScoreTV = helper.getView(R.id.gs);
        TextView guestScoreTV = helper.getView(R.id.gj);
        // When getSportType() is 2, host and guest swap sides: the score views here, and the name
        // views and logos below, trade places the same way. Host data then lands in gj, g0 and g5
        // instead of gs, gy and gp.
        if (item.getSportType() == 2) {
            hostScoreTV = helper.getView(R.id.gj);
            guestScoreTV = helper.getView(R.id.gs);
        }
        // Names are cut to 7 by SubStringUtil.truncate; these default placements are overwritten
        // just below when the sides swap.
        helper.setText(R.id.g0, SubStringUtil.truncate(item.getGuestTeamName(), 7));
        helper.setText(R.id.gy, SubStringUtil.truncate(item.getHostTeamName(), 7));
        if (item.getSportType() == 2) {
            helper.setText(R.id.gy, SubStringUtil.truncate(item.getGuestTeamName(), 7));
            helper.setText(R.id.g0, SubStringUtil.truncate(item.getHostTeamName(), 7));
        }
        // TextUtils.isEmpty is true for both null and "", so a missing league name hides the label
        // with INVISIBLE, which keeps its space in the layout.
        leagueNameTV.setVisibility(TextUtils.isEmpty(item.getLeagueName()) ? View.INVISIBLE : View.VISIBLE);
        leagueNameTV.setText(item.getLeagueName());
        // Scores are written as plain text here; status 1 later replaces both with "-".
        hostScoreTV.setText("" + item.getHostTeamScore());
        guestScoreTV.setText("" + item.getGuestTeamScore());
        if (item.getSportType() == 2) {
            ImgLoadUtil.loadLogo(mContext, item.getHostTeamLogo(), helper.getView(R.id.g5));
            ImgLoadUtil.loadLogo(mContext, item.getGuestTeamLogo(), helper.getView(R.id.gp));
        } else {
            ImgLoadUtil.loadLogo(mContext, item.getHostTeamLogo(), helper.getView(R.id.gp));
            ImgLoadUtil.loadLogo(mContext, item.getGuestTeamLogo(), helper.getView(R.id.g5));
        }
        TextView timeTV = helper.getView(R.id.h);
        TextView vsTV = helper.getView(R.id.ljf);
        TextView predictBtn = helper.getView(R.id.g7);
        helper.setText(R.id.hg, item.getRound());


        // Avatar slots g9, g4, g3 and gn show for the first one to four anchors, since setGone(id,
        // true) makes a view visible and false makes it GONE. An empty list hides all four. A null
        // list skips this block, so the slots keep whatever state the recycled view had. Example:
        // three anchors show and load g9, g4 and g3, and hide gn.
        List<AnchorInfoBean> list = item.getAnchorList();
        if (list != null) {
            try {
                helper.setGone(R.id.g9, list.size() > 0);
                helper.setGone(R.id.g4, list.size() > 1);
                helper.setGone(R.id.g3, list.size() > 2);
                helper.setGone(R.id.gn, list.size() > 3);
                if (list.size() == 1) {
                    ImgLoadUtil.loadAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.g9));
                } else if (list.size() == 2) {
                    ImgLoadUtil.loadAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.g9));
                    ImgLoadUtil.loadAvatar(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.g4));
                } else if (list.size() == 3) {
                    ImgLoadUtil.loadAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.g9));
                    ImgLoadUtil.loadAvatar(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.g4));
                    ImgLoadUtil.loadAvatar(mContext, list.get(2).getHeadImgUrl(), helper.getView(R.id.g3));
                } else if (list.size() >= 4) {
                    ImgLoadUtil.loadAvatar(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.g9));
                    ImgLoadUtil.loadAvatar(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.g4));
                    ImgLoadUtil.loadAvatar(mContext, list.get(2).getHeadImgUrl(), helper.getView(R.id.g3));
                    ImgLoadUtil.loadAvatar(mContext, list.get(3).getHeadImgUrl(), helper.getView(R.id.gn));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // matchTime is turned into a string so millisToDate can parse it back into a long.
        String time = item.getMatchTime() + "";
        int status = item.getStatus();
        // Status 1 labels the kickoff by calendar day. Each date is reduced to a yyyyMMdd integer
        // and compared with today's, and with the one for now plus 86,400,000 ms (one day). A
        // match later today reads 今天 HH:mm, one tomorrow reads 明天 HH:mm, and any other day reads
        // MM-dd HH:mm. Both scores then show "-".
        if (status == 1) {
            SpannableStringBuilder s = new SpannableStringBuilder();
            String delta0Day = millisToDate(time, "yyyyMMdd");
            int delta0DayInt = (int) StringParser.parseNumber(delta0Day);
            String delta1Day = millisToDate(System.currentTimeMillis() + "", "yyyyMMdd");
            int delta1DayInt = (int) StringParser.parseNumber(delta1Day);
            String delta2Day = millisToDate(System.currentTimeMillis() + (1 * 24 * 3600 * 1000) + "", "yyyyMMdd");
            int delta2DayInt = (int) StringParser.parseNumber(delta2Day);
            if (delta0DayInt == delta1DayInt) {
                s.append("今天").append(" ").append(millisToDate(time, "HH:mm"));
            } else if (delta0DayInt == delta2DayInt) {
                s.append("明天").append(" ").append(millisToDate(time, "HH:mm"));
            } else {
                s.append(millisToDate(time, "MM-dd")).append(" ").append(millisToDate(time, "HH:mm"));
            }

            timeTV.setText(s);
            timeTV.setVisibility(View.VISIBLE);
            hostScoreTV.setVisibility(View.VISIBLE);
            guestScoreTV.setVisibility(View.VISIBLE);
            hostScoreTV.setText("-");
            guestScoreTV.setText("-");
        } else {
            // Status 3 builds the same day label as status 1 but keeps the item's scores. Every
            // other status hides the time with INVISIBLE.
            if (status == 3) {
                SpannableStringBuilder s = new SpannableStringBuilder();
                String delta0Day = millisToDate(time, "yyyyMMdd");
                int delta0DayInt = (int) StringParser.parseNumber(delta0Day);
                String delta1Day = millisToDate(System.currentTimeMillis() + "", "yyyyMMdd");
                int delta1DayInt = (int) StringParser.parseNumber(delta1Day);
                String delta2Day = millisToDate(System.currentTimeMillis() + (1 * 24 * 3600 * 1000) + "", "yyyyMMdd");
                int delta2DayInt = (int) StringParser.parseNumber(delta2Day);
                if (delta0DayInt == delta1DayInt) {
                    s.append("今天").append(" ").append(millisToDate(time, "HH:mm"));
                } else if (delta0DayInt == delta2DayInt) {
                    s.append("明天").append(" ").append(millisToDate(time, "HH:mm"));
                } else {
                    s.append(millisToDate(time, "MM-dd")).append(" ").append(millisToDate(time, "HH:mm"));
                }

                timeTV.setText(s);
                timeTV.setVisibility(View.VISIBLE);
                hostScoreTV.setVisibility(View.VISIBLE);
                guestScoreTV.setVisibility(View.VISIBLE);
            } else {
                timeTV.setVisibility(View.INVISIBLE);
                hostScoreTV.setVisibility(View.VISIBLE);
                guestScoreTV.setVisibility(View.VISIBLE);
            }
        }
        // Status 2 shows the gf view and any other status hides it. predictBtn is set GONE in both
        // branches; its text and style below are chosen by status, booking state and minutes to
        // kickoff.
        if (status == 2) {
            predictBtn.setVisibility(View.GONE);
            helper.setGone(R.id.gf, true);
        } else {
            predictBtn.setVisibility(View.GONE);
            helper.setGone(R.id.gf, false);
            try {
                // Status 3 shows getStatusName() in the muted skin colour; a booked match shows
                // 已预约 in the same style.
                if (status == 3) {
                    predictBtn.setText(item.getStatusName()+"");
                    predictBtn.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_d2b79c_99ffffff));
                    predictBtn.setBackgroundResource(R.drawable.l9_);
                } else if (item.isUserIsAppointment()) {
                    predictBtn.setText("已预约");
                    predictBtn.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_d2b79c_99ffffff));
                    predictBtn.setBackgroundResource(R.drawable.l9_);
                } else {
                    // Minutes to kickoff use integer division, which truncates toward zero. A
                    // match 10 minutes away gives 10 and shows 预约 with white text. One 5 min 59 s
                    // away gives 5 and shows 未开赛, as does any match already past.
                    long predictMS = StringParser.parseNumber(time);
                    long nowMS = System.currentTimeMillis();
                    long needPredict = (predictMS - nowMS) / 60000;
                    if (needPredict <= 5) {
                        predictBtn.setText("未开赛");
                        predictBtn.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_d2b79c_99ffffff));
                        predictBtn.setBackgroundResource(R.drawable.l9_);
                    } else {
                        predictBtn.setText("预约");
                        predictBtn.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_FFFFFF));
                        predictBtn.setBackgroundResource(R.drawable.l97);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
