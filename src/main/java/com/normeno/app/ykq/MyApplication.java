/*
 * Application subclass that stores itself in a static field at start-up, runs shared set-up and
 * restores the saved server environment. It then answers permission and build-flag queries through
 * static methods. Anything that reads instance, hasPermission included, must run after onCreate,
 * because the field is null before then.
 */
package com.normeno.app.ykq;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.normeno.app.ykq.api.ApiUrl;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CrashReportHelper;
import com.normeno.lib.utils.AppContextHolder;

public class MyApplication extends Application {

    /** This is a release build. */
    private static final boolean DEBUG = false;
    /** The permissions the splash screen asks for before going on. */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static getters already return this object while the helper init
        // calls below run.
        instance = this;
        AppContextHolder.init(this);
        String envir = AppPreferences.getInstance().getEnvir();
        // A null or empty saved value falls back to PROD. Any other value must be the exact name
        // of an Envir constant, or valueOf throws IllegalArgumentException and start-up fails.
        // setEnvir saves the value again and rebuilds the endpoint URLs.
        ApiUrl.setEnvir(TextUtils.isEmpty(envir) ? ApiUrl.Envir.PROD : ApiUrl.Envir.valueOf(envir));
        CrashReportHelper.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * isDebug, isDebugMode and isTestEnvironment return the same constant, so they always agree.
     */
    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static boolean isTestEnvironment() {
        return DEBUG;
    }

    /** Same flag as isDebug(): callers pass its negation where others pass !isDebug(). */
    public static boolean isRelease() {
        return DEBUG;
    }

    /**
     * Stops at the first permission that is not granted, so true means all four entries of
     * PERMISSIONS are granted. It only checks and never asks for them.
     */
    public static boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(instance, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
