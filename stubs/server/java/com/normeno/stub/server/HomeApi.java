// A stand-in server for the app's HTTP API, for runs and tests on this machine: ads, banners, navigation, articles, pop-up.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class HomeApi implements Area {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-home.json");
        store.seed("seed-coupons.json");
        server.route("GET", "miniapp/ad/getOpenScreenAd", r -> ad(store, "OPEN_SCREEN", null));
        server.route("GET", "miniapp/ad/getCapsuleAd", r -> ad(store, "CAPSULE", null));
        server.route("GET", "miniapp/ad/getNavAreaAd", r -> ad(store, "NAV_AREA", r.str("navAreaId")));
        server.route("GET", "miniapp/notify/getPurchaseBanner", r -> Util.sorted(store.where("banners", "status", 1), "sort"));
        server.route("GET", "mimiapp/navigationArea/getNavigationAreaList", r -> Util.sorted(store.table("navigations"), "sort"));
        server.route("GET", "miniapp/ykqContent/getAllContentType", r -> Util.sorted(store.table("contentTypes"), "sort"));
        server.route("POST", "miniapp/ykqContent/getYkqContentPageByType", r -> news(store, r));
        server.route("POST", "miniapp/ykqcontent/getYkqContentByPage", r -> news(store, r));
        server.route("POST", "miniapp/notify/getInfo/{token}", r -> alert(store, r));
    }

    private static boolean active(JsonObject row) {
        long now = System.currentTimeMillis();
        return Util.num(row, "startTime") <= now && now <= Util.num(row, "endTime");
    }

    /** The first running ad of the position (and navigation area); {} when none runs. */
    private static JsonObject ad(Store store, String position, String navAreaId) {
        for (JsonObject ad : Util.sorted(store.where("ads", "position", position), "sort"))
            if (active(ad) && (navAreaId == null || navAreaId.equals(Util.str(ad, "navAreaId")))) return ad;
        return new JsonObject();
    }

    /** Articles of one content type (all types when none is given), newest first, one page. */
    private static JsonObject news(Store store, Request r) {
        String type = r.str("contentTypeId", "typeId", "contentType", "type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject content : store.table("contents")) {
            if (type != null && !type.equals(Util.str(content, "contentTypeId"))) continue;
            JsonObject item = Util.copy(content);
            item.addProperty("id", Util.str(content, "contentId"));
            item.addProperty("type", 6);
            rows.add(item);
        }
        Util.newestFirst(rows);
        return Util.pageOf(rows, r.pageNo(), r.pageSize(10));
    }

    /** The running pop-up for a logged-in user, with its coupons (canUse while not expired); {} when none runs. */
    private static JsonObject alert(Store store, Request r) {
        store.requireUser(r);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject alert : store.table("alerts")) {
            if (!active(alert)) continue;
            JsonObject reply = new JsonObject();
            reply.add("alertNotify", alert.get("alertNotify"));
            reply.add("couponBanner", alert.get("couponBanner"));
            JsonArray coupons = new JsonArray();
            for (JsonElement id : Util.array(alert, "couponIds")) {
                JsonObject coupon = store.find("coupons", "id", id.getAsString());
                if (coupon == null) continue;
                JsonObject item = Util.copy(coupon);
                item.addProperty("canUse", String.valueOf(Util.str(coupon, "couponExpiryEndDate")).compareTo(today) >= 0);
                coupons.add(item);
            }
            reply.add("couponList", coupons);
            return reply;
        }
        return new JsonObject();
    }
}
