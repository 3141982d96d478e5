/*
 * Holds the online customer-service entry as a URL plus a type that says how to open it.
 */
package com.lordevel.sports.mission;

/**
 * The online customer-service entry: its URL and how to open it (type "1": the external browser).
 */
public class LineServiceData {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
