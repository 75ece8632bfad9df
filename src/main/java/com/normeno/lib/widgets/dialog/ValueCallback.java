package com.normeno.lib.widgets.dialog;

/**
 * Callback that receives one value of type T. Callers call accept2; an implementer overrides accept or
 * accept2, and each of the two hands the value to the other.
 */
public interface ValueCallback<T> {

    default void accept(T value) {
        accept2(value);
    }

    default void accept2(T value) {
        accept(value);
    }
}
