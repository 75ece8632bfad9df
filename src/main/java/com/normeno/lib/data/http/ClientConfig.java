/*
 * Builds an OkHttp interceptor that logs the method and URL before each call, then the status, URL
 * and elapsed wall-clock milliseconds after it.
 */
package com.normeno.lib.data.http;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Common client setup: get() gives the interceptor that logs each request and its reply status.
 */
public class ClientConfig {

    private static final String TAG = "http";

    public static Interceptor get() {
        return chain -> {
            Request request = chain.request();
            long start = System.currentTimeMillis();
            Log.d(TAG, "--> " + request.method() + " " + request.url());
            // An exception from proceed passes straight through, so a failed call logs only the
            // outgoing line.
            Response response = chain.proceed(request);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
            return response;
        };
    }
}
