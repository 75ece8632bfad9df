/*
 * Most overloads forward to MessageUtils. Only the icon overload builds its own toast: a TextView
 * with the icon above the text, white text on translucent black, and dp padding converted to px,
 * shown short and centred.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.utils.MessageUtils;

/**
 * Short toasts; an empty message shows nothing.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String message) {
        MessageUtils.show(message);
    }

    /** A centred toast with the icon above the message. */
    public static void show(String message, @DrawableRes int icon) {
        // Uses the context from AppContextHolder, so callers need no activity.
        Context context = AppContextHolder.getContext();
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        view.setCompoundDrawablePadding(DensityUtils.dp2px(8));
        int padding = DensityUtils.dp2px(16);
        view.setPadding(padding, padding, padding, padding);
        // The 0xCC alpha makes the black background about 80% opaque.
        view.setBackgroundColor(0xCC000000);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showShort(@StringRes int resId) {
        // Takes a string resource id, unlike showShort(String), and goes through
        // MessageUtils.showToast.
        MessageUtils.showToast(resId);
    }
}
