/*
 * Holds one page of the user's order list: paging counters sit beside a DataBean whose list
 * carries one UserOrdersVoListBean per order. Each order in turn carries a list of joined users'
 * head portraits and a list of ordered products. Reading goes from getData to getUserOrdersVoList
 * and then to the fields of each order. All classes are plain mutable holders; the paging numbers
 * and list sizes are set separately, and nothing here checks that they agree.
 */
package com.normeno.app.ykq.bean.personal;

import java.io.Serializable;
import java.util.List;

public class PersonalOrderListBean implements Serializable {

    /**
     * Null until set, so a reader must check it before calling getUserOrdersVoList.
     */
    private DataBean data;
    /**
     * pageCount is stored as given and not derived from recordCount and pageSize; a caller
     * computing it by ceiling division gets 5 for 45 records at 10 per page.
     */
    private int pageNum;
    private int pageSize;
    private int recordCount;
    private int pageCount;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * A static nested class, so it can be created without an enclosing PersonalOrderListBean.
     */
    public static class DataBean {
        /**
         * Null until set, and it may also be set empty, so a reader must handle both cases before
         * iterating.
         */
        private List<UserOrdersVoListBean> userOrdersVoList;

        public List<UserOrdersVoListBean> getUserOrdersVoList() {
            return userOrdersVoList;
        }

        public void setUserOrdersVoList(List<UserOrdersVoListBean> userOrdersVoList) {
            this.userOrdersVoList = userOrdersVoList;
        }

        /**
         * Describes one order row in the list, with fewer fields than MyOrderDetailBean; it shares
         * that bean's product element type and adds the joined users.
         */
        public static class UserOrdersVoListBean {

            /**
             * Unset int fields such as orderId, orderStatus and groupPurchaseId read as 0.
             */
            private int orderId;
            private String batchNumber;
            private String orderType;
            /**
             * A raw int status code; this row has no text form of it, unlike orderStatusStr in the
             * detail bean.
             */
            private int orderStatus;
            /**
             * Drugstore name, phone, address and coordinates are held per row, and the coordinates
             * default to 0.0 when unset.
             */
            private String drugstoreName;
            private String drugstoreTel;
            private String drugstoreAddress;
            private double drugstoreLng;
            private double drugstoreLat;
            /**
             * An int flag passed through unchanged, with no boolean mapping here.
             */
            private int isMedicare;
            private String productSpec;
            /**
             * A double, so decimal prices can carry binary rounding and are best rounded before
             * display.
             */
            private double groupGurchasePrice;
            /**
             * Typed as Object, as in the detail bean, so a reader checks its runtime type before
             * casting.
             */
            private Object ticketNumber;
            private String orderHeadImg;
            private String deliveryTime;
            /**
             * A stored long, not a ticking timer; it changes only through setCountDown.
             */
            private long countDown;
            /**
             * peopleNumber and missingPeople are set independently, and no rule here keeps missing
             * people at or below the group size.
             */
            private int peopleNumber;
            private int missingPeople;
            /**
             * Held as set, not summed from the product list.
             */
            private double totalPrice;
            private int groupPurchaseId;
            private String shareTitle;//左边上文字
            private String inviteDate;//右边下日期
            /**
             * Unlike the int palyType of MyOrderDetailBean, this one is a String taking the text
             * values named here, so the two cannot be compared directly.
             */
            private String palyType;//地址类型：送货地址:deliveryAddress|自提药店:selfLiftingDrugstore
            /**
             * Null until set; each entry holds only a head portrait string.
             */
            private List<JoinOrderUserListBean> joinOrderUserList;
            /**
             * Uses the same element type as MyOrderDetailBean's product list, and is null until
             * set.
             */
            private List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getDrugstoreName() {
                return drugstoreName;
            }

            public void setDrugstoreName(String drugstoreName) {
                this.drugstoreName = drugstoreName;
            }

            public String getDrugstoreTel() {
                return drugstoreTel;
            }

            public void setDrugstoreTel(String drugstoreTel) {
                this.drugstoreTel = drugstoreTel;
            }

            public String getDrugstoreAddress() {
                return drugstoreAddress;
            }

            public void setDrugstoreAddress(String drugstoreAddress) {
                this.drugstoreAddress = drugstoreAddress;
            }

            public double getDrugstoreLng() {
                return drugstoreLng;
            }

            public void setDrugstoreLng(double drugstoreLng) {
                this.drugstoreLng = drugstoreLng;
            }

            public double getDrugstoreLat() {
                return drugstoreLat;
            }

            public void setDrugstoreLat(double drugstoreLat) {
                this.drugstoreLat = drugstoreLat;
            }

            public int getIsMedicare() {
                return isMedicare;
            }

            public void setIsMedicare(int isMedicare) {
                this.isMedicare = isMedicare;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public void setProductSpec(String productSpec) {
                this.productSpec = productSpec;
            }

            public double getGroupGurchasePrice() {
                return groupGurchasePrice;
            }

            public void setGroupGurchasePrice(double groupGurchasePrice) {
                this.groupGurchasePrice = groupGurchasePrice;
            }

            public Object getTicketNumber() {
                return ticketNumber;
            }

            public void setTicketNumber(Object ticketNumber) {
                this.ticketNumber = ticketNumber;
            }

            public String getOrderHeadImg() {
                return orderHeadImg;
            }

            public void setOrderHeadImg(String orderHeadImg) {
                this.orderHeadImg = orderHeadImg;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public int getPeopleNumber() {
                return peopleNumber;
            }

            public void setPeopleNumber(int peopleNumber) {
                this.peopleNumber = peopleNumber;
            }

            public int getMissingPeople() {
                return missingPeople;
            }

            public void setMissingPeople(int missingPeople) {
                this.missingPeople = missingPeople;
            }

            public long getCountDown() {
                return countDown;
            }

            public void setCountDown(long countDown) {
                this.countDown = countDown;
            }

            /**
             * Returns the stored list itself, so edits made through it change this row.
             */
            public List<UserOrdersVoListBean.JoinOrderUserListBean> getJoinOrderUserList() {
                return joinOrderUserList;
            }

            public void setJoinOrderUserList(List<UserOrdersVoListBean.JoinOrderUserListBean> joinOrderUserList) {
                this.joinOrderUserList = joinOrderUserList;
            }

            public List<YkqOrderProductMedicinesEntity> getYkqOrderProductMedicinesEntities() {
                return ykqOrderProductMedicinesEntities;
            }

            public void setYkqOrderProductMedicinesEntities(List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities) {
                this.ykqOrderProductMedicinesEntities = ykqOrderProductMedicinesEntities;
            }

            public int getGroupPurchaseId() {
                return groupPurchaseId;
            }

            public void setGroupPurchaseId(int groupPurchaseId) {
                this.groupPurchaseId = groupPurchaseId;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getInviteDate() {
                return inviteDate;
            }

            public void setInviteDate(String inviteDate) {
                this.inviteDate = inviteDate;
            }

            public String getPalyType() {
                return palyType;
            }

            public void setPalyType(String palyType) {
                this.palyType = palyType;
            }

            /**
             * A static nested holder for one joined user's head portrait, a String that is null
             * until set; the field name keeps its underscore, so its accessors do too.
             */
            public static class JoinOrderUserListBean {

                private String head_portrait;

                public String getHead_portrait() {
                    return head_portrait;
                }

                public void setHead_portrait(String head_portrait) {
                    this.head_portrait = head_portrait;
                }
            }
        }
    }
}
