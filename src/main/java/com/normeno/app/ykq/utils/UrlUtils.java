/*
 * Wraps URLEncoder.encode with UTF-8. UTF-8 is always supported, so the checked exception is
 * rethrown as IllegalStateException. Spaces encode as '+'.
 */
package com.normeno.app.ykq.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    private UrlUtils() {
    }

    /** UTF-8 URL encoding of a query value. */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
