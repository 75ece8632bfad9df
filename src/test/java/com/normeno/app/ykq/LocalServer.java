/*
 * Test helper around one stub HTTP server per JVM. start() creates it once and publishes its URL,
 * and every other method sends requests through call(), which calls start() itself. lastSmsCode
 * and login chain app endpoints to obtain a token the way the app would. Replies are parsed into
 * JsonObject envelopes, and I/O failures become IllegalStateException.
 */
package com.normeno.app.ykq;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeno.stub.server.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in server for tests: one per JVM, on a free loopback port, announced in the system property ykq.server
 * (which the app's ApiUrl reads), so call start() before app code runs (e.g. in @BeforeClass). Robolectric loads test
 * classes once per sandbox, so the server is made from the system class loader and found again through the property;
 * reset() and the state reads go over HTTP. A ykq.server set beforehand (an already running server) is used as is.
 */
public final class LocalServer {
    public static final String PROPERTY = "ykq.server";
    /**
     * Typed Object because the instance may come from the system class loader's StubServer, which
     * cannot be cast to the StubServer this loader sees.
     */
    private static Object server;

    private LocalServer() {
    }

    /** Starts the server unless one runs; returns its base URL, e.g. http://localhost:41234/. */
    public static String start() {
        // System.class is shared by every loader, so locking on it serialises starts across
        // sandboxes whose copies of LocalServer are distinct classes.
        synchronized (System.class) {
            String url = System.getProperty(PROPERTY);
            // An earlier start from any class loader left its URL here, so no second server is
            // made.
            if (url != null) return url;
            try {
                Class<?> type;
                try {
                    // Loading by name from the system class loader yields one StubServer class for
                    // all sandboxes; if that loader cannot find it, this loader's class is used.
                    type = ClassLoader.getSystemClassLoader().loadClass(StubServer.class.getName());
                } catch (ClassNotFoundException e) {
                    type = StubServer.class;
                }
                server = type.getConstructor().newInstance();
                // Reflection is needed because type may not be the class this code was compiled
                // against; port 0 lets start pick a free port and return its number.
                int port = (Integer) type.getMethod("start", int.class).invoke(server, 0);
                url = "http://localhost:" + port + "/";
                System.setProperty(PROPERTY, url);
                return url;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
    }

    /** Puts every table back to its seed data. */
    public static void reset() {
        call("POST", "__stub/reset", null);
    }

    /** The live rows of a server table (users, orders, smsCodes ...). */
    public static JsonArray table(String name) {
        return call("GET", "__stub/table/" + name, null).getAsJsonArray("result");
    }

    /** Adds a row to a server table (it gets the next id when it has none) and returns it. */
    public static JsonObject insert(String table, JsonObject row) {
        return call("POST", "__stub/table/" + table, row.toString()).getAsJsonObject("result");
    }

    /** The last SMS code the server "sent" to the phone, or null. */
    public static String lastSmsCode(String phone) {
        String code = null;
        // Later rows overwrite earlier matches, so the code comes from the newest row for that
        // phone.
        for (JsonElement sms : table("smsCodes"))
            if (phone.equals(sms.getAsJsonObject().get("phone").getAsString())) code = sms.getAsJsonObject().get("code").getAsString();
        return code;
    }

    /** Logs a phone in through the SMS code (an unknown phone registers); returns the user with its new userToken. */
    public static JsonObject login(String phone) {
        call("GET", "miniapp/usermanager/sendShortMessage/" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("userPhone", phone);
        body.addProperty("shortVerificationCode", lastSmsCode(phone));
        return call("POST", "miniapp/usermanager/userRegistryAndLogin", body.toString()).getAsJsonObject("result");
    }

    /**
     * One request; the path is relative to the server root, the body is JSON text (sent as JSON) or form text. Returns
     * the reply envelope {code, msg, result}.
     */
    public static JsonObject call(String method, String path, String body) {
        try {
            // start() ends with a slash and any leading slash is stripped from path, so "/a" and
            // "a" build the same URL.
            HttpURLConnection connection = (HttpURLConnection) new URL(start() + path.replaceFirst("^/", "")).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                // A body starting with { is sent as JSON; anything else, including a JSON array,
                // goes as form data.
                connection.setRequestProperty("Content-Type", body.startsWith("{")
                        ? "application/json;charset=UTF-8" : "application/x-www-form-urlencoded;charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // getInputStream throws on HTTP error statuses, which surface as the
            // IllegalStateException below.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            }
            // The reply is decoded as UTF-8 and must be a JSON object, or getAsJsonObject throws
            // IllegalStateException.
            return new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }
}
