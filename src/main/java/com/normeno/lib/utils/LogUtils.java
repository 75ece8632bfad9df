/*
 * Writes debug and info lines to logcat under the fixed tag "app", or debug lines under a tag the
 * caller passes.
 */
package com.normeno.lib.utils;

import android.util.Log;

/**
 * Logcat output under one tag unless a tag is given.
 */
public class LogUtils {

    private static final String TAG = "app";

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null", so Log is never handed null.
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        d(message);
    }

    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }
}
