/*
 * Gathers the pop-up's three parts so one reply fills them. No field has a default, so each getter
 * returns null when its part is missing.
 */
package com.normeno.app.ykq.bean.home;

import java.util.List;

/**
 * Home pop-up: a notification, a coupon banner and the coupons on offer.
 */
public class HomeAlertAdvertBean {

    private AlertNotifyBean alertNotify;
    private AdBean couponBanner;
    private List<CouponListBean> couponList;

    public AlertNotifyBean getAlertNotify() {
        return alertNotify;
    }

    public AdBean getCouponBanner() {
        return couponBanner;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }
}
