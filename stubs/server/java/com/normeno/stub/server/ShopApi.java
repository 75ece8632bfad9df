// A stand-in server for the app's HTTP API, for runs and tests on this machine: medicine search, a drugstore's
// catalogue and goods detail, search history and goods coupons.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Goods (table goods, shared with the checkout area) are sold by a drugstore (status 1 = on sale, 0 = off the shelf);
 * a medicine area (areaMedicines) and a GOODS coupon (couponGoods) name medicines. Keyword searches of a logged-in
 * user are kept in searchLogs, newest first.
 */
final class ShopApi implements Area {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-shop.json");
        server.route("GET", "mimiapp/grouparea/searchMedicines", r -> search(store, r, false));
        server.route("GET", "mimiapp/grouparea/searchDrugstoreByMedicinesId", r -> search(store, r, true));
        server.route("GET", "mimiapp/grouparea/medicinesAddPurchaseConditionChecked", r -> condition(store, r));
        server.route("POST", "miniapp/searchOnlineGoodsLog/getUserSearchLog", r -> {
            JsonObject user = store.user(r.token());
            List<JsonObject> logs = user == null ? new ArrayList<>() : store.where("searchLogs", "userId", Util.str(user, "id"));
            Util.newestFirst(logs);
            return Util.page(logs, r.pageNo(), r.pageSize(10));
        });
        server.route("DELETE", "miniapp/searchOnlineGoodsLog/deleteAllSearchLogByUserId/{token}", r -> {
            String userId = Util.str(store.requireUser(r), "id");
            store.table("searchLogs").removeIf(row -> userId.equals(Util.str(row, "userId")));
            return true;
        });
        server.route("GET", "miniapp/miniappDrugstore/getDrugstoreInfo", r -> drugstoreInfo(store, r));
        server.route("GET", "mimiapp/drugStoreClassify/getDrugstoreClassify", r -> {
            Map<String, JsonObject> classifies = new LinkedHashMap<>();
            for (JsonObject goods : Util.sorted(onSale(store, r.str("drugstoreId")), "classifyId")) {
                JsonObject classify = new JsonObject();
                classify.addProperty("classifyId", Util.str(goods, "classifyId"));
                classify.addProperty("classifyName", Util.str(goods, "classifyName"));
                classify.addProperty("weight", Util.str(goods, "classifyId"));
                classify.addProperty("dougStoreId", Util.str(goods, "drugstoreId"));
                classifies.putIfAbsent(Util.str(goods, "classifyId"), classify);
            }
            return classifies.values();
        });
        server.route("GET", "mimiapp/drugStoreClassify/getDrugstoreGoodsByClassifyId", r -> {
            String classifyId = r.str("classifyId"), text = r.str("searchText");
            if (text != null) log(store, r, text);
            JsonArray data = new JsonArray();
            for (JsonObject goods : onSale(store, r.str("drugstoreId")))
                if (text != null ? matches(goods, text) : String.valueOf(classifyId).equals(Util.str(goods, "classifyId")))
                    data.add(item(goods));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        server.route("GET", "mimiapp/grouparea/onLineGoodsDetail", r -> detail(store, r));
        server.route("GET", "couponController/pullCoupon", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject goods = goods(store, r.str("productId"), null);
            if (goods == null) throw new StubServer.Fail(1, "商品不存在");
            for (JsonObject coupon : coupons(store, goods)) {
                if (held(store, user, coupon)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userId", Util.str(user, "id"));
                row.addProperty("couponId", (long) Util.num(coupon, "id"));
                row.addProperty("couponStatus", "NOTUSED");
                store.insert("userCoupons", row);
            }
            return true;
        });
    }

    /** Goods rows on sale in a drugstore. */
    private static List<JsonObject> onSale(Store store, String drugstoreId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : store.where("goods", "drugstoreId", drugstoreId)) if (Util.num(goods, "status") == 1) rows.add(goods);
        return rows;
    }

    private static boolean matches(JsonObject goods, String text) {
        return Util.str(goods, "medicinesName").contains(text) || Util.str(goods, "medicinesCommonName").contains(text);
    }

    /** A goods row as the app lists it: price is the price the cart counts. */
    private static JsonObject item(JsonObject goods) {
        JsonObject item = Util.copy(goods);
        item.addProperty("product_spec", Util.str(goods, "medicinesSpecifications"));
        item.addProperty("price", Util.num(goods, "sellingPric"));
        return item;
    }

    private static void log(Store store, Request r, String text) {
        JsonObject user = store.user(r.token());
        if (user == null) return;
        String userId = Util.str(user, "id");
        store.table("searchLogs").removeIf(row -> userId.equals(Util.str(row, "userId")) && text.equals(Util.str(row, "searchTitle")));
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("groupPurchaseUserId", userId);
        row.addProperty("searchTitle", text);
        row.addProperty("createDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
        store.insert("searchLogs", row);
    }

    /** Medicines on sale matching the filters: one row per medicine at its nearest store, or one per store. */
    private static JsonObject search(Store store, Request r, boolean perStore) {
        String keyword = r.str("keyword"), areaId = r.str("groupAreaId"), couponId = r.str("couponId"), medicinesId = r.str("medicinesId");
        if (keyword != null) log(store, r, keyword);
        double lat = r.number("latitude"), lng = r.number("longitude");
        JsonObject coupon = couponId == null ? null : store.find("coupons", "id", couponId);
        Map<String, List<JsonObject>> byMedicine = new LinkedHashMap<>();
        for (JsonObject drugstore : Util.nearest(store.where("drugstores", "status", 1), lat, lng))
            for (JsonObject goods : onSale(store, Util.str(drugstore, "id"))) {
                String medicine = Util.str(goods, "medicinesId");
                if (keyword != null && !matches(goods, keyword) || medicinesId != null && !medicinesId.equals(medicine)
                        || areaId != null && leftOut(store, "areaMedicines", "groupAreaId", areaId, medicine)
                        || couponId != null && (coupon == null || "GOODS".equals(Util.str(coupon, "couponType"))
                        && leftOut(store, "couponGoods", "couponId", couponId, medicine))) continue;
                byMedicine.computeIfAbsent(perStore ? Util.str(goods, "id") : medicine, key -> new ArrayList<>()).add(result(goods, drugstore, lat, lng));
            }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> stores : byMedicine.values()) {
            stores.get(0).addProperty("otherDrugstoreNum", stores.size() - 1);
            rows.add(stores.get(0));
        }
        if ("price".equals(r.str("sort"))) {
            rows.sort(Comparator.comparingDouble(row -> Util.num(row, "medicinesPrice")));
            if ("desc".equals(r.str("order"))) java.util.Collections.reverse(rows);
        }
        return Util.pageOf(rows, r.pageNo(), r.pageSize(10));
    }

    /** Whether the table's rows of this key leave the medicine out. */
    private static boolean leftOut(Store store, String table, String field, String key, String medicinesId) {
        for (JsonObject row : store.where(table, field, key)) if (medicinesId.equals(Util.str(row, "medicinesId"))) return false;
        return true;
    }

    private static JsonObject result(JsonObject goods, JsonObject drugstore, double lat, double lng) {
        JsonObject row = new JsonObject();
        row.addProperty("medicineId", (long) Util.num(goods, "medicinesId"));
        row.addProperty("drugstoreId", (long) Util.num(drugstore, "id"));
        row.addProperty("medicineName", Util.str(goods, "medicinesName"));
        row.addProperty("medicineCommonName", Util.str(goods, "medicinesCommonName"));
        row.addProperty("medicineMainImage", Util.str(goods, "img"));
        row.addProperty("medicineSpecifications", Util.str(goods, "medicinesSpecifications"));
        row.addProperty("medicinesPrice", Util.num(goods, "sellingPric"));
        row.addProperty("isActivity", "true".equals(Util.str(goods, "isActivity")));
        row.addProperty("discountPrice", String.format(Locale.US, "¥%.2f", Util.num(goods, "medicinesPrice")));
        row.addProperty("drugstoreName", Util.str(drugstore, "drugstore_name"));
        if (!Double.isNaN(lat) && !Double.isNaN(lng))
            row.addProperty("drugstoreDistanceDesc", Util.distanceText(Util.distanceKm(drugstore, lat, lng)));
        row.addProperty("merchandiseClassifyId", Util.str(goods, "classifyId"));
        row.addProperty("medicinesDrugstoreStock", (long) Util.num(goods, "stock"));
        return row;
    }

    /** Code "0" when the drugstore sells the medicine online and has it in stock. */
    private static JsonObject condition(Store store, Request r) {
        JsonObject drugstore = store.find("drugstores", "id", r.str("drugstoreId"));
        JsonObject goods = null;
        for (JsonObject row : onSale(store, r.str("drugstoreId"))) if (Util.str(row, "medicinesId").equals(r.str("medicinesId"))) goods = row;
        JsonObject reply = new JsonObject();
        String[] status = drugstore == null || Util.num(drugstore, "status") != 1 ? new String[]{"1", "该药店暂停线上营业"}
                : goods == null ? new String[]{"2", "该药店暂不销售此药品"}
                : Util.num(goods, "stock") <= 0 ? new String[]{"3", "该药品库存不足"} : new String[]{"0", "可以购买"};
        reply.addProperty("code", status[0]);
        reply.addProperty("msg", status[1]);
        return reply;
    }

    private static JsonObject openDrugstore(Store store, String id) {
        JsonObject drugstore = store.find("drugstores", "id", id);
        if (drugstore == null || Util.num(drugstore, "status") != 1) throw new StubServer.Fail(-1, "该药店暂停营业");
        return drugstore;
    }

    private static JsonObject drugstoreInfo(Store store, Request r) {
        JsonObject drugstore = openDrugstore(store, r.str("drugstoreId"));
        JsonObject notice = store.find("drugstoreNotices", "drugstoreId", Util.str(drugstore, "id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("id", Util.str(drugstore, "id"));
        reply.addProperty("drugstoreName", Util.str(drugstore, "drugstore_name"));
        reply.addProperty("address", Util.str(drugstore, "address"));
        reply.addProperty("tel", Util.str(drugstore, "tel"));
        reply.addProperty("businessHours", Util.str(drugstore, "businessHours"));
        reply.addProperty("doorheadPhoto", Util.str(drugstore, "doorheadPhoto"));
        reply.addProperty("storeLatitude", Util.str(drugstore, "latitude"));
        reply.addProperty("storeLongitude", Util.str(drugstore, "longitude"));
        double lat = r.number("latitude"), lng = r.number("longitude");
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) reply.addProperty("distance", Util.distanceText(Util.distanceKm(drugstore, lat, lng)));
        reply.addProperty("noticeContent", notice == null ? null : Util.str(notice, "noticeContent"));
        reply.addProperty("smartfaceOrganSign", Util.str(drugstore, "organ_sign"));
        reply.addProperty("isDisplayMemberLabel", store.where("memberLevels", "drugstoreSign", Util.str(drugstore, "organ_sign")).isEmpty() ? "0" : "1");
        return reply;
    }

    /** Valid GOODS coupons naming the goods' medicine. */
    /** The app's product id is the medicine's id (GoodsItemBean.getProductId): the store's row of that medicine. */
    private static JsonObject goods(Store store, String medicinesId, String drugstoreId) {
        for (JsonObject goods : store.where("goods", "medicinesId", medicinesId))
            if (drugstoreId == null || drugstoreId.equals(Util.str(goods, "drugstoreId"))) return goods;
        return null;
    }

    private static List<JsonObject> coupons(Store store, JsonObject goods) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject coupon : store.where("coupons", "couponType", "GOODS"))
            if (today.compareTo(Util.str(coupon, "couponExpiryEndDate")) <= 0
                    && !leftOut(store, "couponGoods", "couponId", Util.str(coupon, "id"), Util.str(goods, "medicinesId"))) list.add(coupon);
        return list;
    }

    private static boolean held(Store store, JsonObject user, JsonObject coupon) {
        for (JsonObject row : store.where("userCoupons", "userId", Util.str(user, "id")))
            if (Util.num(row, "couponId") == Util.num(coupon, "id")) return true;
        return false;
    }

    private static JsonObject detail(Store store, Request r) {
        JsonObject goods = goods(store, r.str("productId"), r.str("drugstoreId"));
        String drugstoreId = r.str("drugstoreId") != null ? r.str("drugstoreId") : goods == null ? null : Util.str(goods, "drugstoreId");
        JsonObject drugstore = openDrugstore(store, drugstoreId);
        if (goods == null || Util.num(goods, "status") != 1 || !drugstoreId.equals(Util.str(goods, "drugstoreId")))
            throw new StubServer.Fail(-2, "该商品已下架");
        JsonObject good = item(goods);
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("img_url", Util.str(goods, "img"));
        images.add(image);
        good.add("images", images);
        good.addProperty("medicinesSharePhoto", Util.str(goods, "img"));
        if (!good.has("medicinesDescription"))
            good.addProperty("medicinesDescription", "<p>" + Util.str(goods, "medicinesCommonName") + " " + Util.str(goods, "medicinesSpecifications")
                    + "</p><p>" + Util.str(goods, "medicinesCompany") + "</p>");
        if (good.has("activityHours"))
            good.addProperty("activityEndTime", store.resetAt + (long) (Util.num(goods, "activityHours") * 3600000));
        JsonObject user = store.user(r.token());
        JsonArray coupons = new JsonArray();
        boolean canPull = false;
        for (JsonObject coupon : coupons(store, goods)) {
            JsonObject item = new JsonObject();
            item.addProperty("couponCash", Util.num(coupon, "couponCash"));
            item.addProperty("canPull", user == null || !held(store, user, coupon));
            canPull |= item.get("canPull").getAsBoolean();
            coupons.add(item);
        }
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(good);
        reply.add("goods", list);
        reply.addProperty("drugstoreId", Util.str(drugstore, "id"));
        reply.add("supportAttr", Util.array(drugstore, "supportAttr"));
        reply.add("coupons", coupons);
        reply.addProperty("couponStatus", canPull);
        reply.addProperty("headPhoto", Util.str(drugstore, "doorheadPhoto"));
        return reply;
    }
}
