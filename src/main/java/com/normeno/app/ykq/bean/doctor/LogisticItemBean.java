/*
 * Holds a route step's status code, remark and time as strings, exactly as received. acceptTime is
 * not parsed here, so sorting or comparing by time needs parsing by the reader.
 */
package com.normeno.app.ykq.bean.doctor;

/**
 * One step of a courier route.
 */
public class LogisticItemBean {

    private String opcode;//"80" or "607" = signed
    private String remark;
    private String acceptTime;

    public String getOpcode() {
        return opcode;
    }

    public String getRemark() {
        return remark;
    }

    public String getAcceptTime() {
        return acceptTime;
    }
}
