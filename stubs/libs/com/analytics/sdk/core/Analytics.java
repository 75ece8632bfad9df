// Stand-in for a private analytics SDK (not served): no analytics service can be had here, so events are
// logged and kept in memory.
package com.analytics.sdk.core;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private final List<String> events = new ArrayList<>();
    private String userId;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public synchronized void identify(String userId, JSONObject properties) {
        this.userId = userId;
        record("identify " + properties);
    }

    public synchronized void track(String event, JSONObject properties) {
        record(event + " " + properties);
    }

    private void record(String event) {
        events.add(userId + ": " + event);
        Log.d("Analytics", events.get(events.size() - 1));
    }
}
