/*
 * Checks fixed inputs against two static helpers: NumberUtils.toChinese for spelled-out numerals,
 * and three string rules in YPanTransformation for handicap text.
 */
package com.lordevel.sports.zb;

import com.lordevel.sports.zb.util.NumberUtils;
import com.lordevel.sports.zb.utils.YPanTransformation;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Chinese numerals and the handicap-text rules. */
public class NumberRulesTest {

    @Test
    public void chineseNumeralsPutTheDigitBeforeItsUnitWithOneZero() {
        assertEquals("四十五", NumberUtils.toChinese(45));
        // Both 1005 and 10005 skip several places but get a single 零. In the 10005 case the gap
        // crosses the 万 group.
        assertEquals("一千零五", NumberUtils.toChinese(1005));
        assertEquals("一亿", NumberUtils.toChinese(100000000));
        assertEquals("一万零五", NumberUtils.toChinese(10005));
        // Integer.MAX_VALUE is 2147483647, which splits into 21 亿, 4748 万 and 3647, so all three
        // groups are spelled.
        assertEquals("二十一亿四千七百四十八万三千六百四十七", NumberUtils.toChinese(Integer.MAX_VALUE));
    }

    @Test
    public void handicapTextRules() {
        assertFalse(YPanTransformation.isNonNegativeNumber("abc"));
        // Zero with trailing zeros toggles to a bare "0" with no sign, while "-3.50" drops both
        // its sign and its trailing zero.
        assertEquals("0", YPanTransformation.toggleSign("0.00"));
        assertEquals("3.5", YPanTransformation.toggleSign("-3.50"));
        assertEquals("-", YPanTransformation.stripTrailingZeros(""));
    }
}
