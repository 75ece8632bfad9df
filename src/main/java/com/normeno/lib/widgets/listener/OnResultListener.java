/*
 * Adapts ValueCallback to an onResult method: the default accept forwards each value, so
 * implementers write only onResult.
 */
package com.normeno.lib.widgets.listener;

import com.normeno.lib.widgets.dialog.ValueCallback;

/**
 * A ValueCallback whose value arrives at onResult.
 */
public interface OnResultListener extends ValueCallback<Object> {

    void onResult(Object result);

    @Override
    default void accept(Object value) {
        onResult(value);
    }
}
