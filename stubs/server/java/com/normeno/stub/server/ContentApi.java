// A stand-in server for the app's HTTP API, for runs and tests on this machine: an article's read/praise/share counters.
package com.normeno.stub.server;

import com.google.gson.JsonObject;

final class ContentApi implements Area {
    /** numberType 0, 1, 2 in order. */
    private static final String[] COUNTERS = {"readCount", "praiseCount", "shareCount"};

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.route("POST", "miniapp/ykqContentNumber/modifyYkqContentNum", r -> {
            JsonObject content = store.find("contents", "contentId", r.str("contentId"));
            if (content == null) throw new StubServer.Fail(1, "内容不存在");
            int type = r.integer(-1, "numberType");
            if (type < 0 || type >= COUNTERS.length) throw new StubServer.Fail(1, "计数类型有误");
            content.addProperty(COUNTERS[type], (long) Util.num(content, COUNTERS[type]) + 1);
            return true;
        });
    }
}
