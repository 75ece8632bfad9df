/*
 * Static helpers shared by the Robolectric screen tests. They run the main looper until a
 * condition holds, click and type into views, and search the visible view tree for an exact text.
 * They also open activities and keep them for teardown, and read rows of the in-process
 * LocalServer tables. The list and started-activity helpers are built on await, so every wait in
 * them shares its 20 s limit. The opened list is state shared across tests: each open adds to it,
 * and only closeAll destroys those screens and empties it.
 */
package com.normeno.app.ykq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.LocationHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the screen tests share: waiting for replies, taps, views found by text, opened screens, server rows, the user. */
public final class Ui {
    /**
     * Controllers of every activity built through open, in opening order. The list is static so
     * closeAll can reach it from any test class, and only closeAll empties it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Ui() {
    }

    /** Lets the main looper and the app's clock run, 50 ms at a time, until the condition holds (20 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline uses the wall clock, not looper time. Each pass moves the simulated clock
        // 50 ms but real time only by the work done plus the 20 ms sleep, so far more than 20 s of
        // simulated time can pass before the timeout.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling first runs posted callbacks and delayed messages up to 50 ms ahead, so the
            // condition is checked only after pending UI work has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            // A timeout fails the test instead of returning, so a caller can rely on the condition
            // being true once await returns.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real pause gives work on other threads time to deliver before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption ends the wait with an unchecked exception, so await needs no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Draws the view into a bitmap, as the screen would, so a fault in drawing it shows. */
    public static void draw(View view) {
        // A fresh bitmap on every call; the pixels are thrown away, and only an exception raised
        // while drawing matters.
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    /** A tap, then the main looper runs (the click debouncing re-enables clicks there). */
    public static void click(View view) {
        // performClick calls the listener at once; the idle afterwards runs whatever the listener
        // posted to the main looper.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the EditText's text watchers, as typing would. The cast fails if the id
     * belongs to another kind of view.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown text view with this text under the view, or null. */
    public static TextView find(View view, String text) {
        // A hidden or gone view is skipped together with its whole subtree, so text inside an
        // invisible container is never found even if the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match; a view whose text only contains the string does not match.
        // Buttons and EditTexts are TextViews, so they can match too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // The search is depth first in child order, so when several views show the same text, the
        // first one in layout order wins.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        // Searching from the decor view covers the whole activity window but not dialogs, which
        // have windows of their own.
        return find(activity.getWindow().getDecorView(), text);
    }

    public static TextView find(Dialog dialog, String text) {
        // A dialog is searched from its own window's decor view.
        return find(dialog.getWindow().getDecorView(), text);
    }

    public static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view depth levels above the shown text (its list row). */
    public static View row(Activity activity, String text, int depth) {
        // With depth 0 the text view itself is returned. Each step casts the parent to View, so a
        // depth that climbs past the decor view fails, because its parent is not a View. A text
        // that is not shown gives a NullPointerException.
        View view = find(activity, text);
        for (int i = 0; i < depth; i++) view = (View) view.getParent();
        return view;
    }

    /** The rows of a list, or -1 before it has an adapter. */
    public static int rows(RecyclerView list) {
        // -1 tells "no adapter yet" apart from an adapter with zero rows, so a wait such as
        // rows(list) == 2 cannot pass before loading.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A list's row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout. The holder for the position exists only after the
        // looper has run that layout, hence the wait.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list showing this text, scrolled into view. */
    public static View row(RecyclerView list, String text) {
        // A one-element array, because a lambda cannot assign a local. It counts the passes and
        // also gives the next position to scroll to.
        int[] position = {0};
        await(() -> {
            if (find(list, text) != null) return true;
            // Each failed pass scrolls one position further and wraps with the modulo, so the list
            // is swept again and again until the text shows or await times out. Example: with 3
            // items the scrolls go 0, 1, 2, 0, and so on. Math.max keeps the modulo defined when
            // the adapter is empty.
            list.scrollToPosition(position[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        // Returns the list's direct child, the row's item view, rather than the text view itself.
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    /** The next screen the activity started, after waiting for it. */
    public static Intent started(Activity activity) {
        // peek leaves the intent in the queue and get then removes it, so a second call waits for
        // a newer start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next screen the activity started, checked to be of the class. */
    public static Intent started(Activity activity, Class<?> type) {
        Intent intent = started(activity);
        // The class names are compared through the intent's component, so an implicit intent fails
        // here with a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass overwrites the given intent's component, so an intent taken from another
        // activity's queue can be replayed against this class. setup takes the activity through
        // create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        // Recorded so closeAll can destroy it later; activities built directly with
        // Robolectric.buildActivity are not recorded.
        opened.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Destroys the screens opened, so none stays on the app-wide event bus. */
    public static void closeAll() {
        // Pause, stop and destroy run in that order for every controller. An exception from one
        // leaves the remaining controllers and the list untouched.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** The last row of a server table whose field has the value, or null. */
    public static JsonObject row(String table, String field, String value) {
        // Every match overwrites the last one, so when values repeat, the row added last wins.
        // Fields are compared as strings, so a numeric 10001 matches "10001".
        JsonObject found = null;
        for (JsonElement row : LocalServer.table(table))
            if (row.getAsJsonObject().has(field) && value.equals(row.getAsJsonObject().get(field).getAsString())) found = row.getAsJsonObject();
        return found;
    }

    /** Saves the seed user with this id as the app's logged-in user (none when there is no such user). */
    public static void login(String id) {
        // When no row matches, null reaches the overload below, and Gson's fromJson turns a null
        // tree into a null bean.
        login(row("users", "id", id));
    }

    public static void login(JsonObject user) {
        // The server row is mapped field by field onto UserInfoBean, so the bean gets the field
        // names the users table uses.
        AppPreferences.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
    }

    /** The device's GPS reports this place. */
    public static void locateDevice(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager keeps this as the last known GPS location and passes it to
        // registered listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The place the app last located. */
    public static void locate(String latitude, String longitude) {
        // Writes the coordinates straight into the LocationHelper singleton as strings, bypassing
        // any location provider.
        LocationHelper.getInstance().setLatitude(latitude);
        LocationHelper.getInstance().setLongitude(longitude);
    }
}
