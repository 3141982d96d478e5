package com.lordevel.sports.common.data.bean;

/**
 * The download speed a definition needs: at least x KB/s.
 */
public class RangeL {

    public final long x;

    public RangeL(long x) {
        this.x = x;
    }
}
