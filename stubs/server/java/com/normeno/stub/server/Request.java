// A stand-in server for the app's HTTP API, for runs and tests on this machine: one parsed request.
package com.normeno.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Query, form and JSON body parameters merged into one object (a JSON body is recognised by its text, whatever the
 * content type says), plus path parameters and headers.
 */
public final class Request {
    public final String method;
    public final JsonObject params = new JsonObject();
    private final Map<String, String> pathParams;
    private final HttpExchange exchange;

    Request(HttpExchange exchange, Map<String, String> pathParams) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.pathParams = pathParams;
        addForm(exchange.getRequestURI().getRawQuery());
        String body = new String(Util.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(body).getAsJsonObject().entrySet())
                params.add(entry.getKey(), entry.getValue());
        } else {
            addForm(body);
        }
    }

    private void addForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) params.add(key, new JsonPrimitive(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
        }
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public JsonElement json(String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? null : value;
    }

    /** The first non-empty value among the given names, or null. */
    public String str(String... names) {
        for (String name : names) {
            JsonElement value = json(name);
            String text = value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            if (text != null && !text.trim().isEmpty()) return text.trim();
        }
        return null;
    }

    public int integer(int fallback, String... names) {
        String text = str(names);
        try {
            return text == null ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A number among the given names; NaN when absent or not a number. */
    public double number(String... names) {
        String text = str(names);
        try {
            return text == null ? Double.NaN : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The caller's token: parameter token, path segment {token} or header token. */
    public String token() {
        String token = str("token");
        if (token == null) token = path("token");
        if (token == null || token.isEmpty()) token = header("token");
        return token == null || token.isEmpty() ? null : token;
    }

    /** Page number (pageNo, pageNum or page; from 1). */
    public int pageNo() {
        return Math.max(1, integer(1, "pageNo", "pageNum", "page"));
    }

    /** Page size (pageSize or rows). */
    public int pageSize(int fallback) {
        int size = integer(fallback, "pageSize", "rows");
        return size > 0 ? size : fallback;
    }
}
