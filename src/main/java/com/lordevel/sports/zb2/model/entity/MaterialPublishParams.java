/*
 * Serializable, and its list holds MaterialPublishMatch objects, which are Serializable too, so
 * the whole object can travel as one serialized argument. matchList stays null when nothing was
 * set.
 */
package com.lordevel.sports.zb2.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the publish page starts with: the 1-2 chosen matches, and whether it was opened from the
 * match selection.
 */
public class MaterialPublishParams implements Serializable {
    private List<MaterialPublishMatch> matchList;
    private boolean fromMatchSelect;

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }
}
