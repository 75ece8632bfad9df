// A stand-in server for the app's HTTP API, for runs and tests on this machine: SMS codes, login, binding a phone
// and completing the user's identity.
package com.normeno.stub.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/** Codes are not texted: they are kept in table smsCodes {phone, code, sentAt}, where tests read them. */
final class AccountApi implements Area {
    private static final long CODE_VALID_MS = 5 * 60 * 1000;
    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-users.json");
        server.route("GET", "miniapp/usermanager/sendShortMessage/{phone}", r -> sendCode(store, r.path("phone"), 6));
        server.route("GET", "mimiapp/grouppurchaseuser/sendVerificationCode/{phone}", r -> sendCode(store, r.path("phone"), 4));
        server.route("GET", "miniapp/bindPhoneController/sendVerifier", r -> {
            store.requireUser(r);
            return sendCode(store, r.str("phone"), 4);
        });
        server.route("GET", "miniapp/bindPhoneController/bingAppUserPhone", r -> bindPhone(store, r));
        server.route("POST", "mimiapp/grouppurchaseuser/perfectUserInfo", r -> perfectUserInfo(store, r));
        server.route("POST", "miniapp/usermanager/userRegistryAndLogin", r -> {
            String phone = r.str("userPhone");
            checkCode(store, phone, r.str("shortVerificationCode"));
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) user = newUser(store, phone);
            return login(user);
        });
        server.route("POST", "miniapp/usermanager/weChatUserVerificationLogin", r -> weChatLogin(store, r));
    }

    private Object sendCode(Store store, String phone, int digits) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new StubServer.Fail(1, "请输入正确的手机号");
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))));
        sms.addProperty("sentAt", System.currentTimeMillis());
        store.insert("smsCodes", sms);
        return "验证码已发送";
    }

    /** The last code sent to the phone must match and be fresh; it is used up by a match. */
    static void checkCode(Store store, String phone, String code) {
        store.table("smsCodes").removeAll(verifyCode(store, phone, code));
    }

    /** The codes sent to the phone, when the last one matches and is fresh; nothing is used up. */
    private static List<JsonObject> verifyCode(Store store, String phone, String code) {
        List<JsonObject> sent = store.where("smsCodes", "phone", phone);
        if (phone == null || sent.isEmpty()) throw new StubServer.Fail(1, "请先获取验证码");
        JsonObject last = sent.get(sent.size() - 1);
        if (!Util.str(last, "code").equals(code)) throw new StubServer.Fail(1, "验证码错误");
        if (System.currentTimeMillis() - Util.num(last, "sentAt") > CODE_VALID_MS) throw new StubServer.Fail(1, "验证码已过期，请重新获取");
        return sent;
    }

    /**
     * Binds the phone to the logged-in user. A phone held by another account is taken over only with merge=true
     * (otherwise code 4, and the code stays valid for the merge).
     */
    private static JsonObject bindPhone(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        String phone = r.str("phone");
        List<JsonObject> sent = verifyCode(store, phone, r.str("validateCode"));
        JsonObject holder = store.find("users", "phone", phone);
        if (holder != null && holder != user) {
            if (!"true".equals(r.str("merge"))) throw new StubServer.Fail(4, "该手机号已存在账号，是否进行合并？");
            holder.addProperty("phone", "");
        }
        store.table("smsCodes").removeAll(sent);
        user.addProperty("phone", phone);
        user.addProperty("isNoBing", "1");
        return user;
    }

    /** Name and 18-character ID card of the logged-in user; with a phone, its code (4 digits) is checked and the phone kept. */
    private static boolean perfectUserInfo(Store store, Request r) {
        JsonObject user = store.requireUser(r);
        String name = r.str("name");
        String identCard = r.str("identCard");
        String phone = r.str("phone");
        if (name == null) throw new StubServer.Fail(1, "请输入姓名");
        if (identCard == null || !identCard.matches("\\d{17}[\\dXx]")) throw new StubServer.Fail(1, "请输入正确的身份证号");
        if (phone != null) {
            checkCode(store, phone, r.str("shortVerificationCode"));
            user.addProperty("phone", phone);
        }
        user.addProperty("name", name);
        user.addProperty("identCard", identCard);
        return true;
    }

    private static JsonObject newUser(Store store, String phone) {
        String id = String.valueOf(store.nextId("users", "id"));
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone == null ? "" : phone);
        user.addProperty("name", "");
        user.addProperty("nick_name", phone == null ? "微信用户" : "用户" + phone.substring(phone.length() - 4));
        user.addProperty("head_portrait", StubServer.SERVER + "/static/avatar.png");
        user.addProperty("easeMoUserId", "ykq_user_" + id);
        user.addProperty("easeMoUserPassword", "ykq" + id);
        user.addProperty("isNoBing", phone == null ? "0" : "1");
        user.addProperty("demonstrationUser", "");
        user.addProperty("userIsCanary", false);
        user.addProperty("canaryVersion", "");
        user.addProperty("unionId", "");
        user.addProperty("openId", "");
        return store.insert("users", user);
    }

    /** A login hands out a new token; the user's earlier token stops working. */
    private static JsonObject login(JsonObject user) {
        user.addProperty("userToken", UUID.randomUUID().toString().replace("-", ""));
        return user;
    }

    /**
     * Without a logged-in token: login by unionId (a new user when unknown). With one: that user is refreshed, and a
     * unionId held by another account is taken over only with merge=true (otherwise code 4).
     */
    private static JsonObject weChatLogin(Store store, Request r) {
        JsonObject current = store.user(r.token());
        String unionId = r.str("unionId");
        if (current != null) {
            if (unionId == null || unionId.equals(Util.str(current, "unionId"))) return current;
            JsonObject holder = store.find("users", "unionId", unionId);
            if (holder != null && !"true".equals(r.str("merge"))) throw new StubServer.Fail(4, "该微信已存在账号，是否进行合并？");
            if (holder != null) holder.addProperty("unionId", "");
            current.addProperty("unionId", unionId);
            current.addProperty("openId", r.str("openId"));
            return current;
        }
        if (unionId == null) throw new StubServer.Fail(1, "微信授权失败");
        JsonObject user = store.find("users", "unionId", unionId);
        if (user == null) {
            user = newUser(store, null);
            user.addProperty("unionId", unionId);
            user.addProperty("openId", r.str("openId"));
            if (r.str("nickName") != null) user.addProperty("nick_name", r.str("nickName"));
            if (r.str("headPortrait") != null) user.addProperty("head_portrait", r.str("headPortrait"));
        }
        return login(user);
    }
}
