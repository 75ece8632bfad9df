// A stand-in server for the app's HTTP API, for runs and tests on this machine: routes, envelope, start/stop.
package com.normeno.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Answers one request; the returned payload goes into the envelope's result (a {@link Raw} is sent as is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A failed reply with one of the app's codes: 1 failure with message, 2 login expired, 4 account exists, -1 silent. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Bytes sent without the envelope (files). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int literals;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
            int count = 0;
            for (String segment : segments) if (!segment.startsWith("{")) count++;
            this.literals = count;
        }
    }

    /** Image and file URLs in the data say ${server}; replies carry the address the client used instead. */
    public static final String SERVER = "${server}";
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        route("POST", "__stub/reset", r -> {
            store.reset();
            return true;
        });
        route("GET", "__stub/table/{name}", r -> store.table(r.path("name")));
        route("POST", "__stub/table/{name}", r -> store.insert(r.path("name"), r.params.deepCopy()));
        route("GET", "static/{file}", r -> {
            InputStream in = StubServer.class.getResourceAsStream("/static/" + r.path("file"));
            if (in == null) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            String file = r.path("file");
            String type = file.endsWith(".png") ? "image/png" : file.endsWith(".html") ? "text/html;charset=UTF-8"
                    : file.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            return new Raw(200, type, Util.readAll(in));
        });
        for (Area area : Areas.ALL) area.register(this);
        store.reset();
    }

    /** Adds a route; the pattern may start with / or not, and {name} matches one path segment. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Util.segments(pattern), handler));
    }

    /** Starts on the loopback interface; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server on http://localhost:" + port + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String[] path = Util.segments(exchange.getRequestURI().getPath());
            Object reply;
            Route best = null;
            Map<String, String> params = null;
            for (Route route : routes) {
                Map<String, String> found = match(route, exchange.getRequestMethod(), path);
                if (found != null && (best == null || route.literals > best.literals)) {
                    best = route;
                    params = found;
                }
            }
            if (best == null) {
                System.err.println("stub server: no route for " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
                reply = envelope(1, "not implemented", null);
            } else {
                Request request = new Request(exchange, params);
                try {
                    synchronized (store) {
                        Object result = best.handler.handle(request);
                        reply = result instanceof Raw ? result : envelope(0, "success", GSON.toJsonTree(result));
                    }
                } catch (Fail fail) {
                    reply = envelope(fail.code, fail.getMessage(), null);
                }
            }
            if (reply instanceof Raw) {
                Raw raw = (Raw) reply;
                send(exchange, raw.status, raw.type, raw.bytes);
            } else {
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort());
                send(exchange, 200, "application/json;charset=UTF-8",
                        GSON.toJson(reply).replace(SERVER, base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> match(Route route, String method, String[] path) {
        if (!route.method.equalsIgnoreCase(method) || route.segments.length != path.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < path.length; i++) {
            String segment = route.segments[i];
            if (segment.startsWith("{")) params.put(segment.substring(1, segment.length() - 1), path[i]);
            else if (!segment.equals(path[i])) return null;
        }
        return params;
    }

    private static JsonObject envelope(int code, String msg, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("result", result);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
