// A stand-in server for the app's HTTP API, for runs and tests on this machine: a doctor's drug recommendations,
// ordering them (fitting drugstores, delivery detail, confirmation) and the delivery address book.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * A recommendation (table recommends; its patient details and voice note in diagnoses) lists medicines in
 * recommendMedicines (recommendStatus "0" open, "1" ordered), named and priced by the goods a drugstore sells
 * (goods.medicinesId). A store fits an order when it has every medicine in stock. Delivery: a fitting store that
 * delivers (supportAttr "送药上门") within HOSPITAL_RANGE_KM of the doctor's hospital brings it there (actualPlayType
 * 2); else the nearest fitting store that delivers sends it by express (3, fee EXPRESS_FEE); with none, playType "1"
 * leaves only pick-up. Addresses (table addresses) belong to a user, at most MAX_ADDRESSES; regions are {code, name,
 * parent} rows, provinces under parent "0".
 */
final class RecommendApi implements Area {
    private static final int MAX_ADDRESSES = 20;
    private static final double EXPRESS_FEE = 8;
    private static final double HOSPITAL_RANGE_KM = 1;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-recommend.json");
        for (String path : new String[]{"{token}", "{token}/{doctorId}"}) {
            server.route("GET", "mimiapp/grouppurchaseuser/getUseAllMedicinesRecommend/" + path, r -> {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject row : OrderApi.recommends(store, store.requireUser(r)))
                    if (r.path("doctorId") == null || r.path("doctorId").equals(Util.str(row, "diagnosisDoctorId"))) list.add(row);
                return list;
            });
            server.route("GET", "mimiapp/grouppurchaseuser/getUseMedicinesOrders/" + path, r -> {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject order : OrderApi.orders(store, store.requireUser(r)))
                    if ("HEALTHYNOTE".equals(Util.str(order, "orderType"))
                            && (r.path("doctorId") == null || r.path("doctorId").equals(Util.str(order, "diagnosisDoctorId")))) list.add(order);
                return list;
            });
        }
        server.route("GET", "ykqGroupPurchaseUserDiagnosis/selectHealthOrderDetail", r -> detail(store, r));
        server.route("POST", "ykqGroupPurchaseUserDiagnosis/selectHealthOrderDetail", r -> detail(store, r));
        server.route("POST", "ykqGroupPurchaseUserDiagnosis/healthNotesDrugstoreList", r -> {
            Map<String, Integer> wanted = new LinkedHashMap<>();
            JsonElement lines = r.json("inventoryDetails");
            for (JsonElement line : lines == null || !lines.isJsonArray() ? new JsonArray() : lines.getAsJsonArray())
                wanted.put(Util.str(line.getAsJsonObject(), "standardLibraryId"), (int) Util.num(line.getAsJsonObject(), "stockNumber"));
            List<JsonObject> offers = fitting(store, wanted, r.number("lat"), r.number("lng"));
            if (r.integer(1, "orderBy") == 2) offers.sort(Comparator.comparingDouble(offer -> Util.num(offer, "totalAllPrice")));
            return Util.pageOf(offers, r.pageNo(), r.pageSize(10));
        });
        server.route("POST", "ykqGroupPurchaseUserDiagnosis/healthOrderDetailDelivery", r -> delivery(store, r, store.requireUser(r)));
        server.route("POST", "ykqGroupPurchaseUserDiagnosis/healthOrderConfirmDelivery", r -> confirm(store, r));
        server.route("GET", "miniapp/address/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.where("addresses", "userId", Util.str(store.requireUser(r), "id"))) list.add(address(store, row));
            list.sort(Comparator.comparingDouble(row -> -Util.num(row, "isDefault")));
            return list;
        });
        server.route("GET", "miniapp/address/province", r -> store.where("regions", "parent", "0"));
        server.route("GET", "miniapp/address/city", r -> store.where("regions", "parent", r.str("provinceCode")));
        server.route("GET", "miniapp/address/district", r -> store.where("regions", "parent", r.str("cityCode")));
        server.route("POST", "miniapp/address/save", r -> {
            JsonObject user = store.requireUser(r);
            if (store.where("addresses", "userId", Util.str(user, "id")).size() >= MAX_ADDRESSES)
                throw new StubServer.Fail(1, "收货地址数量已经超出限制");
            JsonObject row = new JsonObject();
            row.addProperty("userId", Util.str(user, "id"));
            return Util.str(saveAddress(store, r, user, row), "id");
        });
        server.route("POST", "miniapp/address/update", r -> {
            JsonObject user = store.requireUser(r);
            JsonObject row = store.find("addresses", "id", r.str("id"));
            if (row == null || !Util.str(user, "id").equals(Util.str(row, "userId"))) throw new StubServer.Fail(1, "收货地址不存在");
            return Util.str(saveAddress(store, r, user, row), "id");
        });
    }

    /** One recommendation with its patient, doctor and medicines (status 1: only the ones not ordered yet). */
    private static JsonObject detail(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        JsonObject recommend = store.find("recommends", "id", r.str("id"));
        if (recommend == null || !Util.str(user, "id").equals(Util.str(recommend, "userId")))
            throw new StubServer.Fail(1, "该推荐单已删除");
        JsonObject diagnosis = store.find("diagnoses", "id", r.str("id"));
        JsonObject reply = diagnosis == null ? new JsonObject() : Util.copy(diagnosis);
        reply.addProperty("name", Util.str(user, "name"));
        reply.addProperty("nickName", Util.str(user, "nick_name"));
        reply.addProperty("phone", Util.str(user, "phone"));
        reply.addProperty("identCard", Util.str(user, "identCard"));
        reply.addProperty("gruopPurchaseUserDiagnosis", Util.str(recommend, "gruopPurchaseUserDiagnosis"));
        reply.addProperty("createDateTime", Util.str(recommend, "createDateTime"));
        JsonObject doctor = store.find("doctors", "id", Util.str(recommend, "diagnosisDoctorId"));
        if (doctor != null) {
            reply.addProperty("doctorName", Util.str(doctor, "doctorName"));
            reply.addProperty("doctorHeadPhoto", Util.str(doctor, "doctorHeadPhoto"));
            reply.addProperty("doctorInstitution", Util.str(doctor, "doctorInstitutionName"));
            reply.addProperty("officeName", Util.str(doctor, "deptName"));
        }
        JsonArray medicines = new JsonArray();
        for (JsonObject line : store.where("recommendMedicines", "diagnosisId", r.str("id")))
            if (r.integer(0, "status") != 1 || "0".equals(Util.str(line, "recommendStatus"))) medicines.add(drug(store, line));
        reply.add("medicineList", medicines);
        return reply;
    }

    /** A recommended medicine line, named after the goods that sell it. */
    private static JsonObject drug(Store store, JsonObject line) {
        JsonObject item = Util.copy(line);
        item.add("medicinesRecommendId", line.get("id"));
        item.add("smartMedicinesId", line.get("medicinesId"));
        JsonObject goods = store.find("goods", "medicinesId", Util.str(line, "medicinesId"));
        if (goods != null) {
            for (String field : new String[]{"medicinesName", "medicinesCommonName", "medicinesSpecifications", "medicinesCompany"})
                item.add(field, goods.get(field));
            item.add("medicinesImageUrl", goods.get("img"));
        }
        return item;
    }

    /** The open lines of the user's recommendations with these ids; fails when one is ordered or not the user's. */
    private static List<JsonObject> lines(Store store, JsonObject user, JsonElement ids) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement id : ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject line = store.find("recommendMedicines", "id", id.getAsString());
            JsonObject recommend = line == null ? null : store.find("recommends", "id", Util.str(line, "diagnosisId"));
            if (recommend == null || !Util.str(user, "id").equals(Util.str(recommend, "userId")) || !"0".equals(Util.str(line, "recommendStatus")))
                throw new StubServer.Fail(1, "药品已下单或已失效，请重新选择");
            lines.add(line);
        }
        if (lines.isEmpty()) throw new StubServer.Fail(1, "请选择药品");
        return lines;
    }

    /** The stores holding every wanted medicine (id -> quantity) in stock, nearest first, with their prices. */
    private static List<JsonObject> fitting(Store store, Map<String, Integer> wanted, double lat, double lng) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject drugstore : store.where("drugstores", "status", 1)) {
            JsonArray products = new JsonArray();
            double total = 0;
            for (Map.Entry<String, Integer> entry : wanted.entrySet()) {
                JsonObject goods = null;
                for (JsonObject row : store.where("goods", "drugstoreId", Util.str(drugstore, "id")))
                    if (Util.str(row, "medicinesId").equals(entry.getKey()) && Util.num(row, "status") == 1 && Util.num(row, "stock") >= entry.getValue()) goods = row;
                if (goods == null) break;
                JsonObject product = new JsonObject();
                for (String field : new String[]{"medicinesName", "medicinesCommonName", "medicinesSpecifications", "img", "medicinesIsPrescribe"})
                    product.add(field, goods.get(field));
                product.addProperty("medicinesId", entry.getKey());
                product.addProperty("medicinesUtil", entry.getValue());
                product.addProperty("medicinesPrice", money(Util.num(goods, "sellingPric")));
                product.addProperty("medicinesSettingPriceType", "0");
                product.addProperty("thirdPrice", money(Util.num(goods, "medicinesPrice")));
                product.addProperty("medicinesSmartFacePrice", money(Util.num(goods, "medicinesPrice")));
                products.add(product);
                total += entry.getValue() * Util.num(goods, "sellingPric");
            }
            if (products.size() < wanted.size()) continue;
            JsonObject offer = new JsonObject();
            offer.add("drugstoreId", drugstore.get("id"));
            offer.add("drugstoreName", drugstore.get("drugstore_name"));
            for (String field : new String[]{"address", "tel", "longitude", "latitude", "businessHours"}) offer.add(field, drugstore.get(field));
            offer.addProperty("totalAllPrice", money(total));
            offer.add("productList", products);
            offers.add(offer);
        }
        return DrugstoreApi.withDistance(offers, lat, lng);
    }

    private static boolean delivers(Store store, JsonObject offer) {
        JsonObject drugstore = store.find("drugstores", "id", Util.str(offer, "drugstoreId"));
        return Util.array(drugstore, "supportAttr").toString().contains("送药上门");
    }

    /**
     * The order as it would be placed: the store (the asked one, else the delivering one), the ways open, the prices
     * (express adds its fee unless playType asks for pick-up).
     */
    private static JsonObject delivery(Store store, Request r, JsonObject user) {
        List<JsonObject> lines = lines(store, user, r.json("ids"));
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (JsonObject line : lines) wanted.put(Util.str(line, "medicinesId"), (int) Util.num(line, "medicinesUtil"));
        List<JsonObject> offers = fitting(store, wanted, r.number("lat"), r.number("lng"));
        if (offers.isEmpty()) throw new StubServer.Fail(1, "暂无可选择的药店");
        JsonObject recommend = store.find("recommends", "id", Util.str(lines.get(0), "diagnosisId"));
        JsonObject doctor = store.find("doctors", "id", Util.str(recommend, "diagnosisDoctorId"));
        JsonObject deliverer = null, near = null;
        for (JsonObject offer : offers) {
            if (!delivers(store, offer)) continue;
            if (deliverer == null) deliverer = offer;
            if (near == null && doctor != null && Util.distanceKm(offer, Util.num(doctor, "latitude"), Util.num(doctor, "longitude")) <= HOSPITAL_RANGE_KM)
                near = offer;
        }
        boolean hospital = near != null;
        if (hospital) deliverer = near;
        JsonObject offer = deliverer != null ? deliverer : offers.get(0);
        boolean pickUp = r.integer(0, "playType") == 1;
        if (r.str("drugstoreId") != null) {
            offer = null;
            for (JsonObject item : offers) if (Util.str(item, "drugstoreId").equals(r.str("drugstoreId"))) offer = item;
            if (offer == null) throw new StubServer.Fail(1, "该药店库存不足，请重新选择");
        }
        JsonObject drugstore = store.find("drugstores", "id", Util.str(offer, "drugstoreId"));
        JsonObject reply = new JsonObject();
        reply.add("drugstoreId", drugstore.get("id"));
        reply.add("drugstoreName", drugstore.get("drugstore_name"));
        reply.add("drugstoreAdress", drugstore.get("address"));
        for (String field : new String[]{"latitude", "longitude", "tel", "businessHours", "supportAttr"}) reply.add(field, drugstore.get(field));
        reply.add("drugstoreSign", drugstore.get("organ_sign"));
        reply.add("isMedicare", drugstore.get("is_medicare"));
        reply.add("diagnosisId", lines.get(0).get("diagnosisId"));
        reply.addProperty("playType", deliverer == null ? "1" : "2");
        reply.addProperty("actualPlayType", hospital ? 2 : 3);
        reply.addProperty("isDelivery", deliverer == null ? 0 : 1);
        reply.addProperty("deliveryDrugstoreName", deliverer == null ? null : Util.str(deliverer, "drugstoreName"));
        reply.addProperty("institutionName", doctor == null ? null : Util.str(doctor, "doctorInstitutionName"));
        JsonArray medicines = new JsonArray();
        double total = 0, sale = 0;
        boolean prescribe = false;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject product = offer.getAsJsonArray("productList").get(i).getAsJsonObject();
            JsonObject item = Util.copy(product);
            item.add("id", lines.get(i).get("id"));
            item.add("diagnosisId", lines.get(i).get("diagnosisId"));
            item.add("smartMedicinesId", lines.get(i).get("medicinesId"));
            item.add("medicinesSalePhoto", product.get("img"));
            medicines.add(item);
            total += Util.num(product, "medicinesUtil") * Util.num(product, "thirdPrice");
            sale += Util.num(product, "medicinesUtil") * Util.num(product, "medicinesPrice");
            prescribe |= "true".equals(Util.str(product, "medicinesIsPrescribe"));
        }
        double fee = !pickUp && deliverer != null && !hospital ? EXPRESS_FEE : 0;
        reply.add("medicines", medicines);
        reply.addProperty("medicinesIsPrescribe", prescribe);
        reply.addProperty("totalPrice", round(total));
        reply.addProperty("discountPrice", round(total - sale));
        reply.addProperty("deliveryPrice", money(fee));
        reply.addProperty("price", round(sale + fee));
        List<JsonObject> addresses = store.where("addresses", "userId", Util.str(user, "id"));
        addresses.sort(Comparator.comparingDouble(row -> -Util.num(row, "isDefault")));
        if (!hospital && !addresses.isEmpty()) reply.add("userAddress", address(store, addresses.get(0)));
        return reply;
    }

    /** Places the order of the chosen way (1 pick-up, 2 hospital delivery, 3 express) and marks its lines ordered. */
    private static JsonObject confirm(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        int playType = r.integer(1, "playType");
        JsonObject detail = delivery(store, r, user);
        if (playType != 1 && ("1".equals(Util.str(detail, "playType")) || playType != Util.num(detail, "actualPlayType")))
            throw new StubServer.Fail(1, "无法选择该配送方式");
        JsonObject address = playType == 3 ? store.find("addresses", "id", r.str("deliveryAddressId")) : null;
        if (playType == 3 && (address == null || !Util.str(user, "id").equals(Util.str(address, "userId"))))
            throw new StubServer.Fail(1, "请填写收货地址");
        if (playType == 2 && (r.str("remark") == null || r.str("deliveryUser") == null || r.str("deliveryPhone") == null))
            throw new StubServer.Fail(1, "请填写地址");
        long id = store.nextId("orders", "orderId");
        Date now = new Date();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonObject recommend = store.find("recommends", "id", Util.str(detail, "diagnosisId"));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("userId", Util.str(user, "id"));
        order.addProperty("orderType", "HEALTHYNOTE");
        order.addProperty("orderStatus", 2);
        order.addProperty("palyType", String.valueOf(playType));
        order.addProperty("palyTypeStr", playType == 1 ? "门店自提" : playType == 2 ? "药店闪送" : "快递配送");
        order.addProperty("payStr", playType == 1 ? "到店支付" : "货到付款");
        order.addProperty("batchNumber", "HN" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(now) + id);
        order.addProperty("ticketNumber", String.format(Locale.US, "%06d", 100000 + id * 7919 % 900000));
        order.add("oneBarImage", order.get("ticketNumber"));
        order.addProperty("waitToShopTip", "请在取药时间前到店出示提货码取药，逾期订单将自动取消");
        order.add("drugStoreId", detail.get("drugstoreId"));
        order.add("diagnosisDoctorId", recommend.get("diagnosisDoctorId"));
        order.addProperty("createDateTime", time.format(now));
        order.addProperty("sendTime", playType == 2 ? new SimpleDateFormat("HH:mm", Locale.US).format(new Date(now.getTime() + 3600000L)) : "");
        order.addProperty("deliveryTime", playType == 2 ? Util.str(order, "sendTime") : playType == 3 ? ""
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now.getTime() + 3 * 86400000L)) + " "
                + Util.str(store.find("drugstores", "id", Util.str(detail, "drugstoreId")), "businessHoursEnd") + " 前");
        order.addProperty("remark", r.str("remark"));
        order.addProperty("deliveryUser", address != null ? Util.str(address, "consignee") : r.str("deliveryUser"));
        order.addProperty("deliveryPhone", address != null ? Util.str(address, "phone") : r.str("deliveryPhone"));
        JsonObject shown = address == null ? null : address(store, address);
        order.addProperty("deliveryAddress", shown == null ? r.str("remark") : Util.str(shown, "provinceName") + Util.str(shown, "cityName")
                + Util.str(shown, "districtName") + Util.str(shown, "address"));
        order.addProperty("deliveryPrice", Util.num(detail, "deliveryPrice"));
        order.addProperty("productPrice", Util.num(detail, "totalPrice"));
        order.addProperty("productDiscountPrice", Util.num(detail, "discountPrice"));
        JsonArray entities = new JsonArray();
        for (JsonElement element : detail.getAsJsonArray("medicines")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            for (String field : new String[]{"medicinesName", "medicinesCommonName", "medicinesSpecifications"}) line.add(field, item.get(field));
            line.addProperty("medicinesPrice", Util.num(item, "thirdPrice"));
            line.addProperty("medicinesSalePrice", Util.num(item, "medicinesPrice"));
            line.add("medicinesPhoto", item.get("img"));
            line.addProperty("orderMedicinesUtil", Util.str(item, "medicinesUtil"));
            entities.add(line);
            for (JsonObject goods : store.where("goods", "drugstoreId", Util.str(detail, "drugstoreId")))
                if (Util.str(goods, "medicinesId").equals(Util.str(item, "medicinesId")) && Util.num(goods, "status") == 1)
                    goods.addProperty("stock", Util.num(goods, "stock") - Util.num(item, "medicinesUtil"));
            store.find("recommendMedicines", "id", Util.str(item, "id")).addProperty("recommendStatus", "1");
        }
        order.add("orderHeadImg", entities.get(0).getAsJsonObject().get("medicinesPhoto"));
        order.add("joinOrderUserList", new JsonArray());
        order.add("ykqOrderProductMedicinesEntities", entities);
        store.insert("orders", order);
        boolean open = false;
        for (JsonObject line : store.where("recommendMedicines", "diagnosisId", Util.str(recommend, "id")))
            open |= "0".equals(Util.str(line, "recommendStatus"));
        recommend.addProperty("diagnosisStatusStr", open ? "部分取药" : "未取药");
        if (!open) {
            recommend.addProperty("diagnosisStatus", "FINISH");
            recommend.addProperty("diagnosisStatusForApp", "FINISH");
            recommend.addProperty("diagnosisStatusForAppStr", "未取药");
        }
        JsonObject reply = new JsonObject();
        reply.add("batch_number", order.get("batchNumber"));
        return reply;
    }

    /** An address row with its region names and the phone masked. */
    private static JsonObject address(Store store, JsonObject row) {
        JsonObject item = Util.copy(row);
        for (String level : new String[]{"province", "city", "district"}) {
            JsonObject region = store.find("regions", "code", Util.str(row, level));
            item.addProperty(level + "Name", region == null ? "" : Util.str(region, "name"));
        }
        String phone = Util.str(row, "phone");
        item.addProperty("insensitivityPhone", phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        return item;
    }

    /** Writes the request's address fields into the row (added when new); a default address makes the others plain. */
    private static JsonObject saveAddress(Store store, Request r, JsonObject user, JsonObject row) {
        if (r.str("consignee") == null || r.str("phone") == null || r.str("address") == null || store.find("regions", "code", r.str("district", "city", "province")) == null)
            throw new StubServer.Fail(1, "请填写完整的收货地址");
        for (String field : new String[]{"consignee", "phone", "province", "city", "district", "address", "label"}) row.addProperty(field, r.str(field));
        row.addProperty("addressType", r.integer(0, "addressType"));
        if (r.integer(0, "isDefault") == 1)
            for (JsonObject other : store.where("addresses", "userId", Util.str(user, "id"))) other.addProperty("isDefault", 0);
        row.addProperty("isDefault", r.integer(0, "isDefault"));
        return row.has("id") ? row : store.insert("addresses", row);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
