/*
 * isMobileNumber rejects null before matching. The anchored pattern needs exactly eleven digits,
 * so 13812345678 passes and 12345678901 fails.
 */
package com.normeno.app.ykq.utils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits, "1" then 3-9.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneUtils() {
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }
}
