package com.normeno.app.ykq.bean.home;

/**
 * The user's open orders and recommendations on the home page, with the same counters as
 * HomeWaitOrderBean.
 */
public class HomeOrderBean extends HomeWaitOrderBean {
}
