// A stand-in server for the app's HTTP API, for runs and tests on this machine: version check and usage log.
package com.normeno.stub.server;

import com.google.gson.JsonObject;

final class AppApi implements Area {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.seed("seed-app.json");
        // The newest version of the app type; forceUpdate when any version newer than the caller's forces it.
        server.route("POST", "miniapp/appversionmanager/checkversion", r -> {
            String appType = r.str("appType") == null ? "ANDROID" : r.str("appType");
            int installed = r.integer(0, "versionCode");
            JsonObject latest = null;
            boolean force = false;
            for (JsonObject version : store.where("appVersions", "appType", appType)) {
                if (latest == null || Util.num(version, "appVersionCode") > Util.num(latest, "appVersionCode")) latest = version;
                force |= Util.num(version, "appVersionCode") > installed && "true".equals(Util.str(version, "forceUpdate"));
            }
            if (latest == null) throw new StubServer.Fail(1, "暂无版本信息");
            JsonObject reply = Util.copy(latest);
            reply.addProperty("forceUpdate", force);
            return reply;
        });
        server.route("POST", "miniapp/usermanager/saveUserLog", r -> {
            JsonObject log = new JsonObject();
            log.addProperty("userId", Util.str(store.requireUser(r), "id"));
            log.addProperty("appType", r.str("appType"));
            log.addProperty("time", System.currentTimeMillis());
            store.insert("userLogs", log);
            return true;
        });
    }
}
