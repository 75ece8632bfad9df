/*
 * Runs CountDownTimer countdowns on TextViews. The SMS form saves the button's text, disables the
 * button and counts down, then restores both at the end. The overloads without a callback pass
 * null. The deadline form keeps its running timer in the hour view's tag, keyed by that view's id,
 * so a second call on the same views cancels the first one before starting. showTime splits the
 * remaining milliseconds into the three two-digit fields.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.normeno.lib.widgets.dialog.ValueCallback;

import java.util.Locale;

/**
 * The SMS code resend countdown on a button, and the hours/minutes/seconds countdown to a deadline.
 */
public class CountDownHelper {

    private static final long SMS_COUNT_DOWN = 60 * 1000L;
    private static final long SECOND = 1000L;

    /**
     * Disables the button for 60 seconds, showing the seconds left; then restores its text,
     * enables it and calls onFinish (with null), if given.
     */
    public static void startCountDown(Context context, final TextView textView, final ValueCallback onFinish) {
        // Read before the first tick overwrites it, so onFinish can put the original label back.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(SMS_COUNT_DOWN, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds rather than truncates, so a tick at 59 999 ms reads 60s, not 59s.
                textView.setText("重新获取(" + Math.round(millisUntilFinished / (double) SECOND) + "s)");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
                if (onFinish != null) {
                    onFinish.accept(null);
                }
            }
        }.start();
    }

    public static void startCountDown(Context context, TextView textView) {
        startCountDown(context, textView, null);
    }

    public static void start(Context context, TextView textView) {
        startCountDown(context, textView, null);
    }

    /**
     * Counts down to deadline (epoch milliseconds) in two-digit hours, minutes and seconds; a
     * deadline already past shows zeros. A new countdown on the same views replaces the old one.
     */
    public static void startCountDown(long deadline, final TextView hour, final TextView minute, final TextView second) {
        Object running = hour.getTag(hour.getId());
        if (running instanceof CountDownTimer) {
            ((CountDownTimer) running).cancel();
        }
        // Clamped at zero, so a past deadline starts a zero-length timer that goes straight to
        // onFinish.
        long left = Math.max(0, deadline - System.currentTimeMillis());
        showTime(left, hour, minute, second);
        CountDownTimer timer = new CountDownTimer(left, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished, hour, minute, second);
            }

            @Override
            public void onFinish() {
                showTime(0, hour, minute, second);
            }
        };
        hour.setTag(hour.getId(), timer);
        timer.start();
    }

    private static void showTime(long millis, TextView hour, TextView minute, TextView second) {
        // Example: 3 725 000 ms is 3 725 s, shown as 01, 02 and 05. Hours are not wrapped, so 100
        // hours shows as 100.
        long seconds = millis / SECOND;
        hour.setText(String.format(Locale.US, "%02d", seconds / 3600));
        minute.setText(String.format(Locale.US, "%02d", seconds / 60 % 60));
        second.setText(String.format(Locale.US, "%02d", seconds % 60));
    }
}
