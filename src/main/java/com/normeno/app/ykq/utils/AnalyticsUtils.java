/*
 * Thin static wrappers that forward event tracking to MobclickAgent, either as a bare event id or
 * with a string key/value map of event parameters.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * @describe 统计页面访问或事件
 */

public class AnalyticsUtils {

    /**
     * 统计事件
     */
    public static void trackEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * 统计事件
     */
    public static void trackEventWithParams(Context context, String event, Map<String, String> map) {
        MobclickAgent.onEvent(context, event, map);
    }

}
