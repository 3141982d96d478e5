/*
 * One page of visitor records plus the page count.
 */
package com.lordevel.sports.user.data;

import java.util.List;

/**
 * A page of visitor records.
 */
public class VisitorRecord {
    private List<RecordsBean> records;
    /**
     * The total page count, delivered as a string; callers parse it before comparing it with a
     * page number.
     */
    private String pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getPages() {
        return pages;
    }

    /** One visit: the visitor's nickname and the time of the visit. */
    public static class RecordsBean {
        private String nickName;
        private String createTs;

        public String getNickName() {
            return nickName;
        }

        public String getCreateTs() {
            return createTs;
        }
    }
}
