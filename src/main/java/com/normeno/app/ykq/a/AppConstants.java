/*
 * Shared static values: PAGE_SIZE is a fixed 10, and lastBackPressTime can be written by any
 * caller.
 */
package com.normeno.app.ykq.a;

/**
 * App-wide constants and the time of the last back press.
 */
public class AppConstants {

    public static final int PAGE_SIZE = 10;
    public static long lastBackPressTime;
}
