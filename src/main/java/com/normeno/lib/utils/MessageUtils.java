/*
 * Every show and toast method funnels into show, which posts a short toast on AppContextHolder's
 * context; the resource overload resolves its string first.
 */
package com.normeno.lib.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts on the application context. An empty or null message shows nothing.
 */
public class MessageUtils {

    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        // getString throws Resources.NotFoundException for an unknown id, so show is never reached
        // in that case.
        show(AppContextHolder.getContext().getString(resId));
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showShortToast(String message) {
        show(message);
    }

    public static void showHint(String message) {
        show(message);
    }
}
