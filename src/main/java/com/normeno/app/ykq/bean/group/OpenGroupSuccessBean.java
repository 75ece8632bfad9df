/*
 * Carries only the batch number the service returns for a newly opened group.
 */
package com.normeno.app.ykq.bean.group;

/**
 * Result of opening a group order.
 */
public class OpenGroupSuccessBean {

    private String batchNumber;

    public String getBatchNumber() {
        return batchNumber;
    }
}
