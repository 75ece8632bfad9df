/*
 * Both fields are strings, so code is compared as text with the value in the class comment, not as
 * a number.
 */
package com.normeno.app.ykq.bean.search;

/**
 * Whether a medicine can be bought at a store; code "0" = yes, otherwise msg tells why.
 */
public class DrugStatusBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
