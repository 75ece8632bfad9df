/*
 * Converts between Date and text with a new SimpleDateFormat in the default locale for each call.
 * convert either parses or formats, depending on its first argument.
 */
package com.normeno.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversion with a pattern of {@link SimpleDateFormat}.
 */
public class DateFormatter {

    public static Date parse(String text, String pattern) throws ParseException {
        // A fresh formatter per call means no SimpleDateFormat, which is not thread-safe, is
        // shared; parse throws ParseException when the start of the text does not match the
        // pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date convert(String text, String pattern) throws ParseException {
        return parse(text, pattern);
    }

    public static String convert(Date date, String pattern) {
        return format(date, pattern);
    }
}
