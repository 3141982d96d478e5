/*
 * The name is set once by the constructor and is only read afterwards.
 */
package com.lordevel.sports.baselib.api.data;

/**
 * One kind of football event the data-tracking view follows, by its name.
 */
public class DataTrackingBean {
    private final String name;

    public DataTrackingBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
