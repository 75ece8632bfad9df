/*
 * Formats a date with the given pattern by delegating to DateFormatter.format.
 */
package com.normeno.lib.utils;

import java.util.Date;

public class DatePickerUtils {

    public static String formatDate(Date date, String pattern) {
        return DateFormatter.format(date, pattern);
    }
}
