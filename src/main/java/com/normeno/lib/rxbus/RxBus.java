/*
 * Finds handler methods by reflection at register time and stores one Receiver per method in a
 * list shared by all senders. Posts from any thread are passed through a main-looper Handler, so
 * the list is walked and handlers run only on the main thread. A post is matched first by code,
 * then by the handler's parameter count and type. Registration is by object identity, and
 * unregister removes all of an object's handlers at once.
 */
package com.normeno.lib.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus delivering on the main thread (at once when posted from it) to the @RxSubscribe or
 * @Subscribe methods of registered objects. See RxSubscribe for how a handler is matched.
 */
public class RxBus {

    /**
     * Means "no code given" in the annotations and is also the code of post(Object), so -1 cannot
     * serve as a real code.
     */
    static final int NO_CODE = -1;

    private static final RxBus INSTANCE = new RxBus();

    /**
     * A copy-on-write list lets a handler register or unregister while deliver iterates.
     */
    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // Registering the same object a second time is ignored; objects are compared by identity.
        for (Receiver receiver : receivers) {
            if (receiver.subscriber == subscriber) {
                return;
            }
        }
        // Walks up the class chain so handlers declared in superclasses are found, stopping at the
        // first class whose name starts with android. or java.
        for (Class<?> type = subscriber.getClass(); type != null && !type.getName().startsWith("android.")
                && !type.getName().startsWith("java."); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                int code;
                RxSubscribe rxSubscribe = method.getAnnotation(RxSubscribe.class);
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (rxSubscribe != null) {
                    // The first of code, value and tag that is not -1 wins. Example: code -1,
                    // value 7, tag 9 gives 7.
                    code = code(rxSubscribe.code(), rxSubscribe.value(), rxSubscribe.tag());
                } else if (subscribe != null) {
                    code = code(subscribe.code(), subscribe.value(), subscribe.tag());
                } else {
                    continue;
                }
                // Lets private handlers be invoked.
                method.setAccessible(true);
                receivers.add(new Receiver(subscriber, method, code));
            }
        }
    }

    public void unregister(Object subscriber) {
        // Removes every handler of that object; an object never registered changes nothing.
        receivers.removeIf(receiver -> receiver.subscriber == subscriber);
    }

    public void unRegister(Object subscriber) {
        unregister(subscriber);
    }

    public void post(int code) {
        // With hasData false, only handlers without parameters can run.
        deliver(code, null, false);
    }

    public void post(int code, Object data) {
        // hasData is true even when data is null, so a one-parameter handler with a reference type
        // receives null.
        deliver(code, data, true);
    }

    public void post(Object event) {
        // Reaches only handlers registered without any code, whose stored code is -1.
        deliver(NO_CODE, event, true);
    }

    private static int code(int... codes) {
        for (int code : codes) {
            if (code != NO_CODE) {
                return code;
            }
        }
        return NO_CODE;
    }

    private void deliver(int code, Object data, boolean hasData) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts itself to the main looper, so a post from another thread is handled later,
            // on the main thread.
            mainHandler.post(() -> deliver(code, data, hasData));
            return;
        }
        for (Receiver receiver : receivers) {
            // Iteration walks a snapshot, so the contains check skips a receiver unregistered by
            // an earlier handler during this same post.
            if (receiver.code != code || !receivers.contains(receiver)) {
                continue;
            }
            Class<?>[] parameters = receiver.method.getParameterTypes();
            // Example with a String handler for code 3: post(3, "x") calls it, post(3) skips it
            // because there is no data, and post(3, 5) skips it because Integer is not a String.
            // Handlers without parameters never run for post(Object).
            if (parameters.length == 0 && code != NO_CODE) {
                receiver.invoke();
            } else if (parameters.length == 1 && hasData && accepts(parameters[0], data)) {
                receiver.invoke(data);
            }
        }
    }

    private static boolean accepts(Class<?> parameter, Object data) {
        // Null matches any reference parameter but no primitive one. isInstance is false for
        // primitive classes, so an int parameter never matches a boxed Integer.
        return data == null ? !parameter.isPrimitive() : parameter.isInstance(data);
    }

    private static final class Receiver {

        final Object subscriber;

        final Method method;

        final int code;

        Receiver(Object subscriber, Method method, int code) {
            this.subscriber = subscriber;
            this.method = method;
            this.code = code;
        }

        void invoke(Object... args) {
            try {
                method.invoke(subscriber, args);
            } catch (IllegalAccessException e) {
                // An exception from a handler is rethrown here, unwrapped when unchecked; it ends
                // the loop in deliver, so later receivers of that post are not called.
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
    }
}
