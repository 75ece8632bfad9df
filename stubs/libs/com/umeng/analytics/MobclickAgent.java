// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common, whose classes can't load on this host):
// no analytics cloud can be had here, so events are logged and kept in memory.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        String event = attributes == null ? eventId : eventId + " " + attributes;
        events.add(event);
        Log.d("MobclickAgent", event);
    }
}
