/*
 * Mutable filter setting for a score list.
 */
package com.lordevel.sports.baselib.data.match;

/**
 * A score list's filter: all matches, or the named selection.
 */
public class MatchFilterConfig {
    /**
     * Public and mutable; when true the name is ignored.
     */
    public boolean isAll;
    private String name;

    public String getName() {
        return name;
    }
}
