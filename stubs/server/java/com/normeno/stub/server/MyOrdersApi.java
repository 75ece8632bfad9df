// A stand-in server for the app's HTTP API, for runs and tests on this machine: the user's order list and details,
// cancelling and deleting orders, parcel routes.
package com.normeno.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import javax.imageio.ImageIO;

/**
 * Orders as OrderApi keeps them; a delivery order's address, fee and parcel number may sit in table deliveries (by
 * orderId). To the app an express order (palyType "3") still waiting (orderStatus 2) is 10 (to ship) until it has a
 * parcel number, then 11 (shipped). Parcel routes are rows of table routes by mailNo (acceptTime "date|time").
 */
final class MyOrdersApi implements Area {
    private static final List<Integer> OPEN = Arrays.asList(1, 2, 10, 11);
    /** Code 128 bar/space widths of the symbols 0..105, six digits each, then the stop symbol. */
    private static final String CODE128 = "2122222221222222211212231213221312221222131223121322122212132213122312121122321221321222311132221231221232212232112211322212312132122231123121313112223211223212213122123221123222112121232123212321211113231311231313211123131321131323112113132311132313111121331123311321311131231133211331213131212113312311312131132133112131313111233113213311213121133123113321113141112214114311111112241114221211241214211411221412211122141124121221141224111421121422112412112211144131112411121341111112421211421212411142121241121242114112124211124212112121412141214121211111431113411311411141131143114111134113111131411141313111414111312114122112142112322331112";

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-myorders.json");
        server.route("POST", "miniapp/miniappController/getUserOrders/{token}", r -> {
            JsonElement filter = r.json("t");
            List<String> statuses = new ArrayList<>();
            if (filter != null && filter.isJsonObject()) {
                for (JsonElement status : Util.array(filter.getAsJsonObject(), "orderStatuss")) statuses.add(status.getAsString());
                String status = Util.str(filter.getAsJsonObject(), "orderStatus");
                if (status != null && !"0".equals(status)) statuses.add(status);
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : OrderApi.orders(store, store.requireUser(r))) {
                detail(store, order);
                if (statuses.isEmpty() || statuses.contains(Util.str(order, "orderStatus"))) list.add(order);
            }
            int pageSize = r.pageSize(10);
            JsonObject data = new JsonObject();
            data.add("userOrdersVoList", StubServer.GSON.toJsonTree(Util.page(list, r.pageNo(), pageSize)));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            reply.addProperty("pageNum", r.pageNo());
            reply.addProperty("pageSize", pageSize);
            reply.addProperty("recordCount", list.size());
            reply.addProperty("pageCount", (list.size() + pageSize - 1) / pageSize);
            return reply;
        });
        server.route("POST", "miniapp/miniappController/deleteOrder", r -> {
            JsonObject row = own(store, r);
            if (OPEN.contains(status(store, row))) throw new StubServer.Fail(1, "订单未完成，不能删除");
            return store.table("orders").remove(row);
        });
        server.route("GET", "miniapp/miniappController/cancelOrder", r -> cancel(store, r));
        server.route("GET", "mimiapp/grouparea/cancelOrder", r -> cancel(store, r));
        server.route("GET", "miniapp/miniappController/getOrderDetail/{token}/{orderId}", r -> {
            JsonObject order = found(store, r);
            String code = Util.str(order, "oneBarImage");
            order.addProperty("oneBarImage", code == null || code.isEmpty() ? "" : barcodePng(code));
            return order;
        });
        server.route("GET", "ykqGroupPurchaseUserDiagnosis/getUserOrderDetail/{token}/{orderId}", r -> found(store, r));
        server.route("POST", "order/route/mailInfo", r -> {
            JsonObject parcel = null;
            for (JsonObject order : OrderApi.orders(store, store.requireUser(r)))
                if (r.str("mailNo") != null && r.str("mailNo").equals(Util.str(detail(store, order), "trackingNumber"))) parcel = order;
            if (parcel == null) throw new StubServer.Fail(1, "未查询到物流信息");
            List<JsonObject> steps = store.where("routes", "mailNo", r.str("mailNo"));
            steps.sort((a, b) -> String.valueOf(Util.str(b, "acceptTime")).compareTo(String.valueOf(Util.str(a, "acceptTime"))));
            JsonObject route = new JsonObject();
            route.addProperty("mailNo", r.str("mailNo"));
            route.add("routeInfoRsps", StubServer.GSON.toJsonTree(steps));
            JsonArray routes = new JsonArray();
            routes.add(route);
            JsonObject routeInfo = new JsonObject();
            routeInfo.add("routeResponseRsps", routes);
            JsonObject orderInfo = new JsonObject();
            orderInfo.addProperty("orderAddress", Util.str(parcel, "deliveryAddress"));
            JsonObject reply = new JsonObject();
            reply.add("ykqOrderInfoVo", orderInfo);
            reply.add("ykqOrderRouteInfoVo", routeInfo);
            return reply;
        });
    }

    /** The request's order (orderId) of the request's user, as stored; fails when there is none. */
    private static JsonObject own(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        JsonObject row = store.find("orders", "orderId", r.str("orderId") == null ? r.path("orderId") : r.str("orderId"));
        if (row == null || !Util.str(user, "id").equals(Util.str(row, "userId"))) throw new StubServer.Fail(1, "订单不存在");
        return row;
    }

    /** The request's order as the detail screens read it. */
    private static JsonObject found(Store store, Request r) {
        String id = Util.str(own(store, r), "orderId");
        for (JsonObject order : OrderApi.orders(store, store.requireUser(r)))
            if (id.equals(Util.str(order, "orderId"))) return detail(store, order);
        throw new StubServer.Fail(1, "订单不存在");
    }

    private static int status(Store store, JsonObject row) {
        return (int) Util.num(detail(store, Util.copy(row)), "orderStatus");
    }

    /** Cancels an order still open and not shipped. */
    private static boolean cancel(Store store, Request r) {
        JsonObject row = own(store, r);
        if (!Arrays.asList(1, 2, 10).contains(status(store, row))) throw new StubServer.Fail(1, "订单当前状态不能取消");
        row.addProperty("orderStatus", 4);
        row.addProperty("lastChangeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return true;
    }

    /** Completes an order of OrderApi.orders with its delivery, app status, amounts, times and texts. */
    private static JsonObject detail(Store store, JsonObject order) {
        JsonObject delivery = store.find("deliveries", "orderId", Util.str(order, "orderId"));
        if (delivery != null)
            for (String field : delivery.keySet()) if (!order.has(field)) order.add(field, delivery.get(field));
        String palyType = Util.str(order, "palyType");
        int status = (int) Util.num(order, "orderStatus");
        String parcel = Util.str(order, "trackingNumber");
        if ("3".equals(palyType) && status == 2) order.addProperty("orderStatus", parcel == null || parcel.isEmpty() ? 10 : 11);
        double listPrice = 0, sale = 0;
        for (JsonElement line : Util.array(order, "ykqOrderProductMedicinesEntities")) {
            listPrice += Util.num(line.getAsJsonObject(), "orderMedicinesUtil") * Util.num(line.getAsJsonObject(), "medicinesPrice");
            sale += Util.num(line.getAsJsonObject(), "orderMedicinesUtil") * Util.num(line.getAsJsonObject(), "medicinesSalePrice");
        }
        for (String field : new String[]{"groupPurchasePric", "productPrice", "salePrice"}) order.addProperty(field, round(listPrice));
        for (String field : new String[]{"discountPric", "productDiscountPrice"}) order.addProperty(field, round(listPrice - sale));
        order.addProperty("totalPrice", round(sale - Util.num(order, "couponPric") + Util.num(order, "deliveryPrice")));
        order.add("orderNumber", order.get("batchNumber"));
        order.add("orderUserAddTime", order.get("createDateTime"));
        order.add("drugstoreSign", order.get("drugstoreOrganSign"));
        if (!order.has("oneBarImage")) order.add("oneBarImage", order.get("ticketNumber"));
        if (!order.has("lastChangeTime")) order.add("lastChangeTime", order.get("createDateTime"));
        if (!order.has("verificationTime") && status == 3) order.add("verificationTime", order.get("lastChangeTime"));
        if (!order.has("returnTime") && status == 9) order.add("returnTime", order.get("lastChangeTime"));
        if (!order.has("waitToShopTip")) order.addProperty("waitToShopTip", "请在取药时间前到店出示提货码取药，逾期订单将自动取消");
        long deadline = order.has("remainTime") ? (long) Util.num(order, "remainTime") : store.resetAt + 24 * 3600000L;
        order.addProperty("countDown", status == 1 ? deadline : 0);
        order.addProperty("palyTypeStr", "3".equals(palyType) ? "快递配送" : "2".equals(palyType) ? "药店闪送" : "门店自提");
        order.addProperty("payStr", "1".equals(palyType) ? "到店支付" : "货到付款");
        return order;
    }

    /** A Code 128 (set B) barcode of a text as a Base64 PNG. */
    static String barcodePng(String text) throws Exception {
        StringBuilder widths = new StringBuilder(CODE128.substring(104 * 6, 105 * 6));
        int checksum = 104;
        for (int i = 0; i < text.length(); i++) {
            int value = text.charAt(i) - ' ';
            widths.append(CODE128, value * 6, value * 6 + 6);
            checksum += (i + 1) * value;
        }
        widths.append(CODE128, checksum % 103 * 6, checksum % 103 * 6 + 6).append(CODE128.substring(106 * 6));
        int modules = 20;
        for (char width : widths.toString().toCharArray()) modules += width - '0';
        BufferedImage image = new BufferedImage(modules * 3, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), 120);
        graphics.setColor(Color.BLACK);
        for (int i = 0, x = 30; i < widths.length(); x += (widths.charAt(i++) - '0') * 3)
            if (i % 2 == 0) graphics.fillRect(x, 0, (widths.charAt(i) - '0') * 3, 120);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
