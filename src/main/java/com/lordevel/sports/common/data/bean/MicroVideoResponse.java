package com.lordevel.sports.common.data.bean;

import java.util.List;

/**
 * A page of micro videos.
 */
public class MicroVideoResponse {

    private List<MicroVideo> list;

    public List<MicroVideo> getList() {
        return list;
    }
}
