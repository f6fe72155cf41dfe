/*
 * Spells integers of one to four decimal digits in Chinese numerals. numberToChinese picks a case
 * by digit count. It uses digitToChinese for each digit, which leaves some digits out depending on
 * position, and placeUnit for the unit of the leading digit. Four-digit values with a nonzero
 * hundreds digit recurse on their last three digits.
 */
package com.jallara.crm.jlrcrm.util;

import android.text.SpannableStringBuilder;

public class NumberToChinese {

    public static String digitToChinese(int i, int position) {
        switch (i) {
            case 0:
                // Zero is written only as a lone digit (position 1); everywhere else it gives an
                // empty string.
                return position == 1 ? "零" : "";
            case 1:
                // At position 2 the 1 is dropped, so 15 reads 十五 rather than 一十五; at position 3 it
                // is kept, as in 一十五 inside 三百一十五.
                return position == 2 ? "" : "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }

    public static String placeUnit(int i) {
        // 2 gives 十, 3 gives 百, 4 gives 千, and any other place gives an empty string.
        return i != 2 ? i != 3 ? i != 4 ? "" : "千" : "百" : "十";
    }

    public static String numberToChinese(int i) {
        String digits = String.valueOf(i);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int length = digits.length();
        if (length > 1) {
            // The leading digit is i / 10^(length-1). For example, 305 gives 3, and then 百.
            spannableStringBuilder.append(digitToChinese(i / ((int) Math.pow(10.0d, (double) (length - 1))), length)).append(placeUnit(length));
            // Exact multiples stop here: 300 gives 三百 and 20 gives 二十.
            if (i % ((int) Math.pow(10.0d, (double) (length - 1))) == 0) {
                return spannableStringBuilder.toString();
            }
        }
        if (length == 1) {
            spannableStringBuilder.append(digitToChinese(i, 1));
        }
        if (length == 2) {
            // For 15 this adds 五 after 十. A trailing 0 adds nothing, though 10 already returned
            // above.
            spannableStringBuilder.append(digitToChinese(i % 10, 0));
        }
        if (length == 3) {
            if (i % 100 < 10) {
                // A zero tens digit needs 零: 305 gives 三百零五.
                spannableStringBuilder.append("零").append(digitToChinese(i % 100, 3));
            } else {
                // 315 gives 三百一十五, since position 3 keeps the 一.
                spannableStringBuilder.append(digitToChinese((i % 100) / 10, 3)).append("十").append(digitToChinese(i % 10, 0));
            }
        }
        if (length == 4) {
            if (i % 1000 < 10) {
                // 1005 gives 一千零五.
                spannableStringBuilder.append("零").append(digitToChinese(i % 1000, 3));
            } else if (i % 1000 < 100) {
                // 1050 gives 一千零五十 and 1025 gives 一千零二十五.
                spannableStringBuilder.append("零").append(digitToChinese((i % 1000) / 10, 3)).append("十").append(digitToChinese(i % 10, 0));
            } else {
                // 1234 gives 一千 followed by numberToChinese(234), which is 二百三十四.
                spannableStringBuilder.append(numberToChinese(i % 1000));
            }
        }
        return spannableStringBuilder.toString();
    }
}
