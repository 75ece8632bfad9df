/*
 * Prebuilds full endpoint URLs by appending fixed paths to ApiUrl.BASE_URL, once when the class
 * loads and again each time ApiUrl.setEnvir calls init. The fields are plain mutable statics, so a
 * caller that copied a value before an environment switch keeps the old host.
 */
package com.normeno.app.ykq.api;

/**
 * Full URLs of the calls that take their address whole (Retrofit @Url); callers append token, ids
 * or a query. They follow ApiUrl.BASE_URL.
 */
public class ApiEndpoints {

    public static String SEND_CODE_URL;
    public static String verificationCodeUrl;
    public static String ORDER_DETAIL_URL;
    public static String userOrderDetailUrl;
    public static String useAllMedicinesRecommendUrl;
    public static String useMedicinesOrdersUrl;
    public static String pullCouponUrl;

    static {
        init();
    }

    static void init() {
        // Read once into a local, so all seven URLs built in this call share the same base.
        String base = ApiUrl.BASE_URL;
        // Paths ending in a slash expect the caller to append a path segment; pullCouponUrl has no
        // trailing slash.
        SEND_CODE_URL = base + "miniapp/usermanager/sendShortMessage/";
        verificationCodeUrl = base + "mimiapp/grouppurchaseuser/sendVerificationCode/";
        ORDER_DETAIL_URL = base + "miniapp/miniappController/getOrderDetail/";
        userOrderDetailUrl = base + "ykqGroupPurchaseUserDiagnosis/getUserOrderDetail/";
        useAllMedicinesRecommendUrl = base + "mimiapp/grouppurchaseuser/getUseAllMedicinesRecommend/";
        useMedicinesOrdersUrl = base + "mimiapp/grouppurchaseuser/getUseMedicinesOrders/";
        pullCouponUrl = base + "couponController/pullGroupPurchaseCoupon";
    }
}
