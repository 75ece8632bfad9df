/*
 * Exposes only the order's delivery address string.
 */
package com.normeno.app.ykq.bean.doctor;

/**
 * The order a courier route belongs to.
 */
public class LogisticOrderBean {

    private String orderAddress;

    public String getOrderAddress() {
        return orderAddress;
    }
}
