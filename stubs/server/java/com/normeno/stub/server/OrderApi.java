// A stand-in server for the app's HTTP API, for runs and tests on this machine: the user's orders, drug recommendations, counts.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Orders (table orders) keep orderType PURCHASEORDER (group) / ONLINE / HEALTHYNOTE, orderStatus 1 group forming,
 * 2 waiting (pick-up code or delivery), 3 done, 4-6 cancelled, 9 returned, palyType "1" pick-up, "2" home delivery,
 * "3" express. Drugstore fields, totals and status texts are filled in from the state on each reply.
 */
final class OrderApi implements Area {
    private static final List<String> WAITING_RECOMMEND = Arrays.asList("未选择药店", "未取药", "部分取药");

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-orders.json");
        server.route("GET", "miniapp/miniappController/getUserOrdersAndMedicinesRecommend/{token}", r -> {
            JsonObject user = store.requireUser(r);
            JsonArray waiting = new JsonArray();
            int recommends = 0, waitDrugs = 0, waitGroup = 0;
            for (JsonObject recommend : recommends(store, user)) {
                if (!WAITING_RECOMMEND.contains(Util.str(recommend, "diagnosisStatusStr"))) continue;
                recommend.addProperty("type", 0);
                waiting.add(recommend);
                recommends++;
            }
            for (JsonObject order : orders(store, user)) {
                int status = (int) Util.num(order, "orderStatus");
                if (status != 1 && status != 2) continue;
                waiting.add(order);
                if (status == 2 && isGroup(order)) waitGroup++;
                else if (status == 2) waitDrugs++;
            }
            JsonObject reply = new JsonObject();
            reply.add("userOrderList", waiting);
            reply.addProperty("recommendDrugCount", recommends);
            reply.addProperty("waitToTakeMedicinesCount", waitDrugs);
            reply.addProperty("waitToTakeMedicinesGroupPurchaseCount", waitGroup);
            return reply;
        });
        server.route("GET", "mimiapp/grouppurchaseuser/getUseMedicinesRecommend/{token}", r -> recommends(store, store.requireUser(r)));
        server.route("GET", "miniapp/miniappController/getUseAllOrders/{token}", r -> {
            List<JsonObject> orders = orders(store, store.requireUser(r));
            JsonObject reply = new JsonObject();
            reply.add("userOrderList", StubServer.GSON.toJsonTree(orders));
            reply.addProperty("userMedicinesOrderCount", count(orders, "HEALTHYNOTE", 0));
            reply.addProperty("waitToTakeMedicinesCount", count(orders, "HEALTHYNOTE", 2) + count(orders, "ONLINE", 2));
            reply.addProperty("userGroupPurchaseOrderCount", count(orders, "PURCHASEORDER", 0));
            reply.addProperty("waitToTakeMedicinesGroupPurchaseCount", count(orders, "PURCHASEORDER", 2));
            reply.addProperty("userOnlineOrderCount", count(orders, "ONLINE", 0));
            return reply;
        });
        server.route("GET", "miniapp/miniappController/getPersonalOrderNum/{token}", r -> {
            JsonObject user = store.requireUser(r);
            int group = 0, pickUp = 0, delivery = 0, done = 0;
            for (JsonObject order : orders(store, user)) {
                int status = (int) Util.num(order, "orderStatus");
                if (isGroup(order) && (status == 1 || status == 2)) group++;
                else if (status == 2 && "1".equals(Util.str(order, "palyType"))) pickUp++;
                else if (status == 2) delivery++;
                if (status == 3) done++;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("unfinishGroup", group);
            reply.addProperty("unfinishDrugstore", pickUp);
            reply.addProperty("deliveryOrder", delivery);
            reply.addProperty("finishOrder", done);
            reply.addProperty("hasFollow", store.where("attentions", "userId", Util.str(user, "id")).size());
            return reply;
        });
    }

    private static boolean isGroup(JsonObject order) {
        return "PURCHASEORDER".equals(Util.str(order, "orderType"));
    }

    /** Orders of a type with a status (0 = any). */
    private static int count(List<JsonObject> orders, String type, int status) {
        int count = 0;
        for (JsonObject order : orders)
            if (type.equals(Util.str(order, "orderType")) && (status == 0 || status == Util.num(order, "orderStatus"))) count++;
        return count;
    }

    /** The user's orders, newest first, completed from the drugstore and the order lines. */
    static List<JsonObject> orders(Store store, JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject row : store.where("orders", "userId", Util.str(user, "id"))) {
            JsonObject order = Util.copy(row);
            order.addProperty("id", Util.str(row, "orderId"));
            order.addProperty("type", isGroup(row) ? 1 : 2);
            JsonObject drugstore = store.find("drugstores", "id", Util.str(row, "drugStoreId"));
            if (drugstore != null) {
                order.addProperty("drugstoreName", Util.str(drugstore, "drugstore_name"));
                order.addProperty("drugstoreAddress", Util.str(drugstore, "address"));
                order.addProperty("drugstoreTel", Util.str(drugstore, "tel"));
                order.addProperty("drugstoreLat", Util.num(drugstore, "latitude"));
                order.addProperty("drugstoreLng", Util.num(drugstore, "longitude"));
                order.addProperty("drugStoreBusinessTime", Util.str(drugstore, "businessHours"));
                order.addProperty("drugstoreOrganSign", Util.str(drugstore, "organ_sign"));
                order.addProperty("isMedicare", (int) Util.num(drugstore, "is_medicare"));
            }
            double total = 0;
            int count = 0;
            for (JsonElement line : Util.array(row, "ykqOrderProductMedicinesEntities")) {
                int quantity = (int) Util.num(line.getAsJsonObject(), "orderMedicinesUtil");
                total += quantity * Util.num(line.getAsJsonObject(), "medicinesSalePrice");
                count += quantity;
            }
            order.addProperty("totalPrice", Math.round(total * 100) / 100.0);
            order.addProperty("medicinesCount", String.valueOf(count));
            int status = (int) Util.num(row, "orderStatus");
            int joined = Util.array(row, "joinOrderUserList").size();
            order.addProperty("missingPeople", isGroup(row) && status == 1 ? Math.max(0, (int) Util.num(row, "peopleNumber") - joined) : 0);
            order.addProperty("orderStatusStr", statusText(status, Util.str(row, "palyType"), isGroup(row)));
            orders.add(order);
        }
        Util.newestFirst(orders);
        return orders;
    }

    private static String statusText(int status, String palyType, boolean group) {
        switch (status) {
            case 1:
                return "拼团中";
            case 2:
                return group || "1".equals(palyType) ? "待取药" : "2".equals(palyType) ? "配送中" : "待收货";
            case 3:
                return "已完成";
            case 9:
                return "已退货";
            default:
                return "已取消";
        }
    }

    /**
     * The user's drug recommendations, newest first, with the doctor's name, photo and title; a PROCESSING one counts
     * down validHours from the last reset (countdown = deadline in ms), others have ended (0).
     */
    static List<JsonObject> recommends(Store store, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.where("recommends", "userId", Util.str(user, "id"))) {
            JsonObject item = Util.copy(row);
            JsonObject doctor = store.find("doctors", "id", Util.str(row, "diagnosisDoctorId"));
            if (doctor != null) {
                item.addProperty("diagnosisDoctorName", Util.str(doctor, "doctorName"));
                item.addProperty("doctorHeadPhoto", Util.str(doctor, "doctorHeadPhoto"));
                item.addProperty("doctorProfessionalTitle", Util.str(doctor, "doctorProfessionalTitleName"));
            }
            boolean processing = "PROCESSING".equals(Util.str(row, "diagnosisStatus"));
            item.addProperty("countdown", processing ? store.resetAt + (long) (Util.num(row, "validHours") * 3600000) : 0);
            list.add(item);
        }
        Util.newestFirst(list);
        return list;
    }
}
