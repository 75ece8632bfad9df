/*
 * Holds the full detail of one user order as a flat, Serializable set of mutable fields: prices,
 * payment and order codes, the drugstore's contact data and coordinates, group-purchase figures,
 * delivery data and the list of ordered products. Every field has a plain getter and setter that
 * stores or returns the value unchanged. No method computes, checks or links one field to another,
 * so totals, status text and counters must be filled consistently by whoever sets them. Unset
 * numbers read as zero and unset objects as null.
 */
package com.normeno.app.ykq.bean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 查询我的订单详情-我的订单详情
 */

public class MyOrderDetailBean implements Serializable {

    /**
     * Prices are doubles, so sums of several prices can show binary rounding; for example 0.1 plus
     * 0.2 gives 0.30000000000000004, so round or format before display.
     */
    private double salePrice;
    private double discountPric;
    private double productPrice;
    private double productDiscountPrice;
    /**
     * An int code whose meanings are not listed here; palyTypeStr is a separate text field, and
     * setting one leaves the other unchanged.
     */
    private int palyType;
    private String remark;
    private String returnTime;
    private String orderNumber;
    private String batchNumber;
    /**
     * Reads as 0 when unset, which cannot be told apart from a real id of 0.
     */
    private int groupPurchaseId;
    private double groupPurchasePric;
    /**
     * Not computed from salePrice, the discounts, the coupon or the delivery fee; it holds only
     * what was last set.
     */
    private double totalPrice;
    private String orderType;
    /**
     * An unset bean reads as status 0, the pending-payment code in the list, so 0 alone does not
     * prove a real order state. orderStatusStr is kept separately and is not updated by
     * setOrderStatus.
     */
    private int orderStatus;//"0:(待支付)|6:(已支付)|5:(待成团/待参团)|10:(待配送)|20:(待收货)|30:(已完成)" + "|-1:(交易关闭/拼团失败)|-2(退款中)|-3(已退款)"
    private int userId;
    private String drugstoreName;
    private int drugStoreId;
    private String drugstoreTel;
    private String drugstoreAddress;
    /**
     * Longitude and latitude each default to 0.0, so an order without store coordinates points at
     * 0,0 unless the caller checks.
     */
    private double drugstoreLng;
    private double drugstoreLat;
    /**
     * Stored as an int, not a boolean, so any value set passes through unchanged.
     */
    private int isMedicare;
    private String productSpec;
    /**
     * peopleNumber and missingPeople are independent ints, and nothing keeps missingPeople within
     * peopleNumber; for example 3 and 5 can both be set.
     */
    private int peopleNumber;
    private String drugStoreBusinessTime;
    /**
     * Typed as Object, so any value, whether a String, a number or null, is stored as is, and a
     * reader must check its type before casting.
     */
    private Object ticketNumber;
    private String waitToShopTip;
    /**
     * Times such as orderUserAddTime, deliveryTime and lastChangeTime are Strings whose format
     * this class neither fixes nor checks, and nothing here parses or compares them.
     */
    private String orderUserAddTime;
    private String orderHeadImg;
    private String deliveryTime;
    private int missingPeople;
    private String oneBarImage;
    private String lastChangeTime;
    /**
     * A long with no unit stated in this class; it is a stored value, not a running timer, so it
     * does not decrease on its own.
     */
    private long countDown;
    /**
     * An Object like ticketNumber, while the other time fields are Strings, so each needs its own
     * handling.
     */
    private Object verificationTime;
    /**
     * The coupon amount is stored apart from discountPric and productDiscountPrice, and the three
     * are never combined here.
     */
    private double couponPric;
    private String shareTitle;
    private String inviteDate;
    /**
     * The getter returns the stored list itself, so changes made through it show in this bean; it
     * is null until set, so check before iterating.
     */
    private List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities;
    /**
     * Set separately from orderStatus; since neither setter touches the other, the two can
     * disagree.
     */
    private String orderStatusStr;
    //配送信息
    private String deliveryUser;//配送人
    /**
     * Phone and address are plain Strings stored without format checks.
     */
    private String deliveryPhone;//配送电话
    private String deliveryAddress;//配送地址
    private String deliveryStartTime;//配送开始时间
    private String sendTime;//发货时间
    /**
     * Kept apart from totalPrice; the class adds nothing, so whether the fee is already in the
     * total depends on the values set.
     */
    private double deliveryPrice;//配送费
    /**
     * Null until set, so a reader must handle an order that has no tracking number.
     */
    private String trackingNumber;//快递单号
    private String palyTypeStr;
    private String payStr;
    private String drugstoreSign;

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getDiscountPric() {
        return discountPric;
    }

    public void setDiscountPric(double discountPric) {
        this.discountPric = discountPric;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getProductDiscountPrice() {
        return productDiscountPrice;
    }

    public void setProductDiscountPrice(double productDiscountPrice) {
        this.productDiscountPrice = productDiscountPrice;
    }

    public int getPalyType() {
        return palyType;
    }

    public void setPalyType(int palyType) {
        this.palyType = palyType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public int getGroupPurchaseId() {
        return groupPurchaseId;
    }

    public void setGroupPurchaseId(int groupPurchaseId) {
        this.groupPurchaseId = groupPurchaseId;
    }

    public double getGroupPurchasePric() {
        return groupPurchasePric;
    }

    public void setGroupPurchasePric(double groupPurchasePric) {
        this.groupPurchasePric = groupPurchasePric;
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

    /**
     * Returns the raw code; map it to text with the listed values or use getOrderStatusStr.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public int getDrugStoreId() {
        return drugStoreId;
    }

    public void setDrugStoreId(int drugStoreId) {
        this.drugStoreId = drugStoreId;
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

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public String getDrugStoreBusinessTime() {
        return drugStoreBusinessTime;
    }

    public void setDrugStoreBusinessTime(String drugStoreBusinessTime) {
        this.drugStoreBusinessTime = drugStoreBusinessTime;
    }

    public Object getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(Object ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getWaitToShopTip() {
        return waitToShopTip;
    }

    public void setWaitToShopTip(String waitToShopTip) {
        this.waitToShopTip = waitToShopTip;
    }

    public String getOrderUserAddTime() {
        return orderUserAddTime;
    }

    public void setOrderUserAddTime(String orderUserAddTime) {
        this.orderUserAddTime = orderUserAddTime;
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

    public String getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(String lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }


    public String getOneBarImage() {
        return oneBarImage;
    }

    public void setOneBarImage(String oneBarImage) {
        this.oneBarImage = oneBarImage;
    }

    public Object getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(Object verificationTime) {
        this.verificationTime = verificationTime;
    }

    public double getCouponPric() {
        return couponPric;
    }

    public void setCouponPric(double couponPric) {
        this.couponPric = couponPric;
    }

    public List<YkqOrderProductMedicinesEntity> getYkqOrderProductMedicinesEntities() {
        return ykqOrderProductMedicinesEntities;
    }

    public void setYkqOrderProductMedicinesEntities(List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities) {
        this.ykqOrderProductMedicinesEntities = ykqOrderProductMedicinesEntities;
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

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getDeliveryUser() {
        return deliveryUser;
    }

    public void setDeliveryUser(String deliveryUser) {
        this.deliveryUser = deliveryUser;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getPalyTypeStr() {
        return palyTypeStr;
    }

    public void setPalyTypeStr(String palyTypeStr) {
        this.palyTypeStr = palyTypeStr;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public String getDrugstoreSign() {
        return drugstoreSign;
    }

    public void setDrugstoreSign(String drugstoreSign) {
        this.drugstoreSign = drugstoreSign;
    }
}
