// A stand-in server for the app's HTTP API, for runs and tests on this machine: online pick-up orders (basket, coupons,
// store membership, order), cities, address search and drugstore lists.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Goods (table goods) belong to a drugstore and carry the medicine they sell (medicinesId); the app names a product by
 * its medicinesId (basket lines {productId, num}), so a basket fits any store selling those medicines. Prices:
 * medicinesPrice before, sellingPric after the store's discount. A user's coupons are userCoupons rows (couponStatus
 * NOTUSED/ALREADYUSED); a GOODS coupon applies to the medicines in couponGoods. Members join a store's first level.
 */
final class CheckoutApi implements Area {

    /**
     * Seeds the checkout tables, then maps each path to a handler. The basket, coupon and order
     * handlers all rebuild the confirmation from the request through basket(), so a coupon price
     * or an order reflects the stock and prices at the time of that call, not those of an earlier
     * confirmation.
     */
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-checkout.json");
        server.route("POST", "mimiapp/grouparea/onLineOrderConfirmDetail", r -> basket(store, r));
        server.route("POST", "couponController/findCouponListV2", r -> {
            JsonObject reply = new JsonObject();
            reply.add("enableList", new JsonArray());
            reply.add("disableList", new JsonArray());
            // basket() fails first when drugstoreId names no drugstore, so the coupon list needs
            // the same basket fields as the confirmation. Each coupon lands in exactly one of the
            // two arrays, chosen by its canUse flag.
            for (JsonObject coupon : coupons(store, r, basket(store, r)))
                reply.getAsJsonArray(coupon.get("canUse").getAsBoolean() ? "enableList" : "disableList").add(coupon);
            return reply;
        });
        server.route("POST", "couponController/findCouponList", r -> {
            List<JsonObject> list = coupons(store, r, basket(store, r));
            // Usable coupons come first. List.sort is stable, so within each group the userCoupons
            // order is kept.
            list.sort((a, b) -> Boolean.compare(b.get("canUse").getAsBoolean(), a.get("canUse").getAsBoolean()));
            return list;
        });
        // The reply is only a number: the coupon's value priced for this basket. It fails instead
        // when couponId is missing, unknown or not usable.
        server.route("POST", "mimiapp/grouparea/onLineOrderCouponPrice", r -> Util.num(usable(store, r, basket(store, r)), "value"));
        server.route("POST", "mimiapp/grouparea/onLineOrderConfirm", r -> confirm(store, r));
        server.route("GET", "miniapp/miniappController/shareDetail", r -> shareDetail(store, r));
        server.route("GET", "mimiapp/grouppurchaseuser/selectPatientUserChecked", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject reply = new JsonObject();
            // A phone or an ID card counts only when the field is present and not the empty
            // string, so a user whose phone was cleared by a merge reads as unbound.
            reply.addProperty("isBingPhone", Util.str(user, "phone") != null && !Util.str(user, "phone").isEmpty());
            reply.addProperty("isUserInfo", Util.str(user, "identCard") != null && !Util.str(user, "identCard").isEmpty());
            return reply;
        });
        server.route("POST", "member/checkMember", r -> {
            store.requireUser(r);
            List<JsonObject> levels = store.where("memberLevels", "drugstoreSign", r.str("drugstoreSign"));
            JsonObject reply = new JsonObject();
            // The join window shows only when the store has member levels and the request's phone
            // has no membership there. levelId is the store's first level, or null when the store
            // has none.
            reply.addProperty("showJoinMemberWindow", !levels.isEmpty() && member(store, r) == null);
            reply.addProperty("levelId", levels.isEmpty() ? null : Util.str(levels.get(0), "levelId"));
            return reply;
        });
        server.route("POST", "member/add", r -> {
            store.requireUser(r);
            // Joining twice does nothing more: an existing membership answers true without adding
            // a second row, and the level check is skipped.
            if (member(store, r) != null) return true;
            if (level(store, r.str("drugstoreSign"), r.str("levelId")) == null) throw new StubServer.Fail(1, "该药店暂无此会员等级");
            JsonObject row = new JsonObject();
            row.addProperty("drugstoreSign", r.str("drugstoreSign"));
            row.addProperty("phone", r.str("phone"));
            // The number is the store sign followed by the count of member rows across all stores
            // plus one, padded to four digits. With sign S1 and 3 rows already stored, it is
            // S10004.
            row.addProperty("memberNumber", r.str("drugstoreSign") + String.format(Locale.US, "%04d", store.table("members").size() + 1));
            row.addProperty("levelId", r.str("levelId"));
            row.addProperty("memberShipPoint", "0");
            store.insert("members", row);
            return true;
        });
        server.route("POST", "member/detail", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject drugstore = store.find("drugstores", "organ_sign", r.str("drugstoreSign"));
            if (drugstore == null) throw new StubServer.Fail(1, "药店不存在");
            // A non-member still gets a reply, with an empty memberNumber and the first level's
            // details, so the page can show what joining gives.
            JsonObject member = member(store, r);
            JsonObject reply = member == null ? new JsonObject() : Util.copy(member);
            if (member == null) reply.addProperty("memberNumber", "");
            List<JsonObject> levels = store.where("memberLevels", "drugstoreSign", r.str("drugstoreSign"));
            // A member gets the level whose levelId matches its own; a non-member gets the store's
            // first level. When the store has no levels, none of the four fields is set.
            for (JsonObject level : levels)
                if (member == null ? level == levels.get(0) : Util.str(level, "levelId").equals(Util.str(member, "levelId")))
                    for (String field : new String[]{"levelId", "levelName", "memberPointExchangeRule", "listForFront"})
                        reply.add(field, level.get(field));
            reply.addProperty("drugstoreId", Util.str(drugstore, "id"));
            reply.addProperty("drugstoreName", Util.str(drugstore, "drugstore_name"));
            reply.addProperty("headPortrait", Util.str(user, "head_portrait"));
            reply.addProperty("name", Util.str(user, "name"));
            return reply;
        });
        server.route("GET", "miniapp/miniappController/getAvailableCity", r -> {
            JsonArray cities = new JsonArray();
            // Each city is reshaped into its name, its code and a location object whose lat and
            // lng are read from latitude and longitude.
            for (JsonObject city : store.table("cities")) {
                JsonObject item = new JsonObject();
                item.addProperty("cityName", Util.str(city, "cityName"));
                item.addProperty("cityCode", Util.str(city, "cityCode"));
                JsonObject location = new JsonObject();
                location.addProperty("lat", Util.num(city, "latitude"));
                location.addProperty("lng", Util.num(city, "longitude"));
                item.add("location", location);
                cities.add(item);
            }
            return cities;
        });
        server.route("POST", "miniapp/miniappController/getAddressListByKeys", r -> {
            // areaRound is a city name. When it matches no city, the search spans all places and
            // each result's city is null. A missing keys value becomes empty, which every title
            // contains, so then all places of the city match.
            JsonObject city = store.find("cities", "cityName", r.str("areaRound"));
            String keys = r.str("keys") == null ? "" : r.str("keys");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject place : store.table("places")) {
                if (city != null && !Util.str(city, "cityCode").equals(Util.str(place, "cityCode"))) continue;
                // Places keep their street under adress; the reply renames it address.
                if (!Util.str(place, "title").contains(keys) && !Util.str(place, "adress").contains(keys)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("title", Util.str(place, "title"));
                item.addProperty("address", Util.str(place, "adress"));
                item.addProperty("city", city == null ? null : Util.str(city, "cityName"));
                item.addProperty("cityCode", Util.str(place, "cityCode"));
                JsonObject location = new JsonObject();
                location.addProperty("lat", Util.num(place, "latitude"));
                location.addProperty("lng", Util.num(place, "longitude"));
                item.add("location", location);
                found.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", found.size());
            // count is the number of matches before paging. data holds one page, ten rows unless
            // the request sets a size.
            reply.add("data", StubServer.GSON.toJsonTree(Util.page(found, r.pageNo(), r.pageSize(10))));
            return reply;
        });
        server.route("POST", "miniapp/miniappController/{lastPath}", r -> {
            // One wildcard route answers two list names. findOnlineDrugStoreList also filters by
            // the basket sent in lists; drugStoreList does not. Any other last path segment fails.
            boolean online = "findOnlineDrugStoreList".equals(r.path("lastPath"));
            if (!online && !"drugStoreList".equals(r.path("lastPath"))) throw new StubServer.Fail(1, "not implemented");
            String cityCode = r.str("cityCode");
            List<JsonObject> stores = new ArrayList<>();
            // Only drugstores with status 1 are listed, narrowed to cityCode when the request
            // gives one.
            for (JsonObject drugstore : store.where("drugstores", "status", 1)) {
                if (cityCode != null && !cityCode.equals(Util.str(drugstore, "cityCode"))) continue;
                if (online && !sellsAll(store, Util.str(drugstore, "id"), r.json("lists"))) continue;
                stores.add(drugstore);
            }
            // The stores go to DrugstoreApi.withDistance with the coordinates read through
            // r.number. Its result is paged ten to a page unless the request sets a size.
            return Util.pageOf(DrugstoreApi.withDistance(stores, r.number("lat", "latitude"), r.number("lng", "longitude")),
                    r.pageNo(), r.pageSize(10));
        });
    }

    /** Whether the drugstore sells online every medicine of the basket lines, in stock (any goods when there are none). */
    private static boolean sellsAll(Store store, String drugstoreId, JsonElement lines) {
        // With no lines, any goods row of the store counts, whatever its status or stock.
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0)
            return !store.where("goods", "drugstoreId", drugstoreId).isEmpty();
        for (JsonElement line : lines.getAsJsonArray()) {
            JsonObject product = sold(store, drugstoreId, Util.str(line.getAsJsonObject(), "productId"));
            // A single line that is not on sale, or whose stock is below its num, excludes the
            // store. For example, stock 2 with num 3 fails.
            if (product == null || Util.num(product, "stock") < Util.num(line.getAsJsonObject(), "num")) return false;
        }
        return true;
    }

    /** The drugstore's goods row of a medicine, when on sale, or null. */
    private static JsonObject sold(Store store, String drugstoreId, String medicinesId) {
        // Only rows with status 1 count. When a store has several rows for one medicine, the first
        // row on sale is used.
        for (JsonObject row : store.where("goods", "drugstoreId", drugstoreId))
            if (Util.str(row, "medicinesId").equals(medicinesId) && Util.num(row, "status") == 1) return row;
        return null;
    }

    /**
     * The order confirmation of the request's basket in its drugstore: the lines that can be sold (short or unsold
     * ones dropped, onLineStatus 1 short, 2 unsold, 3 nothing left in stock, 4 nothing sold) and the totals.
     */
    private static JsonObject basket(Store store, Request r) {
        // A basket always belongs to a single drugstore found by id; an unknown id fails before
        // any line is read.
        JsonObject drugstore = store.find("drugstores", "id", r.str("drugstoreId"));
        if (drugstore == null) throw new StubServer.Fail(1, "药店不存在");
        JsonElement lines = r.json("productAndNums");
        JsonArray goods = new JsonArray();
        int shortCount = 0, unsold = 0;
        double total = 0, sale = 0;
        boolean prescribe = false;
        // A missing or non-array productAndNums is read as an empty basket, which gives no goods
        // and onLineStatus 0.
        for (JsonElement element : lines == null || !lines.isJsonArray() ? new JsonArray() : lines.getAsJsonArray()) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = sold(store, Util.str(drugstore, "id"), Util.str(line, "productId"));
            int num = (int) Util.num(line, "num");
            // A line is unsold when the store has no on-sale row for the medicine, and short when
            // that row's stock is below num. Both are counted and left out of goods and totals.
            if (product == null) unsold++;
            else if (Util.num(product, "stock") < num) shortCount++;
            if (product == null || Util.num(product, "stock") < num) continue;
            JsonObject item = Util.copy(product);
            // The item's id becomes the medicinesId, so the app and confirm() name the product by
            // its medicine. confirm() passes this id back into sold().
            item.add("id", product.get("medicinesId"));
            item.addProperty("medicinesUtil", num);
            item.addProperty("medicinesSellPrice", Util.num(product, "sellingPric"));
            item.addProperty("medicinesSalePhoto", Util.str(product, "img"));
            goods.add(item);
            // total is priced at medicinesPrice and sale at sellingPric. Two units at 10.00 and
            // 8.50 add 20 to total and 17 to sale, so discountPrice is 3.
            total += num * Util.num(product, "medicinesPrice");
            sale += num * Util.num(product, "sellingPric");
            prescribe |= "true".equals(Util.str(product, "medicinesIsPrescribe"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("drugstoreId", (int) Util.num(drugstore, "id"));
        reply.addProperty("drugstoreName", Util.str(drugstore, "drugstore_name"));
        reply.addProperty("drugstoreAdress", Util.str(drugstore, "address"));
        reply.addProperty("latitude", Util.num(drugstore, "latitude"));
        reply.addProperty("longitude", Util.num(drugstore, "longitude"));
        reply.addProperty("tel", Util.str(drugstore, "tel"));
        reply.addProperty("businessHours", Util.str(drugstore, "businessHours"));
        reply.addProperty("drugstoreSign", Util.str(drugstore, "organ_sign"));
        reply.addProperty("isMedicare", (int) Util.num(drugstore, "is_medicare"));
        reply.addProperty("headPhoto", Util.str(drugstore, "doorheadPhoto"));
        reply.add("supportAttr", Util.array(drugstore, "supportAttr"));
        reply.add("goods", goods);
        reply.addProperty("totalPrice", round(total));
        reply.addProperty("discountPrice", round(total - sale));
        reply.addProperty("afterDiscountPrice", round(sale));
        reply.addProperty("medicinesIsPrescribe", prescribe);
        // When goods is empty and some line was dropped, the status is 3 if a line was short, else
        // 4. Otherwise it is 1 if any line was short, 2 if any was unsold, and 0 if all fit. Short
        // wins over unsold: one short line, one unsold line and one sold line give 1.
        reply.addProperty("onLineStatus", goods.size() == 0 && (shortCount > 0 || unsold > 0) ? (shortCount > 0 ? 3 : 4)
                : shortCount > 0 ? 1 : unsold > 0 ? 2 : 0);
        return reply;
    }

    /** The user's unused coupons, each priced for the basket (value) with canUse and, when not usable, useMsg. */
    private static List<JsonObject> coupons(Store store, Request r, JsonObject basket) {
        JsonObject user = store.requireUser(r);
        // Validity dates are compared as yyyy-MM-dd strings, whose text order matches date order.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject held : store.where("userCoupons", "userId", Util.str(user, "id"))) {
            JsonObject coupon = store.find("coupons", "id", Util.str(held, "couponId"));
            // Only NOTUSED holdings whose couponId exists in coupons are offered; used holdings
            // and ids with no coupon are skipped.
            if (coupon == null || !"NOTUSED".equals(Util.str(held, "couponStatus"))) continue;
            JsonObject item = Util.copy(coupon);
            double base = 0;
            for (JsonElement element : basket.getAsJsonArray("goods")) {
                JsonObject line = element.getAsJsonObject();
                // For a GOODS coupon, only basket lines whose medicine is listed in couponGoods
                // for that coupon add to the base. Any other coupon type counts every line at its
                // selling price.
                if ("GOODS".equals(Util.str(coupon, "couponType")) && store.where("couponGoods", "couponId", Util.str(coupon, "id"))
                        .stream().noneMatch(g -> Util.str(g, "medicinesId").equals(Util.str(line, "medicinesId")))) continue;
                base += Util.num(line, "medicinesUtil") * Util.num(line, "sellingPric");
            }
            String factorText = Util.str(coupon, "couponDiscountFactorStr");
            // Everything but digits and dots is stripped and a 0 is put in front. So the text 8.5
            // gives 8.5, and a missing text, or one without digits, gives 0.
            double factor = Double.parseDouble("0" + (factorText == null ? "" : factorText.replaceAll("[^0-9.]", "")));
            boolean discount = "2".equals(Util.str(coupon, "couponDiscountWay"));
            String start = Util.str(coupon, "couponExpiryStartDate"), end = Util.str(coupon, "couponExpiryEndDate");
            // Reasons are checked in order: the date range, then whether any goods qualify, then
            // the couponUseLimit threshold on the base. The first that applies becomes useMsg;
            // none means the coupon is usable.
            String reason = start != null && today.compareTo(start) < 0 || end != null && today.compareTo(end) > 0 ? "不在有效期内"
                    : base <= 0 ? "订单中没有可用此券的商品"
                    : base < Util.num(coupon, "couponUseLimit") ? "未满足使用门槛" : null;
            item.addProperty("couponDiscountFactor", factor);
            item.addProperty("couponDiscountFactorStr", discount ? String.valueOf(factor) : "");
            item.addProperty("couponUseStartDate", start);
            item.addProperty("couponUseEndDate", end);
            item.addProperty("canUse", reason == null);
            item.addProperty("useMsg", reason);
            // A coupon with discount way 2 is worth base × (1 − factor/10), so base 100 with
            // factor 8.5 gives 15. Any other way is worth couponCash, whatever the base.
            item.addProperty("value", round(discount ? base * (1 - factor / 10) : Util.num(coupon, "couponCash")));
            list.add(item);
        }
        return list;
    }

    /** The request's coupon (couponId) if the user may use it on the basket. */
    private static JsonObject usable(Store store, Request r, JsonObject basket) {
        // Coupons are priced afresh for this basket, so a coupon that was usable when listed can
        // fail here if the basket changed.
        for (JsonObject coupon : coupons(store, r, basket))
            if (Util.str(coupon, "id").equals(r.str("couponId")) && coupon.get("canUse").getAsBoolean()) return coupon;
        throw new StubServer.Fail(1, "该优惠券不可用");
    }

    /** Places the pick-up order, or fails with the basket's onLineStatus (1-4) as the result. */
    private static Object confirm(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        JsonObject basket = basket(store, r);
        int status = basket.get("onLineStatus").getAsInt();
        // A changed basket is not thrown as a failure. Instead it gives a raw reply with code 1
        // whose result holds the status, so the app can tell which of the four cases happened.
        if (status != 0) {
            String json = "{\"code\":1,\"msg\":\"商品信息有变化，请重新确认\",\"result\":" + status + "}";
            return new StubServer.Raw(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
        // The coupon is checked before the order is built or inserted and before any stock or
        // coupon row changes, so a coupon that cannot be used leaves those tables as they were.
        JsonObject coupon = r.str("couponId") == null ? null : usable(store, r, basket);
        long id = store.nextId("orders", "orderId");
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("id", id);
        order.addProperty("userId", Util.str(user, "id"));
        order.addProperty("orderType", "ONLINE");
        order.addProperty("orderStatus", 2);
        order.addProperty("palyType", "1");
        order.addProperty("batchNumber", "ON" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(now) + id);
        // The pick-up code is 100000 plus (id × 7919 modulo 900000), six digits for any
        // non-negative id. Id 1 gives 107919; id 200 gives 783800.
        order.addProperty("ticketNumber", String.format(Locale.US, "%06d", 100000 + id * 7919 % 900000));
        order.add("oneBarImage", order.get("ticketNumber"));
        order.addProperty("drugStoreId", basket.get("drugstoreId").getAsInt());
        order.addProperty("createDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        // The pick-up deadline is three days from now, at the store's businessHoursEnd.
        order.addProperty("deliveryTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now.getTime() + 3 * 86400000L))
                + " " + Util.str(store.find("drugstores", "id", basket.get("drugstoreId").getAsInt()), "businessHoursEnd") + " 前");
        order.addProperty("waitToShopTip", "请在取药时间前到店出示提货码取药，逾期订单将自动取消");
        order.addProperty("couponPric", coupon == null ? 0 : Util.num(coupon, "value"));
        JsonArray lines = new JsonArray();
        for (JsonElement element : basket.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = sold(store, Util.str(item, "drugstoreId"), Util.str(item, "id"));
            // Each ordered line lowers the stock of the goods row found by sold() by its quantity,
            // so later baskets see less stock.
            product.addProperty("stock", Util.num(product, "stock") - Util.num(item, "medicinesUtil"));
            JsonObject line = new JsonObject();
            for (String field : new String[]{"medicinesName", "medicinesCommonName", "medicinesSpecifications", "medicinesPrice", "isActivity"})
                line.add(field, item.get(field));
            line.addProperty("medicinesSalePrice", Util.num(item, "sellingPric"));
            line.addProperty("medicinesPhoto", Util.str(item, "img"));
            line.addProperty("orderMedicinesUtil", Util.str(item, "medicinesUtil"));
            lines.add(line);
        }
        order.add("orderHeadImg", lines.get(0).getAsJsonObject().get("medicinesPhoto"));
        order.add("joinOrderUserList", new JsonArray());
        order.add("ykqOrderProductMedicinesEntities", lines);
        store.insert("orders", order);
        // Only the first NOTUSED holding of that coupon is marked used, so a user holding two
        // copies keeps one.
        if (coupon != null)
            for (JsonObject held : store.where("userCoupons", "userId", Util.str(user, "id")))
                if (Util.str(held, "couponId").equals(Util.str(coupon, "id")) && "NOTUSED".equals(Util.str(held, "couponStatus"))) {
                    held.addProperty("couponStatus", "ALREADYUSED");
                    break;
                }
        JsonObject reply = new JsonObject();
        reply.add("batch_number", order.get("batchNumber"));
        // The reply carries only the batch number, which shareDetail uses to look the order up.
        return reply;
    }

    /** An order by batch number, completed as its owner's order list shows it, with its amounts and store sign. */
    private static JsonObject shareDetail(Store store, Request r) throws Exception {
        // The stored row is found first. The owner's order list from OrderApi.orders is then
        // searched for the same batch number, so the reply has the list's shape, with amounts
        // added from the stored row.
        JsonObject row = store.find("orders", "batchNumber", r.str("batchNumber"));
        if (row == null) throw new StubServer.Fail(1, "订单不存在");
        for (JsonObject order : OrderApi.orders(store, store.find("users", "id", Util.str(row, "userId")))) {
            if (!Util.str(order, "batchNumber").equals(r.str("batchNumber"))) continue;
            double total = 0, sale = 0;
            // salePrice holds the total at list price, and totalPrice what is paid. Lines worth 20
            // at list price and 17 at sale price, with couponPric 5 and deliveryPrice 0, give
            // salePrice 20, discountPric 3 and totalPrice 12.
            for (JsonElement line : Util.array(row, "ykqOrderProductMedicinesEntities")) {
                total += Util.num(line.getAsJsonObject(), "orderMedicinesUtil") * Util.num(line.getAsJsonObject(), "medicinesPrice");
                sale += Util.num(line.getAsJsonObject(), "orderMedicinesUtil") * Util.num(line.getAsJsonObject(), "medicinesSalePrice");
            }
            order.addProperty("drugstoreSign", Util.str(order, "drugstoreOrganSign"));
            order.addProperty("salePrice", round(total));
            order.addProperty("discountPric", round(total - sale));
            order.addProperty("couponPric", Util.num(row, "couponPric"));
            order.addProperty("totalPrice", round(sale - Util.num(row, "couponPric") + Util.num(row, "deliveryPrice")));
            if (!order.has("oneBarImage")) order.add("oneBarImage", order.get("ticketNumber"));
            // A delivered recommendation's success page shows the bar code as a picture; pick-up pages draw the digits.
            if ("HEALTHYNOTE".equals(Util.str(row, "orderType")) && !"1".equals(Util.str(row, "palyType")))
                order.addProperty("oneBarImage", MyOrdersApi.barcodePng(Util.str(row, "ticketNumber")));
            return order;
        }
        // A row whose batch number is not in its owner's list fails as if it did not exist.
        throw new StubServer.Fail(1, "订单不存在");
    }

    /** The store's member level of this id, or null. */
    static JsonObject level(Store store, String drugstoreSign, String levelId) {
        // member/add uses this to reject a levelId the store does not have.
        for (JsonObject row : store.where("memberLevels", "drugstoreSign", drugstoreSign))
            if (Util.str(row, "levelId").equals(levelId)) return row;
        return null;
    }

    /** The requesting phone's membership of the request's store (drugstoreSign), or null. */
    private static JsonObject member(Store store, Request r) {
        // Membership is matched by the phone sent with the request, not by the user's stored
        // phone.
        for (JsonObject row : store.where("members", "drugstoreSign", r.str("drugstoreSign")))
            if (Util.str(row, "phone").equals(r.str("phone"))) return row;
        return null;
    }

    private static double round(double value) {
        // Rounds to cents: 16.999 gives 17.0 and 2.344 gives 2.34.
        return Math.round(value * 100) / 100.0;
    }
}
