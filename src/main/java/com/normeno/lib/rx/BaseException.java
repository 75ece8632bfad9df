/*
 * Carries a failed reply's code and optional result next to the message, so an error handler can
 * branch on the code. It is unchecked, so stream operators can raise it.
 */
package com.normeno.lib.rx;

/**
 * A reply whose code is not success (or which carried no result); getMessage() is the server's msg.
 */
public class BaseException extends RuntimeException {

    private final int code;

    private final Object result;

    public BaseException(int code, String msg) {
        this(code, msg, null);
    }

    public BaseException(int code, String msg, Object result) {
        super(msg);
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public Object getResult() {
        return result;
    }
}
