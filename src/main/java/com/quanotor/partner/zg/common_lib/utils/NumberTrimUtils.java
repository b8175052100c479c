/*
 * Shortens decimal strings for display by dropping zero fractions and rounding longer fractions to
 * two places.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberTrimUtils {

    /**
     * 小数部分为"0"或"00"时去掉小数部分，否则四舍五入保留两位小数
     */
    public static String trimTrailingZeros(String number) {
        // Null or empty input yields "0", and input with no decimal point is returned unchanged.
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        if (!number.contains(".")) {
            return number;
        }
        String substring = number.substring(number.indexOf(".") + 1);
        // With one fractional digit, "12.0" becomes "12" while "12.5" stays "12.5".
        if (substring.length() < 2) {
            if ("0".equals(substring)) {
                return number.substring(0, number.indexOf("."));
            } else {
                return number;
            }
        } else {
            // With two or more digits, "12.00" becomes "12" and "12.345" rounds half up to
            // "12.35". "12.000" becomes "12.00", because only the fractions "0" and "00" are
            // dropped. Non-numeric text makes BigDecimal throw NumberFormatException.
            BigDecimal dot = new BigDecimal(number);
            String substring1 = dot.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            String substring2 = substring1.substring(substring1.indexOf(".") + 1, substring1.indexOf(".") + 2);
            if ("00".equals(substring) || "0".equals(substring)) {
                number = number.substring(0, number.indexOf("."));
            } else {
                BigDecimal dot5 = new BigDecimal(number);
                number = dot5.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            }
        }
        return number;
    }
}
