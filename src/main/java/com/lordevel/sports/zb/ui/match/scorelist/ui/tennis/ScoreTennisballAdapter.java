/*
 * Tennis rows are bound entirely by ScoreSportAdapter; the constructor only hands the data list to
 * it.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui.tennis;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.zb.ui.match.scorelist.ui.ScoreSportAdapter;

import java.util.List;

/**
 * Match rows of the tennis score lists.
 */
public class ScoreTennisballAdapter extends ScoreSportAdapter {

    public ScoreTennisballAdapter(int listType, List<MultiItemEntity> data) {
        super(data);
    }
}
