/*
 * Decides from the declared reply type whether to look at the envelope. Each body is parsed once
 * into a JSON tree: a failing code builds a BaseResponseBean by hand, and every other reply goes
 * through Gson for the declared type. The body is closed even when parsing throws.
 */
package com.normeno.lib.data.http.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.normeno.lib.data.protocol.BaseResponseBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigDecimal;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for replies. A BaseResponseBean with a failing code is returned, not thrown; its
 * result is then read as a plain value (whole numbers as Integer), whatever the declared type.
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Computed once per converter, not per reply; true for BaseResponseBean and its
        // subclasses, raw or parameterized.
        boolean envelope = BaseResponseBean.class.isAssignableFrom(TypeToken.get(type).getRawType());
        return body -> {
            try {
                JsonElement json = new JsonParser().parse(body.charStream());
                if (envelope && json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    // A missing code counts as success and falls through to normal Gson parsing.
                    int code = object.has("code") ? object.get("code").getAsInt() : BaseResponseBean.SUCCESS_CODE;
                    if (code != BaseResponseBean.SUCCESS_CODE) {
                        JsonElement msg = object.get("msg");
                        // "result" is preferred when both keys are present.
                        JsonElement result = object.has("result") ? object.get("result") : object.get("data");
                        // Example: {"code":5,"msg":"bad","data":12} becomes a bean with code 5,
                        // msg "bad" and Integer 12.
                        return new BaseResponseBean<>(code, msg == null || msg.isJsonNull() ? null : msg.getAsString(), plain(result));
                    }
                }
                // Success replies, non-object JSON and non-envelope types all take this path.
                return gson.fromJson(json, type);
            } finally {
                // Closing in finally releases the body whether parsing succeeds or throws.
                body.close();
            }
        };
    }

    /**
     * Maps JSON to the simplest Java value: null, Boolean, Integer for whole numbers that fit,
     * Double otherwise, String, or Gson's generic maps and lists for objects and arrays.
     */
    private Object plain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                BigDecimal number = primitive.getAsBigDecimal();
                try {
                    // Example: 12 and 12.0 both give Integer 12. 3000000000 does not fit an int,
                    // and 1.5 has a fraction, so both become Double.
                    return number.intValueExact();
                } catch (ArithmeticException e) {
                    return number.doubleValue();
                }
            }
            return primitive.getAsString();
        }
        return gson.fromJson(element, Object.class);
    }
}
