/*
 * Number-to-text helpers that format a value to at most a given number of fraction digits and
 * strip trailing zeros, with a variant that returns fallback text for null.
 */
package com.normeno.app.ykq.widget.mpchart;

import java.text.NumberFormat;

public class NumberFormatUtils {


    /**
     * 数字处理
     *
     * @param digit 数值
     * @param num   保留位数
     */
    public static String formatTrimmed(double digit, int num) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Grouping is off, so 1234.567 with num 2 gives "1234.57" with no thousands separator.
        numberFormat.setMaximumFractionDigits(num);
        numberFormat.setGroupingUsed(false);
        String result = numberFormat.format(digit);
        if (result.contains(".")) {
            String[] intAndFloat = result.split("\\.");
            String intPart = intAndFloat[0];
            String floatPart = intAndFloat[1];
            int zeroNum = 0;
            // Counts zeros from the end of the fraction and stops at the first other digit.
            for(int i = floatPart.length() ; i  > 0 ; i --){
                String zero = floatPart.substring(i - 1, i);
                if (zero.equals("0")){
                    zeroNum ++;
                } else {
                    break;
                }
            }
            //小数部分全为0时只返回整数部分
            if (zeroNum == floatPart.length()) {
                return intPart;
            }
            return intPart + "." + floatPart.substring(0,floatPart.length() - zeroNum);
        } else {
            return result;
        }
    }

    public static String formatTwoDecimals(double value) {
        return BigDecimalUtils.formatTwoDecimals(value);
    }

    /**
     * 数字处理
     *
     * @param num              数值
     * @param pointDigits      保留位数
     * @param valueWhenNumNull 当数值为null时,返回的值
     */
    public static String formatOrDefault(Double num, int pointDigits, String valueWhenNumNull) {
        // A null value returns the given fallback text as is, without formatting.
        if (num == null) {
            return valueWhenNumNull;
        } else {
            return formatTrimmed(num, pointDigits);
        }
    }
}
