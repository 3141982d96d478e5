package com.lordevel.sports.zb.util;

/**
 * 数字转换工具类
 */
public class NumberUtils {

    // 中文数字对应的索引
    private static final String[] digitNames = {
            "零", "一", "二", "三", "四", "五", "六", "七", "八", "九"
    };

    // 十、百、千单位
    private static final String[] tenUnitNames = {
            "", "十", "百", "千"
    };

    // 万、亿单位
    private static final String[] bigUnitNames = {
            "", "万", "亿"
    };

    // 处理小于10000的数字段（如4500）
    private static String formatBelowTenThousand(int num) {
        // num is expected in 0..9999: unitIndex indexes tenUnitNames, which has four entries, so a
        // fifth digit would go out of range. 0 gives an empty string.
        StringBuilder section = new StringBuilder();
        boolean isZero = true;
        int unitIndex = 0;

        while (num > 0) {
            int digit = num % 10;
            // isZero stays true until the first non-zero digit, so trailing zeros add nothing; a run of
            // inner zeros gives one 零. For 4500, both zeros are skipped, then 5 and 4 take units at index 2 and 3.
            if (digit != 0) {
                section.insert(0, digitNames[digit] + tenUnitNames[unitIndex]);
                isZero = false;
            } else if (!isZero && section.charAt(0) != digitNames[0].charAt(0)) {
                section.insert(0, digitNames[digit]); // 处理中间0，如"一千零五"
            }
            num /= 10;
            unitIndex++;
        }
        return section.toString();
    }

    /**
     * 将整数转换为中文数字表示
     */
    public static String toChinese(int num) {
        // 处理特殊情况
        if (num == 0) {
            return digitNames[0];
        }

        StringBuilder result = new StringBuilder();
        int unitIndex = 0;

        // Negative input never enters the loop and gives an empty string. Three big units cover
        // int: 2147483647 splits into 3647, 4748 and 21.
        while (num > 0) {
            // 按4位数分组处理（如1203045 → 120,3045）
            int section = num % 10000;
            String sectionStr = formatBelowTenThousand(section);
            if (section != 0) {
                // a section below 1000 after a higher one starts with a zero, as in 一万零五
                result.insert(0, (section < 1000 && num >= 10000 ? digitNames[0] : "") + sectionStr + bigUnitNames[unitIndex]);
            }
            num /= 10000;
            unitIndex++;
        }

        return result.toString();
    }
}
