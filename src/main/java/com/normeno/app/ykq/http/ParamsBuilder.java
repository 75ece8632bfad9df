/*
 * Wraps one RequestParams builder. put forwards each pair to addParam and returns this, so calls
 * can be chained. build hands back whatever getParams returns and adds nothing of its own.
 */
package com.normeno.app.ykq.http;

import com.normeno.app.ykq.network.RequestParams;

import java.util.Map;

/**
 * Fluent request parameters; same rules and common parameters as RequestParams' builder.
 */
public class ParamsBuilder {

    private final RequestParams.RequestParamsBuilder builder = RequestParams.newBuilder();

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public ParamsBuilder put(String key, Object value) {
        builder.addParam(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return builder.getParams();
    }
}
