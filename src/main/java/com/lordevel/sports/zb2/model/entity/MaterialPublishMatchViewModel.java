/*
 * Only selectOdd can change. It starts empty and is never null, and the getter returns the list
 * itself, so callers add or remove chosen outcomes in place. The other fields have no setters.
 */
package com.lordevel.sports.zb2.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A match on the publish page: the match, its play type and odds, and the outcomes chosen.
 */
public class MaterialPublishMatchViewModel {
    private MatchInfoBean match;
    private String playType;
    private OddInfoBean playOdd;
    private final List<MaterialOddViewModel> selectOdd = new ArrayList<>();

    public MatchInfoBean getMatch() {
        return match;
    }

    public String getPlayType() {
        return playType;
    }

    public OddInfoBean getPlayOdd() {
        return playOdd;
    }

    public List<MaterialOddViewModel> getSelectOdd() {
        return selectOdd;
    }
}
