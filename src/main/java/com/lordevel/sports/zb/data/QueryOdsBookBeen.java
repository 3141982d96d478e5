/*
 * Read-only response element with a numeric id and a display name, filled by deserialization.
 */
package com.lordevel.sports.zb.data;

/**
 * An odds company offered in the score settings: id and name.
 */
public class QueryOdsBookBeen {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
