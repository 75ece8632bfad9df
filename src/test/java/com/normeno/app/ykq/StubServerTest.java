/*
 * Checks the stub server through LocalServer against its seed data, and setUp resets every table
 * before each test, so inserts and logins never carry into the next test. The tests pin seed facts
 * (user 10001, three users, six stores in 330100) and reply codes: 0 for success, 1 for a refused
 * request or unknown path, 2 for an expired token.
 */
package com.normeno.app.ykq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

public class StubServerTest {
    /**
     * Shared query text for location requests; the expected store order depends on these
     * coordinates.
     */
    private static final String LAT_LNG = "lat=30.2772&lng=120.1628";

    @Before
    public void setUp() {
        LocalServer.start();
        LocalServer.reset();
    }

    private static JsonObject result(JsonObject reply) {
        // The whole reply serves as the assertion message, so a failure prints the server's msg.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.getAsJsonObject("result");
    }

    @Test
    public void loginWithTheSentCodeGivesANewToken() {
        String login = "miniapp/usermanager/userRegistryAndLogin";
        // No code has been sent yet, so this login is refused with code 1.
        assertEquals(1, LocalServer.call("POST", login, "{\"userPhone\":\"13800138000\",\"shortVerificationCode\":\"000000\"}").get("code").getAsInt());
        assertEquals(0, LocalServer.call("GET", "miniapp/usermanager/sendShortMessage/13800138000", null).get("code").getAsInt());
        String code = LocalServer.lastSmsCode("13800138000");
        JsonObject user = result(LocalServer.call("POST", login, "{\"userPhone\":\"13800138000\",\"shortVerificationCode\":\"" + code + "\"}"));
        // 13800138000 is seed user 10001, so login returns the existing user instead of
        // registering a new one.
        assertEquals("10001", user.get("id").getAsString());
        String token = user.get("userToken").getAsString();
        assertNotEquals("seed-token-10001", token);
        // The old token is gone (code 2 = login expired); the new one reaches the user's counts.
        assertEquals(2, LocalServer.call("GET", "miniapp/miniappController/getPersonalOrderNum/seed-token-10001", null).get("code").getAsInt());
        JsonObject counts = result(LocalServer.call("GET", "miniapp/miniappController/getPersonalOrderNum/" + token, null));
        // Comparing toString output pins both the counts and their key order.
        assertEquals("{\"unfinishGroup\":2,\"unfinishDrugstore\":1,\"deliveryOrder\":1,\"finishOrder\":1,\"hasFollow\":3}", counts.toString());
        // A code works once.
        assertEquals(1, LocalServer.call("POST", login, "{\"userPhone\":\"13800138000\",\"shortVerificationCode\":\"" + code + "\"}").get("code").getAsInt());
    }

    @Test
    public void newPhoneRegistersAndResetForgetsIt() {
        // A phone not in the seed registers as the next id, 10004, after the three seed users.
        assertEquals("10004", LocalServer.login("13700137000").get("id").getAsString());
        assertEquals(4, LocalServer.table("users").size());
        LocalServer.reset();
        assertEquals(3, LocalServer.table("users").size());
    }

    @Test
    public void homeTasksComeFromTheUsersState() {
        JsonObject home = result(LocalServer.call("GET", "/miniapp/miniappController/getUserOrdersAndMedicinesRecommend/seed-token-10001", null));
        assertEquals(6, home.getAsJsonArray("userOrderList").size());
        assertEquals(2, home.get("recommendDrugCount").getAsInt());
        JsonObject online = home.getAsJsonArray("userOrderList").get(3).getAsJsonObject();
        // Joining four fields into one string checks the fourth task's id, store, price and item
        // count in a single assertion.
        assertEquals("70003 惠康大药房（武林店） 46.8 3", online.get("id").getAsString() + " " + online.get("drugstoreName").getAsString()
                + " " + online.get("totalPrice").getAsDouble() + " " + online.get("medicinesCount").getAsString());
    }

    @Test
    public void drugstoresArePagedByDistance() {
        String path = "/miniapp/miniappController/getNearbyDrugStoreList?cityCode=330100&pageSize=4&" + LAT_LNG;
        JsonObject first = result(LocalServer.call("GET", path + "&pageNo=1", null));
        JsonObject second = result(LocalServer.call("GET", path + "&pageNo=2", null));
        // pageSize 4 over 6 stores: page 1 holds 4, page 2 the remaining 2, and totalSize counts
        // all 6.
        assertEquals(6, first.get("totalSize").getAsInt());
        assertEquals(4, first.getAsJsonArray("list").size());
        assertEquals(2, second.getAsJsonArray("list").size());
        // 276 is the store nearest LAT_LNG, and 281 is the sixth overall, so the order carries
        // across pages.
        assertEquals(276, first.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(281, second.getAsJsonArray("list").get(1).getAsJsonObject().get("id").getAsInt());
        // cityCode now appears twice, and the expected 0 means the server takes the later value,
        // 310100, which has no stores.
        assertEquals(0, result(LocalServer.call("GET", path + "&pageNo=1&cityCode=310100", null)).get("totalSize").getAsInt());
    }

    @Test
    public void doctorsAndDepartmentsFollowTheParameters() {
        JsonObject internists = result(LocalServer.call("GET", "/miniapp/doctorController/getNearbyDoctorList?officeId=1&pageNo=1&pageSize=3&" + LAT_LNG, null));
        // officeId 1 matches two doctors, fewer than pageSize 3, so totalNumber is 2.
        assertEquals(2, internists.get("totalNumber").getAsInt());
        // A form body and JSON text under a form content type give the same answer; 眼科 has no doctor.
        String form = LocalServer.call("POST", "/miniapp/doctorController/getDeptList", "latitude=30.2772&longitude=120.1628").toString();
        // latitude/longitude as a form and lat/lng as JSON must produce identical replies.
        assertEquals(form, LocalServer.call("POST", "/miniapp/doctorController/getDeptList", "{\"lat\":30.2772,\"lng\":120.1628}").toString());
        assertTrue(form.contains("中医科") && !form.contains("眼科"));
        JsonArray news = result(LocalServer.call("POST", "/miniapp/ykqContent/getYkqContentPageByType", "contentTypeId=2&pageNo=1&pageSize=10")).getAsJsonArray("list");
        assertEquals(2, news.size());
    }

    @Test
    public void versionCheckAndUnknownPaths() {
        // The route ends in %20, an encoded space, and the test expects it to succeed.
        String check = "miniapp/appversionmanager/checkversion%20";
        JsonObject latest = result(LocalServer.call("POST", check, "{\"appType\":\"ANDROID\",\"versionCode\":240}"));
        assertEquals(245, latest.get("appVersionCode").getAsInt());
        assertEquals(false, latest.get("forceUpdate").getAsBoolean());
        JsonObject forced = new JsonObject();
        forced.addProperty("appType", "ANDROID");
        forced.addProperty("appVersionCode", 250);
        forced.addProperty("forceUpdate", true);
        // After forced version 250 is inserted, the same request from 240 reports forceUpdate
        // true.
        LocalServer.insert("appVersions", forced);
        assertEquals(true, result(LocalServer.call("POST", check, "{\"appType\":\"ANDROID\",\"versionCode\":240}")).get("forceUpdate").getAsBoolean());
        // An unknown path answers with an envelope holding code 1, not an HTTP error, which would
        // make call throw.
        assertEquals(1, LocalServer.call("GET", "/no/such/path", null).get("code").getAsInt());
    }
}
