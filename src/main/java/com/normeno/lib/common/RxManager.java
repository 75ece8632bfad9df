/*
 * Collects Disposables in one CompositeDisposable; add and register do the same thing. clear
 * disposes everything collected so far and leaves the manager ready for new ones.
 */
package com.normeno.lib.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a presenter's subscriptions so they can all be disposed when its view goes away.
 */
public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void register(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }
}
