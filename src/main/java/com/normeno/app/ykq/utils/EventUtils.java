/*
 * A private constructor keeps this static forwarder from being built; context and event pass
 * through unchanged.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;

/** Same as AnalyticsUtils.trackEvent. */
public class EventUtils {

    private EventUtils() {
    }

    public static void onEvent(Context context, String event) {
        AnalyticsUtils.trackEvent(context, event);
    }
}
