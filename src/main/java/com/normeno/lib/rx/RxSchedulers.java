/*
 * Supplies one reusable transformer that moves subscription to the io scheduler and delivery to
 * the Android main thread; ioToMain returns the same transformer.
 */
package com.normeno.lib.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes upstream on the io scheduler and delivers on the main thread.
 */
public class RxSchedulers {

    public RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn sets where the upstream runs wherever it appears; observeOn switches only
        // what follows it.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }
}
