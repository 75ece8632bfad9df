/*
 * Groups coupon type and status codes as String constants in two nested holder classes; the outer
 * class has no fields, and a constant's name need not match its value.
 */
package com.normeno.app.ykq.bean.personal;

public class DiscountCouponBean {
    public static class Type{
        public static final String NEWPEOPLE="NEWPEOPLE";//新人专享
        public static final String GOODS="GOODS";//商品抵用
        public static final String CURRENCY="CURRENCY";//通用券
    }
    public static class Status{
        public static final String ALREADY_USED="ALREADYUSED";//已使用
        public static final String UN_USER="NOTUSED";//未使用
        public static final String EXPIRED="EXPIRED";//已过期
    }
}
