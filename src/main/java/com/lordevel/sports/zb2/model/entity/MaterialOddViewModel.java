/*
 * An immutable pair set once in the constructor. getPtsResult returns the stored code for any
 * sportType argument, null included.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * One chosen outcome of a play: its odds value and its result code (3 win, 1 draw, 0 lose).
 */
public class MaterialOddViewModel {
    private final String value;
    private final String ptsResult;

    public MaterialOddViewModel(String value, String ptsResult) {
        this.value = value;
        this.ptsResult = ptsResult;
    }

    public String getValue() {
        return value;
    }

    /** The result code, the same for every sport type. */
    public String getPtsResult(String sportType) {
        return ptsResult;
    }
}
