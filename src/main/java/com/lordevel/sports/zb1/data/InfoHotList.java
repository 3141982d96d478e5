/*
 * A response body with pinned items and a paged news list; Page exposes its items as a public
 * field, not through a getter.
 */
package com.lordevel.sports.zb1.data;

import java.util.List;

/**
 * Hot news: the pinned top blocks and a page of news.
 */
public class InfoHotList {

    private List<InfoNews> newsTopBlocks;
    private Page news;

    public List<InfoNews> getNewsTopBlocks() {
        return newsTopBlocks;
    }

    public Page getNews() {
        return news;
    }

    public static class Page {
        public List<InfoNews> list;
    }
}
