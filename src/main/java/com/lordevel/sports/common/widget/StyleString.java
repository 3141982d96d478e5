package com.lordevel.sports.common.widget;

/**
 * One styled text cell of an odds-detail column (the subclasses of IndexDetailStrategy that fill
 * it are not in this build).
 */
public class StyleString {
}
