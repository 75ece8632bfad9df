package com.normeno.app.ykq.a;

/**
 * App-wide constants and the time of the last back press.
 */
public class AppConstants {

    public static final int PAGE_SIZE = 10;
    /**
     * Page size of the lists that use this older name.
     */
    public static final int maxRetryCount = PAGE_SIZE;
    public static long lastEventTime;
}
