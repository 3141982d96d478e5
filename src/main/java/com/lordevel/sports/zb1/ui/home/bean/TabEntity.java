/*
 * Response body of the tab request; each CustomLablesBean holds one label's fields, which the list
 * pages receive as arguments.
 */
package com.lordevel.sports.zb1.ui.home.bean;

import java.util.List;

/**
 * The information page's tab list. Each label becomes one page of MainInformationFragment.
 */
public class TabEntity {

    private List<CustomLablesBean> customLables;

    public List<CustomLablesBean> getCustomLables() {
        return customLables;
    }

    /**
     * Static nested, so it can be created without an outer TabEntity instance.
     */
    public static class CustomLablesBean {
        /**
         * Sent to the list request as lableId.
         */
        private String id;
        private String name;
        /** 0 news or video list, 1 web page at jumpUrl, 2 hot list. */
        private int lableType;
        /**
         * categoryId, mediaType and sportType travel unchanged into the list page's query
         * parameters.
         */
        private String categoryId;
        /** "1" marks a video list. */
        private String mediaType;
        private String sportType;
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLableType() {
            return lableType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getSportType() {
            return sportType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
