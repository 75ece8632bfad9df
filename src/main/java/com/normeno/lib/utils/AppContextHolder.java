/*
 * Keeps the application-level context in a static field so code without a Context can reach it.
 * The three getters return the same object, all give null before init, and getResources fails
 * then.
 */
package com.normeno.lib.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application context; the application calls init(Context) once at start.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context c) {
        Context app = c.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        context = app != null ? app : c;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
