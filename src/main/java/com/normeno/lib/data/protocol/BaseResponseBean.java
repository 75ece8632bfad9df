/*
 * Holds a decoded reply. Gson fills the fields through the no-argument constructor, and the
 * three-argument one builds a failure reply by hand. isSuccess looks only at code, so a success
 * may still carry a null result.
 */
package com.normeno.lib.data.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server reply: {"code": 0, "msg": "...", "result": ...}. Code 0 is success.
 */
public class BaseResponseBean<T> {

    public static final int SUCCESS_CODE = 0;

    private int code;

    private String msg;

    @SerializedName(value = "result", alternate = {"data"})
    private T result;

    public BaseResponseBean() {
    }

    public BaseResponseBean(int code, String msg, T result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
