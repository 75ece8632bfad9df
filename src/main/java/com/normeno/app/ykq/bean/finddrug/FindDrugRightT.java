/*
 * Carries the same couponId and drugStoreId as FindDrugLeftT, plus areaId and goodsName, all as
 * strings behind unchecked accessors.
 */
package com.normeno.app.ykq.bean.finddrug;

public class FindDrugRightT {
    private String couponId;
    private String drugStoreId;
    private String areaId;//--区域id
    /**
     * goodsName is kept exactly as set, with no trimming, so surrounding spaces or an empty string
     * stay as given.
     */
    private String goodsName;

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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

}
