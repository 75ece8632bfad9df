/*
 * Decimal arithmetic on doubles: each operand goes through Double.toString into a BigDecimal, so
 * the operation works on the shortest decimal form of the value rather than its binary expansion,
 * and the result becomes a double again. The ToString variants then format that result with the
 * fixed two-decimal pattern, and the format helpers wrap DecimalFormat with the pattern constants.
 */
package com.normeno.app.ykq.widget.mpchart;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BigDecimalUtils {
    public static final String PATTERN_TWO_DECIMALS = "0.00";
    public static final String PATTERN_OPTIONAL_DECIMALS = "#.##";
    public static final String PATTERN_THREE_DIGITS = "000";

    //默认除法运算精度 保留10位小数
    private static final int DEFAULT_SCALE = 10;

    //防止工具类初始化
    private BigDecimalUtils() {
    }

    public static double add(double v1, double v2) {
        // Going through Double.toString makes 0.1 exactly 0.1, so add(0.1, 0.2) returns 0.3 rather
        // than 0.30000000000000004.
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.add(bd2).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.subtract(bd2).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.multiply(bd2).doubleValue();
    }

    //divisor 除数
    public static double divide(double divisor, double value) {
        // Returns value / divisor, e.g. divide(4, 1) = 0.25. A zero divisor throws
        // ArithmeticException.
        return divideWithScale(divisor, value, DEFAULT_SCALE);
    }

    /**
     * The result is dividend / divisor, rounded half up to scale fraction digits; for example,
     * divideWithScale(3, 1, 4) gives 0.3333. A zero divisor throws ArithmeticException.
     */
    public static double divideWithScale(double divisor, double dividend, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(divisor));
        BigDecimal bd2 = new BigDecimal(Double.toString(dividend));
        return bd2.divide(bd1, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //按指定精度四舍五入
    public static double roundTo(double dividend, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd2 = new BigDecimal(Double.toString(dividend));
        // Dividing by 1 at the given scale only rounds: roundTo(2.345, 2) gives 2.35, because
        // Double.toString yields "2.345" and half-up rounding applies to that digit string.
        return bd2.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String addToString(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        double value = bd1.add(bd2).doubleValue();
        // The double result is formatted with "0.00", so 1.5 prints as "1.50" and further digits
        // are rounded away by DecimalFormat.
        return formatTwoDecimals(value);
    }

    public static String subtractToString(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        double value = bd1.subtract(bd2).doubleValue();
        return formatTwoDecimals(value);
    }

    public static String multiplyToString(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        double value = bd1.multiply(bd2).doubleValue();
        return formatTwoDecimals(value);
    }

    public static String divideToString(double v1, double v2) {
        // As in divide, v1 is the divisor: divideToString(4, 1) formats 0.25 as "0.25".
        double value = divideWithScale(v1, v2, DEFAULT_SCALE);
        return formatTwoDecimals(value);
    }

    public static String divideToStringWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        // The value is rounded to scale digits first and the two-decimal format then rounds again,
        // so a scale above 2 still prints only two decimals.
        double value = bd2.divide(bd1, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatTwoDecimals(value);
    }

    public static String roundToString(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd2 = new BigDecimal(Double.toString(v));
        double value = bd2.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatTwoDecimals(value);
    }


    public static String formatWithPattern(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    public static String formatTwoDecimals(double value) {
        // A new DecimalFormat is built on each call, and its separators follow the default locale.
        return new DecimalFormat(PATTERN_TWO_DECIMALS).format(value);
    }

    public static String keepTwoDecimals(double value) {
        return formatTwoDecimals(value);
    }

    public static String formatPrice(double value) {
        return formatTwoDecimals(value);
    }

    public static String formatOptionalDecimals(double value) {
        // The optional pattern drops trailing zeros: 1.5 gives "1.5" and 2.0 gives "2".
        return new DecimalFormat(PATTERN_OPTIONAL_DECIMALS).format(value);
    }
}
