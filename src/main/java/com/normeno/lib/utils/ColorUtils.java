/*
 * Resolves a colour resource through ContextCompat, which works the same on old and new platform
 * versions.
 */
package com.normeno.lib.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Colour lookups.
 */
public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
