/*
 * Builds Retrofit service proxies over one shared OkHttpClient whose calls run ClientConfig's
 * interceptor, then HeaderInterceptor, with NetworkInterceptor at the network level. createService
 * either builds a fresh Retrofit on every call or, when asked, reuses one proxy per interface
 * name, held behind a SoftReference in serviceCache.
 */
package com.normeno.app.ykq.network;

import com.normeno.app.ykq.api.ApiUrl;
import com.normeno.app.ykq.network2.HeaderInterceptor;
import com.normeno.lib.data.http.ClientConfig;
import com.normeno.lib.data.http.converter.ResponseConverterFactory;
import com.normeno.lib.data.http.interceptor.NetworkInterceptor;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    private static final int CONNECT_TIMEOUT = 50;
    private static final int READ_TIMEOUT = 50;
    /**
     * Keyed by the interface's class name; the garbage collector may clear a SoftReference under
     * memory pressure, and the next cached call then builds the proxy again.
     */
    private static Map<String, SoftReference> serviceCache = new HashMap<>();
    private static boolean useCache = false;
    // Shared client with 50-second timeouts
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(ClientConfig.get())
            .addInterceptor(new HeaderInterceptor())
            .addNetworkInterceptor(new NetworkInterceptor())
            .connectTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .writeTimeout(50L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    public static OkHttpClient getClient() {
        return client;
    }

    public static <T> T createService(Class<T> service) {
        return createService(service, false);
    }

    // With cached set, the service is kept behind a SoftReference and reused
    public static <T> T createService(Class<T> service, boolean cached) {
        if (!cached) {
            // Uncached path, which the one-argument overload always takes: each call builds a new
            // Retrofit with ApiUrl.BASE_URL and the default converter.
            return createService(service, ApiUrl.BASE_URL, ResponseConverterFactory.create());
        }
        String name = service.getName();
        Object instance = getCachedService(name, service);
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                // The second lookup inside the lock lets a thread that was waiting use the proxy
                // another thread has just stored instead of building a second one.
                instance = getCachedService(name, service);
                if (instance == null) {
                    instance = createService(service, ApiUrl.BASE_URL, ResponseConverterFactory.create());
                    putCachedService(name, instance);
                }
            }
        }
        return (T) instance;
    }

    public static <T> T createService(Class<T> service, String baseUrl, Converter.Factory factory) {
        // A null factory falls back to ResponseConverterFactory; RxJava2CallAdapterFactory lets
        // service methods return Observable types.
        return new Retrofit.Builder().baseUrl(baseUrl).client(RetrofitClient.client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(factory == null ? ResponseConverterFactory.create() : factory)
                .build().create(service);
    }

    private static <T> T getCachedService(String name, Class<T> service) {
        SoftReference reference = serviceCache.get(name);
        if (reference != null) {
            Object instance = reference.get();
            if (instance != null) {
                // service.cast throws ClassCastException if the stored object is not of that type.
                return service.cast(instance);
            }
        }
        return null;
    }

    private static void putCachedService(String name, Object instance) {
        SoftReference reference = new SoftReference<>(instance);
        serviceCache.put(name, reference);
    }
}
