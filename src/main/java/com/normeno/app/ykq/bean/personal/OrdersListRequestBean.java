/*
 * Callers fill this filter and send it, and it has setters only, no getters. orderStatus takes a
 * single status and orderStatuss a list. Both may be set at once, and the class does not check
 * which one wins.
 */
package com.normeno.app.ykq.bean.personal;

import java.util.List;

/**
 * Filter of an order-list request: one status or several, for one user.
 */
public class OrdersListRequestBean {

    private String orderStatus;
    private List<String> orderStatuss;
    private String userId;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatuss(List<String> orderStatuss) {
        this.orderStatuss = orderStatuss;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
