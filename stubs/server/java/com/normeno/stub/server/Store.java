// A stand-in server for the app's HTTP API, for runs and tests on this machine: the state, in memory.
package com.normeno.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables of JSON rows by name. Each seed file (a class path resource, from stubs/server/data) holds an object whose
 * members are tables: {"users": [ {...}, ... ], ...}. reset() puts every table back to its seed.
 */
public final class Store {
    private final Set<String> seeds = new LinkedHashSet<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Time of the last reset; seed times given relative to it (e.g. validHours) count from here. */
    public long resetAt;

    /** Names a seed file to load on every reset. */
    public void seed(String resource) {
        seeds.add(resource);
    }

    public synchronized void reset() {
        tables.clear();
        resetAt = System.currentTimeMillis();
        for (String seed : seeds) {
            InputStream in = Store.class.getResourceAsStream("/" + seed);
            if (in == null) throw new IllegalStateException("seed file not on the class path: " + seed);
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet())
                for (JsonElement row : table.getValue().getAsJsonArray()) table(table.getKey()).add(row.getAsJsonObject());
        }
    }

    /** The live rows of a table (an empty table is created on first use). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Rows whose field, read as text, equals the value. */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) if (String.valueOf(value).equals(Util.str(row, field))) rows.add(row);
        return rows;
    }

    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row; a row without "id" gets the next number of the table. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(table, "id"));
        table(table).add(row);
        return row;
    }

    /** One more than the largest number in the field over the table. */
    public long nextId(String table, String field) {
        long max = 0;
        for (JsonObject row : table(table)) max = Math.max(max, (long) Util.num(row, field));
        return max + 1;
    }

    /** The user holding this token, or null. */
    public JsonObject user(String token) {
        return token == null ? null : find("users", "userToken", token);
    }

    /** The user of the request's token; otherwise the app's "login expired" failure (code 2). */
    public JsonObject requireUser(Request request) {
        JsonObject user = user(request.token());
        if (user == null) throw new StubServer.Fail(2, "您的账号已过期，请重新登录");
        return user;
    }
}
