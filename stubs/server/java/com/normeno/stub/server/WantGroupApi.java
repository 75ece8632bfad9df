// A stand-in server for the app's HTTP API, for runs and tests on this machine: "I want to group" (areas, their
// products, applications and sharing them).
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Areas (table wantAreas; one without cityCode serves every city) hold products (wantProducts). A user applies for at
 * most one product per area (a wantApplies row, naming a channel of wantChannels and a pick-up drugstore); each
 * application adds one to the product's alreadyPeopleCount, and once that reaches peopleCount the product reaches its
 * standard and is planned online onlineDays after the last reset. Sharing an application counts in its shareNum.
 */
final class WantGroupApi implements Area {
    private static final long DAY = 86400000L;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-wantgroup.json");
        server.route("POST", "miniapp/wantGroupPurchase/areaList", r -> areas(store, r));
        server.route("POST", "miniapp/wantGroupPurchase/toProductListForApp", r -> {
            JsonObject applied = applied(store, store.user(r.token()), r.str("areaId"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject product : store.where("wantProducts", "areaId", r.str("areaId")))
                items.add(item(store, product, applied));
            JsonObject reply = new JsonObject();
            reply.add("list", Util.pageOf(items, r.pageNo(), r.pageSize(10)));
            reply.addProperty("canApply", applied == null);
            return reply;
        });
        server.route("POST", "miniapp/wantGroupPurchase/productDetail", r -> {
            JsonObject product = product(store, r.str("id"));
            JsonObject applied = applied(store, store.user(r.token()), Util.str(product, "areaId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("canApply", applied == null);
            reply.add("data", item(store, product, applied));
            return reply;
        });
        server.route("POST", "miniapp/wantGroupPurchase/apply", r -> apply(store, r));
        server.route("POST", "miniapp/wantGroupPurchase/applyDetail", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject apply = applied(store, user, r.str("areaId"));
            if (apply == null) throw new StubServer.Fail(1, "没有申请任何商品,或该活动已过期");
            JsonObject product = product(store, Util.str(apply, "productId"));
            JsonObject data = item(store, product, apply);
            JsonObject drugstore = store.find("drugstores", "id", Util.str(apply, "drugstoreId"));
            int shareRank = 1;
            for (JsonObject other : store.where("wantApplies", "productId", Util.str(product, "id")))
                if (Util.num(other, "shareNum") > Util.num(apply, "shareNum")) shareRank++;
            data.add("applyId", apply.get("id"));
            data.add("applyNum", product.get("alreadyPeopleCount"));
            data.addProperty("areaName", Util.str(store.find("wantAreas", "id", Util.str(product, "areaId")), "areaName"));
            data.add("perBuynum", apply.get("perBuynum"));
            data.add("rankNum", apply.get("rankNum"));
            data.add("shareNum", apply.get("shareNum"));
            data.addProperty("shareRankNum", shareRank);
            data.addProperty("drugstoreName", Util.str(drugstore, "drugstore_name"));
            data.addProperty("drugStoreLat", Util.str(drugstore, "latitude"));
            data.addProperty("drugStoreLng", Util.str(drugstore, "longitude"));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        server.route("POST", "miniapp/wantGroupPurchase/share", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject apply = store.find("wantApplies", "id", r.str("applyId"));
            if (apply == null || !Util.str(user, "id").equals(Util.str(apply, "userId")))
                throw new StubServer.Fail(1, "申请不存在");
            apply.addProperty("shareNum", (int) Util.num(apply, "shareNum") + 1);
            return "分享成功";
        });
    }

    /** The areas serving the drugstore's city (else the city nearest the point), one page, and whether one of the user's products reached its standard. */
    private static JsonObject areas(Store store, Request r) {
        JsonObject drugstore = store.find("drugstores", "id", r.str("drugStoreId"));
        double lat = r.number("lat"), lng = r.number("lng");
        String cityCode = drugstore != null ? Util.str(drugstore, "cityCode")
                : Double.isNaN(lat) || Double.isNaN(lng) ? null : Util.str(Util.nearest(store.table("cities"), lat, lng).get(0), "cityCode");
        JsonObject user = store.user(r.token());
        List<JsonObject> areas = new ArrayList<>();
        JsonObject reply = new JsonObject();
        for (JsonObject area : Util.sorted(store.table("wantAreas"), "sort")) {
            if (area.has("cityCode") && !Util.str(area, "cityCode").equals(cityCode)) continue;
            JsonObject item = Util.copy(area);
            int people = 0;
            for (JsonObject product : store.where("wantProducts", "areaId", Util.str(area, "id")))
                people += (int) Util.num(product, "alreadyPeopleCount");
            item.addProperty("areaId", (int) Util.num(area, "id"));
            item.addProperty("alreadyPeopleCount", people);
            areas.add(item);
            JsonObject apply = applied(store, user, Util.str(area, "id"));
            JsonObject product = apply == null ? null : product(store, Util.str(apply, "productId"));
            if (product != null && reached(product) && !reply.has("standardStatus")) {
                reply.addProperty("standardStatus", true);
                reply.addProperty("standardMsg", "恭喜,您申请的" + Util.str(product, "productName") + "人数已达标");
            }
        }
        if (drugstore != null) reply.add("drugStore", drugstore);
        JsonArray list = new JsonArray();
        for (JsonObject area : Util.page(areas, r.pageNo(), r.pageSize(10))) list.add(area);
        reply.add("list", list);
        return reply;
    }

    private static JsonObject apply(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        JsonObject product = product(store, r.str("wantId"));
        if (!Util.str(product, "areaId").equals(r.str("areaId")) || !Util.str(product, "areaProductId").equals(r.str("areaProductId")))
            throw new StubServer.Fail(1, "商品不存在");
        if (applied(store, user, r.str("areaId")) != null)
            throw new StubServer.Fail(1, "只能申请一种商品哦，找朋友帮忙，可提高申请成功率！");
        if (reached(product)) throw new StubServer.Fail(1, "该商品申请人数已达标");
        if (store.find("wantChannels", "name", r.str("buyingChannel")) == null) throw new StubServer.Fail(1, "请选择常购渠道");
        int num = r.integer(0, "perBuynum");
        if (num < 1 || num > 20) throw new StubServer.Fail(1, "购买的数量须在1到20之间");
        JsonObject drugstore = store.find("drugstores", "id", r.str("drugstoreId"));
        if (drugstore == null || Util.num(drugstore, "status") != 1) throw new StubServer.Fail(1, "请选择提货药店");
        int rank = (int) Util.num(product, "alreadyPeopleCount") + 1;
        product.addProperty("alreadyPeopleCount", rank);
        JsonObject row = new JsonObject();
        row.addProperty("userId", Util.str(user, "id"));
        row.addProperty("areaId", (int) Util.num(product, "areaId"));
        row.addProperty("productId", (int) Util.num(product, "id"));
        row.addProperty("buyingChannel", r.str("buyingChannel"));
        row.addProperty("perBuynum", num);
        row.addProperty("drugstoreId", (int) Util.num(drugstore, "id"));
        row.addProperty("rankNum", rank);
        row.addProperty("shareNum", 0);
        store.insert("wantApplies", row);
        JsonObject reply = new JsonObject();
        reply.add("applyId", row.get("id"));
        reply.addProperty("rankNum", rank);
        reply.addProperty("applyNum", rank);
        reply.addProperty("shareUserId", Integer.parseInt(Util.str(user, "id")));
        return reply;
    }

    private static JsonObject product(Store store, String id) {
        JsonObject product = store.find("wantProducts", "id", id);
        if (product == null) throw new StubServer.Fail(1, "商品不存在");
        return product;
    }

    /** The user's application in an area, or null (also without a user). */
    private static JsonObject applied(Store store, JsonObject user, String areaId) {
        if (user == null) return null;
        for (JsonObject apply : store.where("wantApplies", "userId", Util.str(user, "id")))
            if (Util.str(apply, "areaId").equals(areaId)) return apply;
        return null;
    }

    private static boolean reached(JsonObject product) {
        return Util.num(product, "alreadyPeopleCount") >= Util.num(product, "peopleCount");
    }

    private static String planOnline(Store store, JsonObject product) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(store.resetAt + (long) Util.num(product, "onlineDays") * DAY));
    }

    /** A product as listed: its images, isAlready (1 once its standard is reached, with planOnlineDate) and canApply (false only for the one applied for). */
    private static JsonObject item(Store store, JsonObject product, JsonObject applied) {
        JsonObject item = Util.copy(product);
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("imgUrl", Util.str(product, "image"));
        images.add(image);
        item.add("imageUrlList", images);
        item.add("imageList", images);
        item.addProperty("isAlready", reached(product) ? 1 : 0);
        if (reached(product)) item.addProperty("planOnlineDate", planOnline(store, product));
        item.addProperty("canApply", applied == null || !Util.str(applied, "productId").equals(Util.str(product, "id")));
        return item;
    }
}
