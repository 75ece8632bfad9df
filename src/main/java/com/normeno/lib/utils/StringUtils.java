/*
 * Null-tolerant helpers for text emptiness and for masking and matching phone numbers.
 */
package com.normeno.lib.utils;

/**
 * Text checks and formatting.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * An 11-digit phone number shows its middle four digits masked; anything else is returned as is.
     */
    public static String formatPhone(String phone) {
        // 13800138000 becomes 138****8000; only the length is checked, not whether the characters
        // are digits.
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String phone) {
        // matches tests the whole string, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1\\d{10}");
    }
}
