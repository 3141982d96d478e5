package com.lordevel.sports.common.widget;

/**
 * One styled text cell of an odds-detail column.
 */
public class StyleString {
}
