/*
 * Lists the kinds of content inspection; MATERIAL_COMMENT is the only one.
 */
package com.lordevel.sports.common.data.bean;

/**
 * What a content inspection checks, sent with the text.
 */
public enum InspectionType {
    MATERIAL_COMMENT
}
