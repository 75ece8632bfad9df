/*
 * Passes a string resource id on to MessageUtils, which shows it as a short toast.
 */
package com.normeno.lib.utils;

/**
 * Toast by string resource; same role as {@link MessageUtils}.
 */
public class ToastUtils {

    public static void showShort(int resId) {
        MessageUtils.showToast(resId);
    }
}
