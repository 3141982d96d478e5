/*
 * One page of wallet records, each with a title, an amount and a time. WallRechargeData extends
 * this class, so recharge pages have the same shape.
 */
package com.lordevel.sports.user.data;

import java.util.List;

/**
 * Wallet spending records: one page.
 */
public class WallSpendData {
    /**
     * The records on this page; amounts are kept as strings.
     */
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    /** One record: what it was for, the amount and when. */
    public static class Record {
        private String title;
        private String amount;
        private String createTs;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTs() {
            return createTs;
        }
    }
}
