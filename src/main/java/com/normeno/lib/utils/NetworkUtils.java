/*
 * Answers whether the active network is connected and whether it is wifi, using
 * ConnectivityManager's active NetworkInfo; the three boolean methods always give the same answer.
 */
package com.normeno.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which is why every caller
        // checks for null first.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * -1 no connection, 0 mobile (or any other non-wifi network), 1 wifi.
     */
    public static int getNetworkState(Context context) {
        if (!isNetworkConnected(context)) {
            return -1;
        }
        // Any connected type other than TYPE_WIFI, such as mobile or ethernet, maps to 0.
        return activeNetwork(context).getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
