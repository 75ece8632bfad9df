/*
 * Keeps one process-wide list of live activities, newest last, so code without an activity
 * reference can find the top screen or close screens in bulk. A single eagerly created instance
 * holds the list, which is a plain ArrayList without synchronization.
 */
package com.normeno.lib.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the running activities; the base activity adds itself in onCreate and removes itself
 * in onDestroy.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Kept in the order of addActivity calls. An activity added twice appears twice, and remove
     * drops only its first entry.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity started last that is still alive, or null.
     */
    public Activity currentActivity() {
        // Returns the last element added. Example: add A, add B, remove B gives A.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivities() {
        // Iterates over a copy so the list may change during the loop; it is cleared afterwards in
        // any case.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Finishes every activity except the given one.
     */
    public void finishOtherActivities(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
                // Removed at once rather than in onDestroy, so currentActivity stops returning it.
                activities.remove(activity);
            }
        }
    }

    /**
     * Closes every screen and starts the app's launcher activity in a fresh task.
     */
    public void restartApp(Context context) {
        // The intent is fetched before the activities are finished; it is null when the package
        // has no launcher activity, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        finishAllActivities();
        if (intent != null) {
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK drops what
            // remains of the old task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
