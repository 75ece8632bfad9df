// A stand-in server for the app's HTTP API, for runs and tests on this machine: small shared helpers.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Util {
    private Util() {
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Path segments without empty ones, each trimmed (a trailing space arrives as %20). */
    static String[] segments(String path) {
        List<String> list = new ArrayList<>();
        for (String segment : path.split("/")) if (!segment.trim().isEmpty()) list.add(segment.trim());
        return list.toArray(new String[0]);
    }

    /** A field as text, or null. */
    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A field as a number, 0 when absent or not a number. */
    public static double num(JsonObject row, String field) {
        try {
            String text = str(row, field);
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field as an array, empty when absent. */
    public static JsonArray array(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** A deep copy, so a reply can gain fields without changing the state. */
    public static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    /** One page (pageNo from 1) of a list. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A page as an object: list, total, pageNum, pageSize, pages, isLastPage, hasNextPage. */
    public static JsonObject pageOf(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        for (JsonObject row : page(all, pageNo, pageSize)) list.add(row);
        int pages = (all.size() + pageSize - 1) / pageSize;
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("total", all.size());
        reply.addProperty("pageNum", pageNo);
        reply.addProperty("pageSize", pageSize);
        reply.addProperty("pages", pages);
        reply.addProperty("isLastPage", pageNo >= pages);
        reply.addProperty("hasNextPage", pageNo < pages);
        return reply;
    }

    /** Sorts rows by createDateTime ("yyyy-MM-dd HH:mm:ss"), newest first. */
    public static void newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject row) -> String.valueOf(str(row, "createDateTime"))).reversed());
    }

    /** Rows ordered by a numeric field. */
    public static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingDouble(row -> num(row, field)));
        return sorted;
    }

    /** Great-circle distance in km. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Distance of a row (fields latitude/longitude) from a point. */
    public static double distanceKm(JsonObject row, double lat, double lng) {
        return distanceKm(lat, lng, num(row, "latitude"), num(row, "longitude"));
    }

    /** "850m" below 1 km, else "1.2km". */
    public static String distanceText(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.US, "%.1fkm", km);
    }

    /** Rows sorted by distance from a point (unchanged order when the point is unknown). */
    public static List<JsonObject> nearest(List<JsonObject> rows, double lat, double lng) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        if (!Double.isNaN(lat) && !Double.isNaN(lng))
            sorted.sort(Comparator.comparingDouble(row -> distanceKm(row, lat, lng)));
        return sorted;
    }
}
