/*
 * Carries only the batch_number string returned for the confirmed order.
 */
package com.normeno.app.ykq.bean.doctor;

/**
 * Result of confirming a recommended-drug order.
 */
public class RecommendConfirmOrderBean {

    private String batch_number;

    public String getBatch_number() {
        return batch_number;
    }
}
