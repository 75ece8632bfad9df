// A stand-in server for the app's HTTP API, for runs and tests on this machine: the user's city and nearby drugstores.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DrugstoreApi implements Area {
    /** A point farther than this from every served city's centre is outside the service area. */
    private static final double CITY_RADIUS_KM = 80;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-location.json");
        store.seed("seed-drugstores.json");
        server.route("GET", "miniapp/miniappController/getYkqDrugstoreByLongitude", r -> city(store, r));
        server.route("GET", "miniapp/miniappController/getNearbyAdressByLongitude", r -> city(store, r));
        server.route("GET", "miniapp/miniappController/getNearbyDrugStoreList", r -> {
            String cityCode = r.str("cityCode");
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject drugstore : store.where("drugstores", "status", 1))
                if (cityCode == null || cityCode.equals(Util.str(drugstore, "cityCode"))) stores.add(drugstore);
            JsonObject page = Util.pageOf(withDistance(stores, r.number("lat", "latitude"), r.number("lng", "longitude")),
                    r.pageNo(), r.pageSize(10));
            page.addProperty("totalSize", stores.size());
            return page;
        });
    }

    /** Copies sorted by distance from the point, each with its "distance" text (unchanged when the point is unknown). */
    static List<JsonObject> withDistance(List<JsonObject> rows, double lat, double lng) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject row : Util.nearest(rows, lat, lng)) {
            JsonObject item = Util.copy(row);
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) item.addProperty("distance", Util.distanceText(Util.distanceKm(row, lat, lng)));
            sorted.add(item);
        }
        return sorted;
    }

    /** The served city around a point, its nearest address and drugstore, and the nearby addresses. */
    private static JsonObject city(Store store, Request r) {
        double lat = r.number("latitude", "lat"), lng = r.number("longitude", "lng");
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw new StubServer.Fail(1, "定位失败，请检查定位权限");
        List<JsonObject> cities = Util.nearest(store.table("cities"), lat, lng);
        if (cities.isEmpty() || Util.distanceKm(cities.get(0), lat, lng) > CITY_RADIUS_KM)
            throw new StubServer.Fail(1, "当前城市暂未开通服务");
        JsonObject city = cities.get(0);
        String cityCode = Util.str(city, "cityCode");
        JsonObject reply = new JsonObject();
        reply.addProperty("city", Util.str(city, "cityName"));
        reply.addProperty("cityCode", cityCode);
        List<JsonObject> places = withDistance(store.where("places", "cityCode", cityCode), lat, lng);
        reply.addProperty("address", places.isEmpty() ? Util.str(city, "cityName") : Util.str(places.get(0), "adress"));
        JsonArray nearby = new JsonArray();
        for (JsonObject place : places) nearby.add(place);
        reply.add("nearbyAdressList", nearby);
        List<JsonObject> stores = Util.nearest(store.where("drugstores", "cityCode", cityCode), lat, lng);
        reply.addProperty("drugstore_id", stores.isEmpty() ? 0 : (int) Util.num(stores.get(0), "id"));
        return reply;
    }
}
