/*
 * Carries only the batch_number string returned for the placed order.
 */
package com.normeno.app.ykq.bean.finddrug;

/**
 * Result of placing an online order.
 */
public class FindConfirmOrderBean {

    private String batch_number;

    public String getBatch_number() {
        return batch_number;
    }
}
