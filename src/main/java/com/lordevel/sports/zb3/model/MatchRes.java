/*
 * Read-only response holder that splits a game's matches into three lists by state; no list is
 * created here, so each may be null.
 */
package com.lordevel.sports.zb3.model;

import com.lordevel.sports.baselib.data.MatchItem;

import java.util.List;

/**
 * One game's match list as the backend answers it: going, upcoming and finished matches.
 */
public class MatchRes {
    private List<MatchItem> going;
    private List<MatchItem> uncoming;
    private List<MatchItem> finish;

    public List<MatchItem> getGoing() {
        return going;
    }

    public List<MatchItem> getUncoming() {
        return uncoming;
    }

    public List<MatchItem> getFinish() {
        return finish;
    }
}
