/*
 * Forwards to AppUtils.openAppSettings, which opens this app's system detail page.
 */
package com.normeno.lib.utils;

import android.content.Context;

public class AppSettingsUtils {

    public static void openAppSettings(Context context) {
        AppUtils.openAppSettings(context);
    }
}
