/*
 * Holds the state of one group-purchase order as a flat set of private fields, each with a public
 * getter and setter that read or write it unchanged, with no checks or conversion. Until a setter
 * runs, number fields stay at Java's defaults (0 or 0.0), the boolean is false, and strings and
 * lists are null, so readers must handle null. The three list fields tie this record to member,
 * goods and medicine records from other bean classes. The only accessor that derives a value is
 * isMedicare(), which turns the integer flag into a boolean.
 */
package com.normeno.app.ykq.bean.group;

import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.personal.YkqOrderProductMedicinesEntity;

import java.util.List;

/**
 * Unlike MedicineDetailBean and OrderDetailBean in this package, this class does not implement
 * Serializable, so Java object serialization rejects an instance of it.
 */
public class GroupStatusBean {

    private String medicinesCommonName;
    private long groupPurchaseId;
    private String batchNumber;
    private String convertDate;
    /**
     * Numeric countdown, kept apart from the String remainTime; the two are set independently and
     * nothing here keeps them consistent with each other or with endDate or expiryTime.
     */
    private long countDown;
    private String couponValidityDate;
    private String deliveryTime;
    private String drugStoreBusinessTime;
    private long drugStoreId;
    private String drugstoreAddress;
    /**
     * Latitude and longitude are float, which keeps about seven significant digits, so a
     * coordinate such as 116.397128 holds only around five places after the decimal point once
     * stored.
     */
    private float drugstoreLat;
    private float drugstoreLng;
    private String drugstoreName;
    private String drugstoreTel;
    private String endDate;
    private String expiryTime;
    private String expiryTimeTip;
    /**
     * The limit, groupMembers and missingPeople are separate stored numbers; nothing here derives
     * missingPeople from the limit, from groupMembers or from the size of joinOrderUserList.
     */
    private int groupBuyingLimitNum;
    /**
     * groupGurchasePrice and groupPurchasePric are two distinct double fields with their own
     * accessors; writing one leaves the other unchanged.
     */
    private double groupGurchasePrice;
    private int groupMembers;
    private double groupPurchasePric;
    private boolean hasDrugstore;
    /**
     * Kept as a raw int and read two ways, as the number through getIsMedicare() and as a boolean
     * through isMedicare().
     */
    private int isMedicare;
    private String lastChangeTime;
    private int missingPeople;
    private String oneBarImage;
    private String orderHeadImg;
    private long orderId;
    private String orderNumber;
    private String orderShareImg;
    /**
     * orderStatus and orderStatusStr are independent; setting the number does not update the text,
     * and the reverse is also true.
     */
    private int orderStatus;
    private String orderStatusStr;
    private String orderUserAddTime;
    private int ordersUserStatus;
    private int productId;
    private String productName;
    private String productSpec;
    private String remainTime;
    /**
     * Prices are binary doubles, so sums such as 0.1 + 0.2 do not give exactly 0.3; totalPrice is
     * stored as given and is never computed here from salePrice or any count.
     */
    private double salePrice;
    private String shareTitle;
    private String ticketNumber;
    private double totalPrice;
    private int userId;
    private int userType;
    private String verificationTime;
    private int ykqGroupPurchaseStatus;
    /**
     * The list fields hold whatever reference a setter gives them and stay null until then.
     */
    private List<JoinOrderUserListBean> joinOrderUserList;
    private List<ItemDrugBean> goods;
    private List<String> supportAttr;
    private String inviteDate;
    private List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities;

    public String getMedicinesCommonName() {
        return medicinesCommonName;
    }

    public void setMedicinesCommonName(String medicinesCommonName) {
        this.medicinesCommonName = medicinesCommonName;
    }

    public long getGroupPurchaseId() {
        return groupPurchaseId;
    }

    public void setGroupPurchaseId(long groupPurchaseId) {
        this.groupPurchaseId = groupPurchaseId;
    }

    public List<JoinOrderUserListBean> getJoinOrderUserList() {
        return joinOrderUserList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made through either reference
     * show up in getJoinOrderUserList().
     */
    public void setJoinOrderUserList(List<JoinOrderUserListBean> joinOrderUserList) {
        this.joinOrderUserList = joinOrderUserList;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getConvertDate() {
        return convertDate;
    }

    public void setConvertDate(String convertDate) {
        this.convertDate = convertDate;
    }

    /**
     * Returns the stored number as set; no ticking or recalculation happens in this class.
     */
    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getCouponValidityDate() {
        return couponValidityDate;
    }

    public void setCouponValidityDate(String couponValidityDate) {
        this.couponValidityDate = couponValidityDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDrugStoreBusinessTime() {
        return drugStoreBusinessTime;
    }

    public void setDrugStoreBusinessTime(String drugStoreBusinessTime) {
        this.drugStoreBusinessTime = drugStoreBusinessTime;
    }

    public long getDrugStoreId() {
        return drugStoreId;
    }

    public void setDrugStoreId(long drugStoreId) {
        this.drugStoreId = drugStoreId;
    }

    public String getDrugstoreAddress() {
        return drugstoreAddress;
    }

    public void setDrugstoreAddress(String drugstoreAddress) {
        this.drugstoreAddress = drugstoreAddress;
    }

    public float getDrugstoreLat() {
        return drugstoreLat;
    }

    public void setDrugstoreLat(float drugstoreLat) {
        this.drugstoreLat = drugstoreLat;
    }

    public float getDrugstoreLng() {
        return drugstoreLng;
    }

    public void setDrugstoreLng(float drugstoreLng) {
        this.drugstoreLng = drugstoreLng;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getExpiryTimeTip() {
        return expiryTimeTip;
    }

    public void setExpiryTimeTip(String expiryTimeTip) {
        this.expiryTimeTip = expiryTimeTip;
    }

    public int getGroupBuyingLimitNum() {
        return groupBuyingLimitNum;
    }

    public void setGroupBuyingLimitNum(int groupBuyingLimitNum) {
        this.groupBuyingLimitNum = groupBuyingLimitNum;
    }

    public double getGroupGurchasePrice() {
        return groupGurchasePrice;
    }

    public void setGroupGurchasePrice(double groupGurchasePrice) {
        this.groupGurchasePrice = groupGurchasePrice;
    }

    public int getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(int groupMembers) {
        this.groupMembers = groupMembers;
    }

    public double getGroupPurchasePric() {
        return groupPurchasePric;
    }

    public void setGroupPurchasePric(double groupPurchasePric) {
        this.groupPurchasePric = groupPurchasePric;
    }

    /**
     * Returns false until setHasDrugstore(true) is called, because that is the boolean default.
     */
    public boolean isHasDrugstore() {
        return hasDrugstore;
    }

    public void setHasDrugstore(boolean hasDrugstore) {
        this.hasDrugstore = hasDrugstore;
    }

    public int getIsMedicare() {
        return isMedicare;
    }

    /**
     * True only when the stored flag is exactly 1; 0, 2 or -1 all give false, while
     * getIsMedicare() still returns the raw number.
     */
    public boolean isMedicare() {

        return isMedicare == 1;
    }

    public void setIsMedicare(int isMedicare) {
        this.isMedicare = isMedicare;
    }

    public String getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(String lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public int getMissingPeople() {
        return missingPeople;
    }

    public void setMissingPeople(int missingPeople) {
        this.missingPeople = missingPeople;
    }

    public String getOneBarImage() {
        return oneBarImage;
    }

    public void setOneBarImage(String oneBarImage) {
        this.oneBarImage = oneBarImage;
    }

    public String getOrderHeadImg() {
        return orderHeadImg;
    }

    public void setOrderHeadImg(String orderHeadImg) {
        this.orderHeadImg = orderHeadImg;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderShareImg() {
        return orderShareImg;
    }

    public void setOrderShareImg(String orderShareImg) {
        this.orderShareImg = orderShareImg;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getOrderUserAddTime() {
        return orderUserAddTime;
    }

    public void setOrderUserAddTime(String orderUserAddTime) {
        this.orderUserAddTime = orderUserAddTime;
    }

    public int getOrdersUserStatus() {
        return ordersUserStatus;
    }

    public void setOrdersUserStatus(int ordersUserStatus) {
        this.ordersUserStatus = ordersUserStatus;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Takes an int, whereas orderId and groupPurchaseId are long.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    public int getYkqGroupPurchaseStatus() {
        return ykqGroupPurchaseStatus;
    }

    public void setYkqGroupPurchaseStatus(int ykqGroupPurchaseStatus) {
        this.ykqGroupPurchaseStatus = ykqGroupPurchaseStatus;
    }

    /**
     * Stores the given list by reference; passing null clears it, and getGoods() then returns
     * null.
     */
    public void setGoods(List<ItemDrugBean> goods) {
        this.goods = goods;
    }

    public  List<ItemDrugBean> getGoods(){
        return goods;
    }

    public List<String> getSupportAttr() {
        return supportAttr;
    }

    /**
     * Keeps the caller's list of attribute strings without copying or filtering entries.
     */
    public void setSupportAttr(List<String> supportAttr) {
        this.supportAttr = supportAttr;
    }

    public String getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(String inviteDate) {
        this.inviteDate = inviteDate;
    }

    public List<YkqOrderProductMedicinesEntity> getYkqOrderProductMedicinesEntities() {
        return ykqOrderProductMedicinesEntities;
    }

    /**
     * Stores the given medicine list by reference, so getYkqOrderProductMedicinesEntities()
     * returns that same list object.
     */
    public void setYkqOrderProductMedicinesEntities(List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities) {
        this.ykqOrderProductMedicinesEntities = ykqOrderProductMedicinesEntities;
    }
}
