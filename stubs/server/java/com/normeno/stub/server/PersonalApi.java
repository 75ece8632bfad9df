// A stand-in server for the app's HTTP API, for runs and tests on this machine: the user's coupons, the group-buy
// goods a coupon can be used on, the user's private consultant and membership cards.
package com.normeno.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A user's coupons are userCoupons rows; an unused one past its end date counts as EXPIRED. A coupon can be used on a
 * running group purchase (activityType 0) priced at least its threshold, a GOODS coupon only on the purchases it names
 * (groupPurchaseIds). A user's consultant is a consultants row with the QR image (userPicUrl). A user's membership
 * cards are the members rows of the user's phone, with the store's name and the level's name and member days.
 */
final class PersonalApi implements Area {
    private static final long HOUR = 3600000L;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-personal.json");
        server.route("GET", "couponController/findUserCouponList", r -> {
            JsonObject user = store.requireUser(r);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            List<JsonObject> wanted = new ArrayList<>();
            int[] counts = new int[3];
            for (JsonObject held : store.where("userCoupons", "userId", Util.str(user, "id"))) {
                JsonObject coupon = store.find("coupons", "id", Util.str(held, "couponId"));
                if (coupon == null) continue;
                String start = Util.str(coupon, "couponExpiryStartDate"), end = Util.str(coupon, "couponExpiryEndDate");
                String status = Util.str(held, "couponStatus");
                if ("NOTUSED".equals(status) && end != null && today.compareTo(end) > 0) status = "EXPIRED";
                counts["NOTUSED".equals(status) ? 0 : "ALREADYUSED".equals(status) ? 1 : 2]++;
                if (!status.equals(r.str("couponStatus"))) continue;
                String factor = Util.str(coupon, "couponDiscountFactorStr");
                JsonObject item = new JsonObject();
                for (String field : new String[]{"couponId", "couponName", "couponType", "couponDiscountWay", "couponCash", "couponUseLimit"})
                    item.add(field, coupon.get(field));
                item.addProperty("couponDiscountFactorStr", factor == null ? "" : factor.replaceAll("[^0-9.]", ""));
                item.addProperty("couponUseStartDate", start);
                item.addProperty("couponUseDateStr", "至");
                item.addProperty("couponUseEndDate", end);
                item.addProperty("couponTandF", "NOTUSED".equals(status) && (start == null || today.compareTo(start) >= 0));
                wanted.add(item);
            }
            JsonObject count = new JsonObject();
            count.addProperty("noUseCount", counts[0]);
            count.addProperty("usedCount", counts[1]);
            count.addProperty("expiredCount", counts[2]);
            JsonObject reply = new JsonObject();
            reply.add("count", count);
            reply.add("coupons", Util.pageOf(wanted, r.pageNo(), r.pageSize(10)));
            return reply;
        });
        server.route("POST", "miniapp/miniappController/couponAreaList", r -> {
            List<JsonObject> purchases = usableOn(store, r);
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject area : store.table("groupAreas"))
                if (purchases.stream().anyMatch(p -> Util.str(area, "id").equals(Util.str(p, "areaId")))) areas.add(area);
            return areas;
        });
        server.route("POST", "miniapp/miniappController/groupCouponPurchaseFrontPage", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject purchase : usableOn(store, r)) {
                if (r.integer(0, "areaId") != 0 && !r.str("areaId").equals(Util.str(purchase, "areaId"))) continue;
                JsonObject drugstore = null;
                for (JsonElement id : Util.array(purchase, "drugstoreIds")) {
                    JsonObject row = store.find("drugstores", "id", id.getAsString());
                    if (drugstore == null && row != null && Util.num(row, "status") == 1) drugstore = row;
                }
                if (drugstore != null) items.add(item(purchase, drugstore));
            }
            JsonObject reply = Util.pageOf(items, r.pageNo(), r.pageSize(10));
            if (!items.isEmpty())
                reply.add("drugstore", store.find("drugstores", "id", Util.str(items.get(0), "drugstoreId")));
            return reply;
        });
        server.route("GET", "miniapp/privateConsultant/checkStatus", r -> {
            JsonObject consultant = store.find("consultants", "userId", Util.str(store.requireUser(r), "id"));
            if (consultant == null) throw new StubServer.Fail(1, "您还没有私人顾问");
            JsonObject reply = new JsonObject();
            reply.add("userPicUrl", consultant.get("userPicUrl"));
            return reply;
        });
        server.route("GET", "member/getMemberCardBag/{phone}", r -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject member : store.where("members", "phone", Util.str(store.requireUser(r), "phone"))) {
                JsonObject drugstore = store.find("drugstores", "organ_sign", Util.str(member, "drugstoreSign"));
                JsonObject card = new JsonObject();
                for (String field : new String[]{"drugstoreSign", "memberNumber", "memberShipPoint"}) card.add(field, member.get(field));
                card.add("drugstoreName", drugstore == null ? null : drugstore.get("drugstore_name"));
                JsonObject level = CheckoutApi.level(store, Util.str(member, "drugstoreSign"), Util.str(member, "levelId"));
                if (level != null) {
                    card.add("memberLevel", level.get("levelName"));
                    card.add("weekMembersDay", level.get("weekMembersDay"));
                    card.add("monthMembersDay", level.get("monthMembersDay"));
                }
                cards.add(card);
            }
            return cards;
        });
    }

    /** The running group purchases the request's coupon (couponId) can be used on; none for an unknown coupon. */
    private static List<JsonObject> usableOn(Store store, Request r) {
        JsonObject coupon = store.find("coupons", "id", r.str("couponId"));
        List<JsonObject> list = new ArrayList<>();
        if (coupon == null) return list;
        long now = System.currentTimeMillis();
        for (JsonObject purchase : store.table("groupPurchases")) {
            boolean running = now >= store.resetAt + (long) (Util.num(purchase, "beginHours") * HOUR)
                    && now <= store.resetAt + (long) (Util.num(purchase, "endHours") * HOUR);
            boolean named = false;
            for (JsonElement id : Util.array(coupon, "groupPurchaseIds")) named |= id.getAsString().equals(Util.str(purchase, "id"));
            if (running && Util.num(purchase, "activityType") == 0 && (named || !"GOODS".equals(Util.str(coupon, "couponType")))
                    && Util.num(purchase, "groupPurchasePric") >= Util.num(coupon, "couponUseLimit")) list.add(purchase);
        }
        return list;
    }

    /** A purchase as a list item of the app, sold in the drugstore. */
    private static JsonObject item(JsonObject purchase, JsonObject drugstore) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "productName", "productSpec", "pric", "groupPurchasePric", "peopleNumber"})
            item.add(field, purchase.get(field));
        item.add("groupPurchaseId", purchase.get("id"));
        item.add("drugstoreId", drugstore.get("id"));
        item.add("finallpeopleNum", purchase.get("soldCount"));
        item.addProperty("stockStatus", Util.num(purchase, "stock") > 0);
        item.addProperty("imageUrl", "${server}/static/drug.png");
        JsonObject medicine = new JsonObject();
        medicine.add("medicinesCommonName", purchase.get("medicinesCommonName"));
        item.add("ykqMedicinesEntity", medicine);
        return item;
    }
}
