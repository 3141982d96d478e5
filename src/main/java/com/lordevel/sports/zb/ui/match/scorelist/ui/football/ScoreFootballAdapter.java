/*
 * Football rows are bound entirely by ScoreSportAdapter; the constructor only hands the data list
 * to it.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.football;

import android.content.Context;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.zb.ui.match.scorelist.ui.ScoreSportAdapter;

import java.util.List;

/**
 * Match rows of the football score lists.
 */
public class ScoreFootballAdapter extends ScoreSportAdapter {

    public ScoreFootballAdapter(int listType, List<MultiItemEntity> data, Context context) {
        super(data);
    }
}
