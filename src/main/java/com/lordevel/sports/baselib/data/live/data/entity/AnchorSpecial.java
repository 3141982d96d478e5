/*
 * Read-only record of one special head-list entry; type chooses which target it opens and which of
 * the other fields matter.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A special entry of the anchor home's head list (item type 12). type "1": an anchor's room, "2": a match,
 * "3": news, opened by newsType ("1" detail, "2" article, "3" the web page at url).
 */
public class AnchorSpecial implements MultiItemEntity {

    private String type;
    private String title;
    private String anchorId;
    /**
     * The only int field; the other ids stay text, and a missing value reads as 0.
     */
    private int matchType;
    private String matchId;
    /**
     * Read only when type is "3"; it picks how newsId or url is opened.
     */
    private String newsType;
    private String newsId;
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        // Fixed for all entries; unlike the group rows it implements no level.
        return 12;
    }
}
