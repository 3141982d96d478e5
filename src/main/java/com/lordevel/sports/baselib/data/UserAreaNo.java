/*
 * Serializable, so an entry can travel in an Intent or Bundle. The no-argument constructor serves
 * parsing, and the two-argument one builds entries in code.
 */
package com.lordevel.sports.baselib.data;

import java.io.Serializable;

/**
 * One entry of the area-code picker: the dial code without a plus sign and the country's name.
 */
public class UserAreaNo implements Serializable {
    /**
     * An int, so a dial code such as 86 is kept exactly but cannot carry a plus sign or leading
     * zeros.
     */
    private int stateCode;
    private String zhName;

    public UserAreaNo() {
    }

    public UserAreaNo(int stateCode, String zhName) {
        this.stateCode = stateCode;
        this.zhName = zhName;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getZhName() {
        return zhName;
    }
}
