// Stand-in for the crash reporter CrashReport (com.tencent.bugly:crashreport is served, but on init it uploads
// to its cloud host, which can't be reached from here): crashes are logged with the user data and the
// callback's extra data, then passed on to the previous handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashReport {
    private static final Map<String, String> userData = new ConcurrentHashMap<>();
    private static volatile UserStrategy strategy;
    private static boolean installed;
    private static String userId;

    /**
     * Empty in this stub; in Bugly it marks the device as a development device in the reports.
     */
    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
        strategy = userStrategy;
        if (!installed) {
            installed = true;
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                CrashHandleCallback callback = strategy == null ? null : strategy.callback;
                Map<String, String> extra = callback == null ? null
                        : callback.onCrashHandleStart(0, e.getClass().getName(), e.getMessage(), Log.getStackTraceString(e));
                Log.e("CrashReport", "crash of user " + userId + " " + userData + " " + extra, e);
                if (previous != null) previous.uncaughtException(thread, e);
            });
        }
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static class UserStrategy {
        private CrashHandleCallback callback;

        public UserStrategy(Context context) {
        }

        /**
         * This setter and the ones after it store nothing in this stub, so they have no effect. In
         * Bugly these settings shape the crash reports.
         */
        public void setUploadProcess(boolean uploadProcess) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            this.callback = callback;
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppPackageName(String appPackageName) {
        }

        public void setAppReportDelay(long delay) {
        }
    }

    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
