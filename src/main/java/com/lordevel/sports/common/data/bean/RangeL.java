/*
 * Holds one fixed minimum download speed, in KB/s, for a definition.
 */
package com.lordevel.sports.common.data.bean;

/**
 * The download speed a definition needs: at least minSpeedKb KB/s.
 */
public class RangeL {

    public final long minSpeedKb;

    public RangeL(long minSpeedKb) {
        this.minSpeedKb = minSpeedKb;
    }
}
