/*
 * Carries one coupon's fields, mostly strings plus a usability flag, a cash amount and an int id,
 * through paired getters and setters that store and return values unchanged. No setter validates,
 * converts or relates fields, so callers must keep the dates, type and type description consistent
 * themselves.
 */
package com.normeno.app.ykq.bean.home;

public class CouponListBean {

    private String couponDiscountFactorStr;
    private String couponDiscountWay;
    /**
     * Two identifiers sit side by side, this string couponId and the int id, and no accessor reads
     * or updates the other.
     */
    private String couponId;
    /**
     * Defaults to false, so a coupon whose flag is never set reads as unusable through isCanUse.
     */
    private boolean canUse;
    /**
     * Kept as a double with no rounding applied here, and an unset value reads as 0.0.
     */
    private double couponCash;
    /**
     * Start and end dates are plain strings, and nothing here parses them or checks that the start
     * comes before the end.
     */
    private String couponExpiryEndDate;
    private String couponExpiryStartDate;
    private String couponName;
    private String couponType;
    private String couponTypeDesc;
    private String couponUseLimit;
    private int id;

    public String getCouponDiscountFactorStr() {
        return couponDiscountFactorStr;
    }

    public void setCouponDiscountFactorStr(String couponDiscountFactorStr) {
        this.couponDiscountFactorStr = couponDiscountFactorStr;
    }

    public String getCouponDiscountWay() {
        return couponDiscountWay;
    }

    public void setCouponDiscountWay(String couponDiscountWay) {
        this.couponDiscountWay = couponDiscountWay;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public double getCouponCash() {
        return couponCash;
    }

    public void setCouponCash(double couponCash) {
        this.couponCash = couponCash;
    }

    public String getCouponExpiryEndDate() {
        return couponExpiryEndDate;
    }

    public void setCouponExpiryEndDate(String couponExpiryEndDate) {
        this.couponExpiryEndDate = couponExpiryEndDate;
    }

    public String getCouponExpiryStartDate() {
        return couponExpiryStartDate;
    }

    public void setCouponExpiryStartDate(String couponExpiryStartDate) {
        this.couponExpiryStartDate = couponExpiryStartDate;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponTypeDesc() {
        return couponTypeDesc;
    }

    public void setCouponTypeDesc(String couponTypeDesc) {
        this.couponTypeDesc = couponTypeDesc;
    }

    public String getCouponUseLimit() {
        return couponUseLimit;
    }

    public void setCouponUseLimit(String couponUseLimit) {
        this.couponUseLimit = couponUseLimit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
