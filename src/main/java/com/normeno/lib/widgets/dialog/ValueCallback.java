package com.normeno.lib.widgets.dialog;

/**
 * Callback that receives one value of type T.
 */
public interface ValueCallback<T> {

    void accept(T value);
}
