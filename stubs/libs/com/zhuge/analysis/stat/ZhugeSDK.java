// Stand-in for the Zhuge analytics SDK (not served): no analytics cloud can be had here, so events and page
// durations are logged and kept in memory until flush.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();
    private final List<String> events = new ArrayList<>();
    private final Map<String, Long> pageStarts = new HashMap<>();
    private String userId;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void identify(Context context, String userId, JSONObject properties) {
        this.userId = userId;
        record("identify " + properties);
    }

    public synchronized void track(Context context, String event, JSONObject properties) {
        record(event + " " + properties);
    }

    public synchronized void startTrack(String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public synchronized void endTrack(String page, JSONObject properties) {
        Long start = pageStarts.remove(page);
        if (start != null) record(page + " " + (SystemClock.elapsedRealtime() - start) + "ms " + properties);
    }

    public synchronized void flush(Context context) {
        Log.d("ZhugeSDK", "flush " + events.size() + " events");
        // Zhuge's flush uploads pending events; here they are only counted in the log and dropped.
        events.clear();
    }

    private void record(String event) {
        events.add(userId + ": " + event);
        Log.d("ZhugeSDK", events.get(events.size() - 1));
    }
}
