/*
 * Builds one endpoint URL from ApiUrl.BASE_URL when the class loads. ApiUrl.setEnvir calls init
 * again, so the URL follows an environment change.
 */
package com.normeno.app.ykq.api;

/**
 * Full URL of the group-buy coupon list (Retrofit @Url); the caller appends the query.
 */
public class ApiConstants {

    public static String findCouponListUrl;

    static {
        init();
    }

    static void init() {
        findCouponListUrl = ApiUrl.BASE_URL + "couponController/findGroupPurchaseCouponList";
    }
}
