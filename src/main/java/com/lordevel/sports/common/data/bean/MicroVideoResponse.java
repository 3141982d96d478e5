/*
 * Wraps one page's list of short videos; getList returns the list as filled, which may be null.
 */
package com.lordevel.sports.common.data.bean;

import java.util.List;

/**
 * One page of short videos.
 */
public class MicroVideoResponse {
    private List<MicroVideo> list;

    public List<MicroVideo> getList() {
        return list;
    }
}
