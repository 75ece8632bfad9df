/*
 * Carries a couponId and a drugStoreId as strings; each is stored and returned by plain accessors
 * with no checks.
 */
package com.normeno.app.ykq.bean.finddrug;

//找药Bean左侧数据
public class FindDrugLeftT {
    private String couponId;
    private String drugStoreId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDrugStoreId() {
        return drugStoreId;
    }

    public void setDrugStoreId(String drugStoreId) {
        this.drugStoreId = drugStoreId;
    }
}
