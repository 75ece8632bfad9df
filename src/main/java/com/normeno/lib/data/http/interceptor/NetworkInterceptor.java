/*
 * Sets the Cache-Control header of each network reply to no-cache, replacing any value the server
 * sent, so later layers see no-cache.
 */
package com.normeno.lib.data.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network-level interceptor: replies are marked not to be served from a cache.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .header("Cache-Control", "no-cache")
                .build();
    }
}
