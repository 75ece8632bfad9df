/*
 * Reads this package's PackageInfo and version code, finds the current process name through
 * ActivityManager, and starts the system app-details screen. Every call asks the system again;
 * nothing is cached.
 */
package com.normeno.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

/**
 * Facts about the installed app and its system settings page.
 */
public class AppUtils {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so the checked exception is wrapped in an
            // unchecked one instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Opens the system's detail page of this app (permissions, storage ...).
     */
    public static void openAppDetailSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-activity context, such as the application, start the screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openAppSettings(Context context) {
        openAppDetailSettings(context);
    }

    /**
     * Name of the current process, or null when the system does not list it.
     */
    public static String getProcessName() {
        // Uses the held application context, so AppContextHolder.init must have run first.
        ActivityManager manager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // The current process is found by matching its pid.
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
