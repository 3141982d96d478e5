/*
 * Read-only odds record filled by deserialization, with no setters. Every value, ovalueNum
 * included, is kept as a String, so a caller that computes with one must parse it and handle a
 * value that is missing or not numeric.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * The odds of a match's play: win (type 1), draw (type X), lose (type 2), and the handicap or
 * total line (ovalue, as text and as a number).
 */
public class OddInfoBean {
    private String typeId;
    private String valueForType1;
    private String valueForTypeX;
    private String valueForType2;
    private String ovalue;
    private String ovalueNum;

    public String getTypeId() {
        return typeId;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalueNum() {
        return ovalueNum;
    }
}
