/*
 * Bundles a drugstore record, a stock count, a stock flag, a drugstore-present flag, one
 * group-purchase item and a coupon list into a Serializable holder. Its getters and setters read
 * and write each field unchanged.
 */
package com.normeno.app.ykq.bean.group;

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.common.ItemDrugBean;

import java.io.Serializable;
import java.util.List;

public class MedicineDetailBean implements Serializable {

    private DrugStoreInfoBean drugStore;
    /**
     * subStock and stockStatus are separate fields; setting the count does not change the flag.
     */
    private int subStock;
    private boolean stockStatus;
    private boolean hasDrugstore;

    private ItemDrugBean groupPurchases;
    /**
     * Null until setCoupons is called; callers must handle null as well as an empty list.
     */
    private List<CouponBean> coupons;

    public DrugStoreInfoBean getDrugStore() {
        return drugStore;
    }

    public void setDrugStore(DrugStoreInfoBean drugStore) {
        this.drugStore = drugStore;
    }

    public int getSubStock() {
        return subStock;
    }

    public void setSubStock(int subStock) {
        this.subStock = subStock;
    }

    public boolean isStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(boolean stockStatus) {
        this.stockStatus = stockStatus;
    }

    public boolean isHasDrugstore() {
        return hasDrugstore;
    }

    public void setHasDrugstore(boolean hasDrugstore) {
        this.hasDrugstore = hasDrugstore;
    }

    public ItemDrugBean getGroupPurchases() {
        return groupPurchases;
    }

    public void setGroupPurchases(ItemDrugBean groupPurchases) {
        this.groupPurchases = groupPurchases;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }
}
