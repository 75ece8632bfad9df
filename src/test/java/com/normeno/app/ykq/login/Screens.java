package com.normeno.app.ykq.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.rxbus.RxSubscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Waiting for replies, typing, finding views by text, server users, and the login events heard on the bus. */
final class Screens {
    final List<Integer> events = new CopyOnWriteArrayList<>();

    @RxSubscribe(code = 10003)
    void loggedIn() {
        events.add(10003);
    }

    @RxSubscribe(code = 10004)
    void homeTop() {
        events.add(10004);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap, then the main looper runs (the click debouncing re-enables clicks there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown view with this text in the activity's window, or null. */
    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static JsonObject user(String field, String value) {
        for (JsonElement user : LocalServer.table("users"))
            if (value.equals(user.getAsJsonObject().get(field).getAsString())) return user.getAsJsonObject();
        return null;
    }

    /** Saves the server's user as the app's logged-in user. */
    static void loginAs(JsonObject user) {
        AppPreferences.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
    }
}
