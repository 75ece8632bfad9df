/*
 * Splits a coupon reply in two. count gives the totals for unused, used and expired coupons.
 * coupons holds one page of coupons in a single state. Each Data_ keeps amounts, thresholds and
 * dates as strings, so whoever shows them must parse them. Only couponTandF is a boolean.
 */
package com.normeno.app.ykq.bean.personal;

import java.util.List;

/**
 * The user's coupons of one state, with the counts of every state.
 */
public class MyDiscountCouponRequestBean {

    private Count count;
    private Coupons coupons;

    public Count getCount() {
        return count;
    }

    public Coupons getCoupons() {
        return coupons;
    }

    /**
     * How many coupons the user has in each state.
     */
    public static class Count {

        /**
         * The counts are ints, so a state the reply omits reads as 0.
         */
        private int noUseCount;
        private int usedCount;
        private int expiredCount;

        public int getNoUseCount() {
            return noUseCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public int getExpiredCount() {
            return expiredCount;
        }
    }

    /**
     * One page of coupons.
     */
    public static class Coupons {

        private List<Data_> list;
        /**
         * total counts the requested state's coupons across all pages, while list has only this
         * page.
         */
        private int total;

        public List<Data_> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * One coupon of the user.
     */
    public static class Data_ {

        private String couponId;
        private String couponName;
        private String couponType;
        private String couponDiscountWay;//"2" = discount
        private String couponDiscountFactorStr;
        private String couponCash;
        private String couponUseLimit;//"0.0" = no threshold
        /**
         * The start date, couponUseDateStr and the end date are three separate strings; this class
         * fixes no format for them.
         */
        private String couponUseStartDate;
        private String couponUseDateStr;
        private String couponUseEndDate;
        private boolean couponTandF;//usable now

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponDiscountWay() {
            return couponDiscountWay;
        }

        public String getCouponDiscountFactorStr() {
            return couponDiscountFactorStr;
        }

        public String getCouponCash() {
            return couponCash;
        }

        public String getCouponUseLimit() {
            return couponUseLimit;
        }

        public String getCouponUseStartDate() {
            return couponUseStartDate;
        }

        public String getCouponUseDateStr() {
            return couponUseDateStr;
        }

        public String getCouponUseEndDate() {
            return couponUseEndDate;
        }

        public boolean isCouponTandF() {
            return couponTandF;
        }
    }
}
