// A stand-in server for the app's HTTP API, for runs and tests on this machine: group buying (running and upcoming
// purchases, reminders, the user's followed purchases, detail, coupons, opening a group).
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Group purchases (table groupPurchases) run from beginHours to endHours after the last reset (activeStatus "0"
 * upcoming, "1" running, "2" ended), in the drugstores listed in drugstoreIds, from one stock. A user's follows and
 * go-live reminders are attentions rows; pulled coupons are userCoupons rows; an opened group is an orders row of
 * orderType PURCHASEORDER, orderStatus 1 (forming), with a 24-hour deadline (remainTime) and a line in groupLogs.
 */
final class GroupApi implements Area {
    private static final long HOUR = 3600000L;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-group.json");
        server.route("POST", "miniapp/miniappController/areaList", r -> {
            String status = "1".equals(r.str("tab")) ? "0" : "1";
            JsonArray areas = new JsonArray();
            for (JsonObject area : store.table("groupAreas"))
                if (!purchases(store, status, r.str("drugStoreId"), Util.str(area, "id")).isEmpty()) areas.add(area);
            return areas;
        });
        server.route("POST", "miniapp/miniappController/groupPurchaseFrontPage", r -> {
            JsonObject drugstore = drugstore(store, r);
            JsonObject reply = page(store, r, drugstore, "1");
            reply.add("drugstore", drugstore);
            if (r.str("tab") != null) {
                JsonArray areas = new JsonArray();
                for (JsonObject area : store.table("groupAreas"))
                    if (!purchases(store, "1", Util.str(drugstore, "id"), Util.str(area, "id")).isEmpty()) areas.add(area);
                reply.add("areaList", areas);
            }
            reply.add("logList", logs(store, purchases(store, "1", Util.str(drugstore, "id"), null)));
            return reply;
        });
        server.route("POST", "miniapp/miniappController/groupPurchaseFrontPageOnline", r -> {
            JsonObject drugstore = drugstore(store, r);
            JsonObject reply = new JsonObject();
            reply.add("drugStore", drugstore);
            reply.add("groupPurchasesList", page(store, r, drugstore, "0"));
            return reply;
        });
        server.route("POST", "miniapp/miniappController/attentionGroupPurchase", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject purchase = purchase(store, r.str("groupPurchaseId"));
            if (!followed(store, user, purchase)) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", Util.str(user, "id"));
                row.addProperty("groupPurchaseId", (int) Util.num(purchase, "id"));
                row.addProperty("drugstoreId", r.integer(0, "drugstoreId"));
                row.addProperty("attention", r.str("attention") == null ? "1" : r.str("attention"));
                store.insert("attentions", row);
            }
            return true;
        });
        server.route("POST", "miniapp/miniappController/changeAttentionStatus", r -> {
            JsonObject user = store.requireUser(r);
            store.table("attentions").removeIf(row -> Util.str(user, "id").equals(Util.str(row, "userId"))
                    && String.valueOf(r.str("groupPurchaseId")).equals(Util.str(row, "groupPurchaseId")));
            return true;
        });
        server.route("GET", "miniapp/miniappController/groupPurchaseAttentionList", r -> {
            JsonObject user = store.requireUser(r);
            JsonArray list = new JsonArray();
            for (JsonObject row : store.where("attentions", "userId", Util.str(user, "id"))) {
                JsonObject purchase = purchase(store, Util.str(row, "groupPurchaseId"));
                JsonObject drugstore = store.find("drugstores", "id", Util.str(row, "drugstoreId"));
                if (drugstore == null) drugstore = store.find("drugstores", "id", Util.array(purchase, "drugstoreIds").get(0).getAsString());
                list.add(item(store, purchase, drugstore, user));
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        server.route("POST", "miniapp/miniappController/groupPurchaseDetailV2", r -> {
            JsonObject user = store.user(r.token());
            JsonObject purchase = purchase(store, r.str("groupPurchaseId"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement id : Util.array(purchase, "drugstoreIds")) {
                JsonObject drugstore = store.find("drugstores", "id", id.getAsString());
                if (drugstore != null && Util.num(drugstore, "status") == 1) stores.add(drugstore);
            }
            stores = DrugstoreApi.withDistance(stores, r.number("lat"), r.number("lng"));
            JsonObject reply = new JsonObject();
            reply.addProperty("hasDrugstore", !stores.isEmpty());
            if (stores.isEmpty()) return reply;
            JsonObject item = item(store, purchase, stores.get(0), user);
            item.add("logList", logs(store, Collections.singletonList(purchase)));
            reply.add("drugStore", stores.get(0));
            reply.add("groupPurchases", item);
            reply.addProperty("stockStatus", Util.num(purchase, "stock") > 0);
            reply.addProperty("subStock", (int) Util.num(purchase, "stock"));
            JsonArray coupons = new JsonArray();
            for (JsonElement id : Util.array(purchase, "couponIds")) {
                JsonObject coupon = Util.copy(store.find("coupons", "id", id.getAsString()));
                coupon.addProperty("canPull", user == null || held(store, user, Util.str(coupon, "id")) == null);
                coupons.add(coupon);
            }
            reply.add("coupons", coupons);
            return reply;
        });
        server.route("GET", "couponController/pullGroupPurchaseCoupon", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject purchase = purchase(store, r.str("groupPurchaseId"));
            String couponId = r.str("couponId");
            boolean offered = false;
            for (JsonElement id : Util.array(purchase, "couponIds")) offered |= id.getAsString().equals(couponId);
            if (!offered) throw new StubServer.Fail(1, "该优惠券不存在");
            if (held(store, user, couponId) != null) throw new StubServer.Fail(1, "您已领取过该优惠券");
            JsonObject row = new JsonObject();
            row.addProperty("userId", Util.str(user, "id"));
            row.addProperty("couponId", Integer.parseInt(couponId));
            row.addProperty("couponStatus", "NOTUSED");
            store.insert("userCoupons", row);
            return true;
        });
        server.route("GET", "couponController/findGroupPurchaseCouponList", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject purchase = purchase(store, r.str("groupPurchaseId"));
            JsonObject reply = new JsonObject();
            reply.add("enableList", new JsonArray());
            reply.add("disableList", new JsonArray());
            for (JsonObject coupon : coupons(store, user, purchase))
                reply.getAsJsonArray(coupon.get("canUse").getAsBoolean() ? "enableList" : "disableList").add(coupon);
            return reply;
        });
        server.route("POST", "miniapp/miniappController/groupPurchaseDetail", r -> {
            JsonObject user = store.user(r.token());
            JsonObject purchase = purchase(store, r.str("groupPurchaseId"));
            JsonObject drugstore = store.find("drugstores", "id", r.str("drugStoreId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("hasDrugstore", drugstore != null && sells(purchase, Util.str(drugstore, "id")));
            if (!reply.get("hasDrugstore").getAsBoolean()) return reply;
            reply.add("drugStore", drugstore);
            reply.add("groupPurchases", item(store, purchase, drugstore, user));
            reply.addProperty("stockStatus", Util.num(purchase, "stock") > 0);
            reply.addProperty("surplusStock", (int) Util.num(purchase, "stock"));
            JsonObject open = user == null ? null : openGroup(store, user, purchase);
            reply.addProperty("isCreateGroup", open == null);
            if (open != null) {
                reply.add("orderId", open.get("orderId"));
                reply.add("batchNumber", open.get("batchNumber"));
                JsonObject order = new JsonObject();
                order.addProperty("id", Util.str(open, "orderId"));
                order.add("order_number", open.get("batchNumber"));
                order.add("batch_number", open.get("batchNumber"));
                order.addProperty("drugstore_id", Util.str(open, "drugStoreId"));
                order.addProperty("remainTime", (long) Util.num(open, "remainTime"));
                reply.add("ykqGroupPurchaseOrder", order);
            }
            return reply;
        });
        server.route("POST", "miniapp/miniappController/createGroupOrder", r -> createGroupOrder(store, r));
        server.route("GET", "miniapp/miniappController/userRelationGroupPurchaseList", r -> {
            JsonObject user = store.user(r.token());
            List<JsonObject> related = new ArrayList<>();
            if (user != null) {
                related.addAll(store.where("orders", "userId", Util.str(user, "id")));
                related.addAll(store.where("attentions", "userId", Util.str(user, "id")));
            }
            JsonArray list = new JsonArray();
            for (JsonObject purchase : purchases(store, "1", null, null)) {
                String drugstoreId = user == null ? Util.array(purchase, "drugstoreIds").get(0).getAsString() : null;
                for (JsonObject row : related)
                    if (Util.str(purchase, "id").equals(Util.str(row, "groupPurchaseId")))
                        drugstoreId = Util.str(row, row.has("drugStoreId") ? "drugStoreId" : "drugstoreId");
                JsonObject drugstore = drugstoreId == null ? null : store.find("drugstores", "id", drugstoreId);
                if (drugstore != null) list.add(item(store, purchase, drugstore, user));
            }
            JsonObject reply = new JsonObject();
            reply.add("groupPurchasesList", list);
            return reply;
        });
    }

    /** Opens a group for the user: checks the purchase, store, stock, coupon and any group still forming. */
    private static JsonObject createGroupOrder(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        JsonObject purchase = purchase(store, r.str("groupPurchaseId"));
        JsonObject drugstore = store.find("drugstores", "id", r.str("drugStoreId"));
        if (!"1".equals(status(store, purchase))) throw new StubServer.Fail(1, "拼团活动未开始或已结束");
        if (drugstore == null || !sells(purchase, Util.str(drugstore, "id"))) throw new StubServer.Fail(1, "该药店暂不参与此拼团");
        if (Util.num(purchase, "stock") <= 0) throw new StubServer.Fail(1, "库存不足");
        if (openGroup(store, user, purchase) != null) throw new StubServer.Fail(1, "您有未完成的拼团订单");
        JsonObject coupon = null;
        if (r.str("couponId") != null) {
            for (JsonObject candidate : coupons(store, user, purchase))
                if (Util.str(candidate, "id").equals(r.str("couponId")) && candidate.get("canUse").getAsBoolean()) coupon = candidate;
            if (coupon == null) throw new StubServer.Fail(1, "该优惠券不可用");
        }
        long id = store.nextId("orders", "orderId");
        Date now = new Date();
        String batchNumber = "PT" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(now) + id;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("id", id);
        order.addProperty("userId", Util.str(user, "id"));
        order.addProperty("orderType", "PURCHASEORDER");
        order.addProperty("orderStatus", 1);
        order.addProperty("palyType", "1");
        order.addProperty("batchNumber", batchNumber);
        order.addProperty("ticketNumber", "");
        order.addProperty("drugStoreId", (int) Util.num(drugstore, "id"));
        order.addProperty("groupPurchaseId", (int) Util.num(purchase, "id"));
        order.add("peopleNumber", purchase.get("peopleNumber"));
        order.add("shareTitle", purchase.get("shareTitle"));
        order.addProperty("orderShareImg", "${server}/static/drug.png");
        order.addProperty("orderHeadImg", "${server}/static/drug.png");
        order.addProperty("createDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        order.addProperty("deliveryTime", "");
        order.addProperty("sendTime", "");
        order.addProperty("remainTime", String.valueOf(now.getTime() + 24 * HOUR));
        order.addProperty("groupMembers", 1);
        order.add("supportAttr", Util.array(drugstore, "supportAttr"));
        order.addProperty("couponPric", coupon == null ? 0 : Util.num(coupon, "couponCash"));
        JsonObject member = new JsonObject();
        member.addProperty("head_portrait", Util.str(user, "head_portrait"));
        member.addProperty("user_type", 1);
        member.addProperty("batchNumber", batchNumber);
        JsonArray members = new JsonArray();
        members.add(member);
        order.add("joinOrderUserList", members);
        JsonObject line = new JsonObject();
        line.add("medicinesName", purchase.get("productName"));
        line.add("medicinesCommonName", purchase.get("medicinesCommonName"));
        line.add("medicinesSpecifications", purchase.get("productSpec"));
        line.add("medicinesPrice", purchase.get("pric"));
        line.add("medicinesSalePrice", purchase.get("groupPurchasePric"));
        line.addProperty("medicinesPhoto", "${server}/static/drug.png");
        line.addProperty("orderMedicinesUtil", "1");
        JsonArray lines = new JsonArray();
        lines.add(line);
        order.add("ykqOrderProductMedicinesEntities", lines);
        store.insert("orders", order);
        purchase.addProperty("stock", Util.num(purchase, "stock") - 1);
        if (coupon != null)
            held(store, user, Util.str(coupon, "id")).addProperty("couponStatus", "ALREADYUSED");
        String phone = Util.str(user, "phone");
        JsonObject log = new JsonObject();
        log.add("groupPurchaseId", purchase.get("id"));
        log.addProperty("message", (phone == null || phone.length() < 11 ? Util.str(user, "nick_name")
                : phone.substring(0, 3) + "****" + phone.substring(7)) + " 刚刚开团 " + Util.str(purchase, "medicinesCommonName"));
        log.addProperty("head_portrait", Util.str(user, "head_portrait"));
        log.add("createDateTime", order.get("createDateTime"));
        store.insert("groupLogs", log);
        JsonObject reply = new JsonObject();
        reply.addProperty("batchNumber", batchNumber);
        return reply;
    }

    /** The purchase by id; otherwise a failure. */
    private static JsonObject purchase(Store store, String id) {
        JsonObject purchase = id == null ? null : store.find("groupPurchases", "id", id);
        if (purchase == null) throw new StubServer.Fail(1, "拼团活动不存在");
        return purchase;
    }

    /** "0" before beginHours, "2" after endHours, else "1" (hours after the last reset). */
    private static String status(Store store, JsonObject purchase) {
        long now = System.currentTimeMillis();
        return now < begin(store, purchase) ? "0" : now > store.resetAt + (long) (Util.num(purchase, "endHours") * HOUR) ? "2" : "1";
    }

    private static long begin(Store store, JsonObject purchase) {
        return store.resetAt + (long) (Util.num(purchase, "beginHours") * HOUR);
    }

    private static boolean sells(JsonObject purchase, String drugstoreId) {
        for (JsonElement id : Util.array(purchase, "drugstoreIds")) if (id.getAsString().equals(drugstoreId)) return true;
        return false;
    }

    /** Purchases of a status, in a drugstore and an area (null or 0: any). */
    private static List<JsonObject> purchases(Store store, String status, String drugstoreId, String areaId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject purchase : store.table("groupPurchases"))
            if (status.equals(status(store, purchase)) && (drugstoreId == null || sells(purchase, drugstoreId))
                    && (areaId == null || "0".equals(areaId) || areaId.equals(Util.str(purchase, "areaId")))) list.add(purchase);
        return list;
    }

    /** The request's drugstore (drugStoreId above 0), else the one nearest to lat/lng. */
    private static JsonObject drugstore(Store store, Request r) {
        JsonObject drugstore = r.integer(0, "drugStoreId") > 0 ? store.find("drugstores", "id", r.str("drugStoreId")) : null;
        if (drugstore == null) drugstore = Util.nearest(store.where("drugstores", "status", 1), r.number("lat"), r.number("lng")).get(0);
        return drugstore;
    }

    /** One page (pageNo, pageSize) of the drugstore's purchases of a status in the request's area: list and total. */
    private static JsonObject page(Store store, Request r, JsonObject drugstore, String status) {
        JsonObject user = store.user(r.token());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject purchase : purchases(store, status, Util.str(drugstore, "id"), r.str("areaId")))
            items.add(item(store, purchase, drugstore, user));
        return Util.pageOf(items, r.pageNo(), r.pageSize(10));
    }

    /** A purchase as the app's list item in a drugstore, with its state for the user (attention). */
    private static JsonObject item(Store store, JsonObject purchase, JsonObject drugstore, JsonObject user) {
        JsonObject item = Util.copy(purchase);
        for (String field : new String[]{"beginHours", "endHours", "soldCount", "drugstoreIds", "couponIds"}) item.remove(field);
        long begin = begin(store, purchase), end = store.resetAt + (long) (Util.num(purchase, "endHours") * HOUR);
        int joined = (int) Util.num(purchase, "soldCount");
        for (JsonObject order : store.where("orders", "groupPurchaseId", Util.str(purchase, "id")))
            if (Util.num(order, "orderStatus") >= 1 && Util.num(order, "orderStatus") <= 3) joined += Util.array(order, "joinOrderUserList").size();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        item.addProperty("groupPurchaseId", (int) Util.num(purchase, "id"));
        item.addProperty("drugstoreId", (int) Util.num(drugstore, "id"));
        item.add("drugstore_name", drugstore.get("drugstore_name"));
        item.addProperty("activeStatus", status(store, purchase));
        item.addProperty("beginTime", begin);
        item.addProperty("endTime", end);
        item.addProperty("beginDate", format.format(new Date(begin)));
        item.addProperty("endDate", format.format(new Date(end)));
        item.addProperty("times", Math.max(0, end - System.currentTimeMillis()));
        item.addProperty("countDown", new SimpleDateFormat("MM月dd日 HH:mm", Locale.US).format(new Date(begin)) + " 开抢");
        item.addProperty("stockStatus", Util.num(purchase, "stock") > 0);
        item.addProperty("finallpeopleNum", joined);
        item.addProperty("attention", user != null && followed(store, user, purchase));
        item.addProperty("imageUrl", "${server}/static/drug.png");
        JsonObject image = new JsonObject();
        image.addProperty("imgUrl", "${server}/static/drug.png");
        JsonArray images = new JsonArray();
        images.add(image);
        item.add("imageList", images);
        item.addProperty("shareImage", "${server}/static/drug.png");
        JsonObject medicine = new JsonObject();
        medicine.add("medicinesCommonName", purchase.get("medicinesCommonName"));
        item.add("ykqMedicinesEntity", medicine);
        return item;
    }

    /** Ticker lines of the purchases, newest first. */
    private static JsonArray logs(Store store, List<JsonObject> purchases) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject purchase : purchases) rows.addAll(store.where("groupLogs", "groupPurchaseId", Util.str(purchase, "id")));
        Util.newestFirst(rows);
        JsonArray logs = new JsonArray();
        for (JsonObject row : rows) logs.add(row);
        return logs;
    }

    private static boolean followed(Store store, JsonObject user, JsonObject purchase) {
        for (JsonObject row : store.where("attentions", "userId", Util.str(user, "id")))
            if (Util.str(purchase, "id").equals(Util.str(row, "groupPurchaseId"))) return true;
        return false;
    }

    /** The user's coupon holding of a coupon, or null. */
    private static JsonObject held(Store store, JsonObject user, String couponId) {
        for (JsonObject row : store.where("userCoupons", "userId", Util.str(user, "id")))
            if (couponId.equals(Util.str(row, "couponId"))) return row;
        return null;
    }

    /** The user's group order of the purchase still forming (orderStatus 1), or null. */
    private static JsonObject openGroup(Store store, JsonObject user, JsonObject purchase) {
        for (JsonObject order : store.where("orders", "userId", Util.str(user, "id")))
            if ("PURCHASEORDER".equals(Util.str(order, "orderType")) && Util.num(order, "orderStatus") == 1
                    && Util.str(purchase, "id").equals(Util.str(order, "groupPurchaseId"))) return order;
        return null;
    }

    /** The user's unused coupons, each with canUse and, when not usable on this purchase, useMsg. */
    private static List<JsonObject> coupons(Store store, JsonObject user, JsonObject purchase) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject held : store.where("userCoupons", "userId", Util.str(user, "id"))) {
            JsonObject coupon = store.find("coupons", "id", Util.str(held, "couponId"));
            if (coupon == null || !"NOTUSED".equals(Util.str(held, "couponStatus"))) continue;
            JsonObject item = Util.copy(coupon);
            boolean named = false;
            for (JsonElement id : Util.array(coupon, "groupPurchaseIds")) named |= id.getAsString().equals(Util.str(purchase, "id"));
            String start = Util.str(coupon, "couponExpiryStartDate"), end = Util.str(coupon, "couponExpiryEndDate");
            String reason = Util.num(purchase, "activityType") != 0 ? "该拼团不支持使用优惠券"
                    : start != null && today.compareTo(start) < 0 || end != null && today.compareTo(end) > 0 ? "不在有效期内"
                    : "GOODS".equals(Util.str(coupon, "couponType")) && !named ? "该拼团商品不可用此券"
                    : Util.num(purchase, "groupPurchasePric") < Util.num(coupon, "couponUseLimit") ? "未满足使用门槛" : null;
            item.addProperty("couponUseStartDate", start);
            item.addProperty("couponUseEndDate", end);
            item.addProperty("canUse", reason == null);
            item.addProperty("useMsg", reason);
            list.add(item);
        }
        return list;
    }
}
