/*
 * A static forwarder to CommonUtils.navigateToMap; keep longitude before latitude, since swapping
 * two doubles still compiles.
 */
package com.normeno.app.ykq.utils;

import android.app.Activity;

/** Same as CommonUtils.navigateToMap (longitude first). */
public class MapNavigationUtils {

    private MapNavigationUtils() {
    }

    public static void navigateToMap(Activity activity, double longitude, double latitude, String name) {
        CommonUtils.navigateToMap(activity, longitude, latitude, name);
    }
}
