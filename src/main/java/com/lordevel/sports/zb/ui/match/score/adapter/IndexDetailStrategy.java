/*
 * Base for strategies that turn MatchIndex records into rows of StyleString cells: a subclass
 * supplies the header titles and, for each item, cell values built against a head item. The shared
 * helpers pick a colour from whether the head value is larger or smaller than the current one, and
 * colour a time by its type. They also test an odd time against matchTime and format
 * epoch-millisecond strings as MM-dd HH:mm in the default time zone.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.utils.DisplayUtil;
import com.lordevel.sports.common.widget.StyleString;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.data.MatchIndex;
import com.github.skin.support.content.res.SkinCompatResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class IndexDetailStrategy {
    /**
     * These pixel sizes are read once at class load through AppUtils and shared by all subclasses.
     */
    protected static int dp_68 = (int) AppUtils.getDimension(R.dimen.dp_68);
    protected static int dp_90 = (int) AppUtils.getDimension(R.dimen.dp_90);
    protected static int rate_color = 0XFF959DB0;
    protected static int alterTimeTxtSize = DisplayUtil.spToPx(13);
    protected boolean changeTime;
    protected Context context;
    public long matchTime;
    protected String type;
    public abstract List<StyleString> getHeadTitle();

    /**
     * Returns a new empty ArrayList for no arguments, else Arrays.asList. That list is a
     * fixed-size view over the array, and its add or remove throws UnsupportedOperationException.
     */
    protected List<StyleString> add(StyleString...sts){
        if (sts == null || sts.length == 0) {
            return new ArrayList<>();
        }else{
            return Arrays.asList(sts);
        }
    }

    public abstract List<StyleString> getValue(MatchIndex head, MatchIndex curItem);

    /**
     * Example: head "1.90" and cur "1.85" give color_ff6060, and the swapped pair gives
     * color_fff16a854. Equal values, text Float.parseFloat rejects, or either value equal to
     * Float.MIN_VALUE (the smallest positive float) fall back to the skin colour.
     */
    protected int getColor(String head, String cur) {
        try {
            float fHead = Float.parseFloat(head);
            float fCur = Float.parseFloat(cur);
            if (fHead == Float.MIN_VALUE || fCur == Float.MIN_VALUE) {
                return SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF);
            }
            if (fHead > fCur) {
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (fHead < fCur) {
                return context.getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF);
    }

    protected int getMillisColor(String type) {
        if (!TextUtils.isEmpty(type) && "2".equals(type)) {
            return 0XFF3888FF;
        } else {
            return rate_color;
        }
    }

    /**
     * True when the odd time is strictly later than matchTime. A non-numeric getOddTime() throws
     * NumberFormatException out of this method.
     */
    public boolean isMatchStart(MatchIndex item){
        Date matchDate = new Date(Long.parseLong(item.getOddTime()));
        return matchDate.getTime() > matchTime;
    }

    protected String millisFormat(String time, long matchTime) {
        try {
            Date d = new Date(Long.parseLong(time));
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * isStart takes precedence: it returns 比赛开始 without parsing time.
     */
    protected String millisFormatBasketBall(String time, long matchTime, boolean isStart) {
        try {
            if(isStart){
                return "比赛开始";
            }
            Date d = new Date(Long.parseLong(time));
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    protected String millisTenisBase(String millis) {
        try {
            Date d = new Date(Long.parseLong(millis));
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setChangeTime(boolean changeTime) {
        this.changeTime = changeTime;
    }
}
