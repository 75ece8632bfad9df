/*
 * Carries an order id, a drugstore record, stock figures, two flags, a group-purchase item and a
 * batch number, plus a nested order record, all through plain accessors with no checks. The nested
 * YkqGroupPurchaseOrder is a non-static inner class, so each instance is tied to an enclosing
 * OrderDetailBean and is created as outer.new YkqGroupPurchaseOrder().
 */
package com.normeno.app.ykq.bean.group;

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.common.ItemDrugBean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    /**
     * An int here, while the nested record's id is a String.
     */
    private int orderId;
    private DrugStoreInfoBean drugStore;
    private int surplusStock;
    private boolean stockStatus;
    private boolean hasDrugstore;
    /**
     * Read and written through two accessor pairs, isIsCreateGroup/setIsCreateGroup and
     * isCreateGroup/setCreateGroup. Both pairs touch this one field, so a value set through either
     * setter is seen by both getters.
     */
    private boolean isCreateGroup;

    private ItemDrugBean groupPurchases;

    /**
     * Separate from the nested record's batch_number; setting one does not change the other.
     */
    private String batchNumber;

    private YkqGroupPurchaseOrder ykqGroupPurchaseOrder;

    public DrugStoreInfoBean getDrugStore() {
        return drugStore;
    }

    public void setDrugStore(DrugStoreInfoBean drugStore) {
        this.drugStore = drugStore;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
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

    public boolean isIsCreateGroup() {
        return isCreateGroup;
    }

    /**
     * Writes the same field as setCreateGroup.
     */
    public void setIsCreateGroup(boolean createGroup) {
        isCreateGroup = createGroup;
    }

    public boolean isCreateGroup() {
        return isCreateGroup;
    }

    public void setCreateGroup(boolean createGroup) {
        isCreateGroup = createGroup;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public YkqGroupPurchaseOrder getYkqGroupPurchaseOrder() {
        return ykqGroupPurchaseOrder;
    }

    public void setYkqGroupPurchaseOrder(YkqGroupPurchaseOrder ykqGroupPurchaseOrder) {
        this.ykqGroupPurchaseOrder = ykqGroupPurchaseOrder;
    }

    /**
     * Non-static and not Serializable, so every instance keeps a hidden reference to its enclosing
     * OrderDetailBean.
     */
    public class YkqGroupPurchaseOrder {
        private String id;
        private String order_number;
        private String batch_number;
        private String drugstore_id;
        /**
         * A long here, while GroupStatusBean keeps remainTime as a String; converting between them
         * needs an explicit parse or format.
         */
        private long remainTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getBatch_number() {
            return batch_number;
        }

        public void setBatch_number(String batch_number) {
            this.batch_number = batch_number;
        }

        public String getDrugstore_id() {
            return drugstore_id;
        }

        public void setDrugstore_id(String drugstore_id) {
            this.drugstore_id = drugstore_id;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }
}
