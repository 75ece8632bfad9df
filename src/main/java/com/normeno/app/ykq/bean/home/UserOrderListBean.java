/*
 * Holds the data for one entry of a list as a mutable value object. Each private field is read and
 * written only through its own getter and setter, with no validation, conversion or derived values
 * between them. The class plugs into a multi-type list adapter through MultiItemEntity:
 * getItemType hands back the type field so the adapter can choose a layout for each entry. It is
 * also Serializable, so a whole instance, including its two nested lists, can be written to an
 * object stream or put into a Bundle or Intent extra. Order, drugstore, doctor, group-purchase and
 * content fields sit side by side, and changing one never clears or recomputes another.
 */
package com.normeno.app.ykq.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.normeno.app.ykq.bean.group.JoinOrderUserListBean;
import com.normeno.app.ykq.bean.personal.YkqOrderProductMedicinesEntity;

import java.io.Serializable;
import java.util.List;

/**
 * MultiItemEntity comes from the com.chad.library adapter library and lets instances serve as
 * items in its multi-item adapters. Being Serializable, an instance can be written with
 * ObjectOutputStream, but only if every non-transient field's runtime value is serializable,
 * including the elements of both List fields. With no explicit serialVersionUID, the runtime
 * derives one from the class structure, so adding, removing or retyping a field stops earlier
 * serialized copies from reading back. Since equals and hashCode are not overridden, two instances
 * holding identical data are still unequal.
 */
public class UserOrderListBean implements MultiItemEntity ,Serializable{

    /**
     * Until a setter runs, every String and List field is null, every int is 0 and every double is
     * 0.0, so code reading a partly filled instance must handle those defaults; nothing in the
     * class rejects or normalises a value.
     */
    private String createDateTime;
    private String diagnosisDoctorName;
    private int diagnosisId;
    private String doctorHeadPhoto;
    private String doctorIsExpert;
    private String doctorName;
    private int drugStoreId;
    private String drugstoreAddress;
    private String drugstoreName;
    private String drugstoreOrganSign;
    private String drugstoreTel;
    /**
     * countdown and the later countDown are two independent fields with separate accessor pairs,
     * getCountdown/setCountdown and getCountDown/setCountDown; writing one never updates the
     * other.
     */
    private long countdown;
    private String medicinesCount;
    private List<String> doctorLabelArr;
    /**
     * Explicitly starts at 0 and is what getItemType returns, so every instance reports item type
     * 0 until setType assigns another value; the adapter needs a layout registered for each value
     * used here.
     */
    private int type = 0;

    private String diagnosisStatus;
    private String gruopPurchaseUserDiagnosis;
    private int orderId;
    private String inviteDate;
    private String shareTitle;
    private int peopleNumber;
    private int groupPurchaseId;
    private int userId;
    /**
     * groupGurchasePrice and groupPurchasePric are separate doubles with their own accessors, and
     * salePrice and totalPrice are further independent amounts; no price is computed from another.
     * As doubles they carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so format
     * them before display rather than printing the raw value.
     */
    private double groupGurchasePrice;
    private double salePrice;
    private int missingPeople;
    private int praiseCount;
    /**
     * payAtTheStore, shopYourself and similar flag-like values are kept as Strings, not booleans,
     * so a check must compare text with equals and cope with null; == on Strings compares
     * references, not content.
     */
    private String payAtTheStore;
    private String contentId;
    private String contentImageUrl;
    private String contentH5Url;
    /**
     * id is a String while orderId, diagnosisId, groupPurchaseId and userId are ints; they are
     * stored apart and no accessor converts between them.
     */
    private String id;


    private String orderType;
    private String batchNumber;
    private int userType;
    private String contentTitle;
    private String orderHeadImg;
    private double groupPurchasePric;
    private String deliveryTime;
    /**
     * Both list fields keep the exact reference their setter received, and the getters hand that
     * same list back; adding to or clearing a returned list changes the data this bean holds, and
     * a list that was never set stays null.
     */
    private List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities;
    private int orderSource;
    private String lastChangeTime;
    private String doctorProfessionalTitleName;
    private String ticketNumber;
    private String orderShareImg;
    private String orderNumber;
    private String contentAuthor;
    private String contentImageUrlSize;
    private String distanceStr;
    private String orderUserAddTime;
    private String orderStatusStr;
    private String doctorInstitutionName;
    private String deptName;
    private String shopYourself;
    private int isMedicare;
    private int ordersUserStatus;
    /**
     * The user-side latitude and longitude and the drugstoreLat and drugstoreLng coordinates are
     * four unrelated doubles; distanceStr is a separate String that nothing here derives from
     * them.
     */
    private double longitude;
    private double latitude;
    private String palyType;
    private String basicSubsidy;
    private String sendTime;
    private String additionalSubsidy;
    private String doctorProfessionalTitle;
    private long countDown;
    private double totalPrice;
    private double drugstoreLat;
    private double drugstoreLng;

    private String drugStoreBusinessTime;

    private String expiryTime;
    private String expiryTimeTip;

    /**
     * orderStatus is an int while orderStatusStr, orderTypeStr and diagnosisStatusStr are separate
     * Strings; setting the number does not refresh any text, so keeping code and text consistent
     * is up to the caller.
     */
    private int orderStatus;
    private String orderTypeStr;

    private List<JoinOrderUserListBean> joinOrderUserList;

    private String diagnosisStatusStr;
    private String aPenaltyOfTen;


    public String getMedicinesCount() {
        return medicinesCount;
    }

    public void setMedicinesCount(String medicinesCount) {
        this.medicinesCount = medicinesCount;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getDoctorProfessionalTitle() {
        return doctorProfessionalTitle;
    }

    public void setDoctorProfessionalTitle(String doctorProfessionalTitle) {
        this.doctorProfessionalTitle = doctorProfessionalTitle;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPalyType() {
        return palyType;
    }

    public void setPalyType(String palyType) {
        this.palyType = palyType;
    }

    public String getDiagnosisStatusStr() {
        return diagnosisStatusStr;
    }

    public void setDiagnosisStatusStr(String diagnosisStatusStr) {
        this.diagnosisStatusStr = diagnosisStatusStr;
    }

    /**
     * Because the getter is named getAPenaltyOfTen, JavaBeans introspection keeps both leading
     * capitals and reports the property as APenaltyOfTen, not the field name aPenaltyOfTen; tools
     * that map by property name see that spelling.
     */
    public String getAPenaltyOfTen() {
        return aPenaltyOfTen;
    }

    public void setAPenaltyOfTen(String aPenaltyOfTen) {
        this.aPenaltyOfTen = aPenaltyOfTen;
    }

    public String getAdditionalSubsidy() {
        return additionalSubsidy;
    }

    public void setAdditionalSubsidy(String additionalSubsidy) {
        this.additionalSubsidy = additionalSubsidy;
    }

    public String getBasicSubsidy() {
        return basicSubsidy;
    }

    public void setBasicSubsidy(String basicSubsidy) {
        this.basicSubsidy = basicSubsidy;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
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

    public int getDrugStoreId() {
        return drugStoreId;
    }

    public void setDrugStoreId(int drugStoreId) {
        this.drugStoreId = drugStoreId;
    }

    public String getDrugstoreAddress() {
        return drugstoreAddress;
    }

    public void setDrugstoreAddress(String drugstoreAddress) {
        this.drugstoreAddress = drugstoreAddress;
    }

    public double getDrugstoreLat() {
        return drugstoreLat;
    }

    public void setDrugstoreLat(double drugstoreLat) {
        this.drugstoreLat = drugstoreLat;
    }

    public double getDrugstoreLng() {
        return drugstoreLng;
    }

    public void setDrugstoreLng(double drugstoreLng) {
        this.drugstoreLng = drugstoreLng;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public String getDrugstoreOrganSign() {
        return drugstoreOrganSign;
    }

    public void setDrugstoreOrganSign(String drugstoreOrganSign) {
        this.drugstoreOrganSign = drugstoreOrganSign;
    }

    public String getDrugstoreTel() {
        return drugstoreTel;
    }

    public void setDrugstoreTel(String drugstoreTel) {
        this.drugstoreTel = drugstoreTel;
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

    public double getGroupGurchasePrice() {
        return groupGurchasePrice;
    }

    public void setGroupGurchasePrice(double groupGurchasePrice) {
        this.groupGurchasePrice = groupGurchasePrice;
    }

    /**
     * Reads groupPurchasePric, which is independent of getGroupGurchasePrice; the two getters can
     * return different values for the same instance.
     */
    public double getGroupPurchasePric() {
        return groupPurchasePric;
    }

    public void setGroupPurchasePric(double groupPurchasePric) {
        this.groupPurchasePric = groupPurchasePric;
    }

    public int getIsMedicare() {
        return isMedicare;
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

    public String getOrderHeadImg() {
        return orderHeadImg;
    }

    public void setOrderHeadImg(String orderHeadImg) {
        this.orderHeadImg = orderHeadImg;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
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

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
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

    public String getPayAtTheStore() {
        return payAtTheStore;
    }

    public void setPayAtTheStore(String payAtTheStore) {
        this.payAtTheStore = payAtTheStore;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getShopYourself() {
        return shopYourself;
    }

    public void setShopYourself(String shopYourself) {
        this.shopYourself = shopYourself;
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

    public List<JoinOrderUserListBean> getJoinOrderUserList() {
        return joinOrderUserList;
    }

    public void setJoinOrderUserList(List<JoinOrderUserListBean> joinOrderUserList) {
        this.joinOrderUserList = joinOrderUserList;
    }

    public List<YkqOrderProductMedicinesEntity> getYkqOrderProductMedicinesEntities() {
        return ykqOrderProductMedicinesEntities;
    }

    public void setYkqOrderProductMedicinesEntities(List<YkqOrderProductMedicinesEntity> ykqOrderProductMedicinesEntities) {
        this.ykqOrderProductMedicinesEntities = ykqOrderProductMedicinesEntities;
    }

    /**
     * Returns the lowercase-named countdown field; getCountDown reads the other field, so on a
     * fresh instance both return 0, but they diverge once either setter runs.
     */
    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getDiagnosisDoctorName() {
        return diagnosisDoctorName;
    }

    public void setDiagnosisDoctorName(String diagnosisDoctorName) {
        this.diagnosisDoctorName = diagnosisDoctorName;
    }

    public int getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(int diagnosisId) {
        this.diagnosisId = diagnosisId;
    }


    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public void setDoctorHeadPhoto(String doctorHeadPhoto) {
        this.doctorHeadPhoto = doctorHeadPhoto;
    }


    public int getType() {
        return type;
    }

    /**
     * No range check: any int, negative ones included, is stored and later returned by
     * getItemType.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getGruopPurchaseUserDiagnosis() {
        return gruopPurchaseUserDiagnosis;
    }

    public void setGruopPurchaseUserDiagnosis(String gruopPurchaseUserDiagnosis) {
        this.gruopPurchaseUserDiagnosis = gruopPurchaseUserDiagnosis;
    }

    public String getDiagnosisStatus() {
        return diagnosisStatus;
    }

    public void setDiagnosisStatus(String diagnosisStatus) {
        this.diagnosisStatus = diagnosisStatus;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public int getGroupPurchaseId() {
        return groupPurchaseId;
    }

    public void setGroupPurchaseId(int groupPurchaseId) {
        this.groupPurchaseId = groupPurchaseId;
    }

    /**
     * Satisfies MultiItemEntity by returning the type field unchanged, so getType and getItemType
     * always agree and the adapter sees whatever setType last stored, or 0 by default.
     */
    @Override
    public int getItemType() {
        return type;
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

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorProfessionalTitleName() {
        return doctorProfessionalTitleName;
    }

    public void setDoctorProfessionalTitleName(String doctorProfessionalTitleName) {
        this.doctorProfessionalTitleName = doctorProfessionalTitleName;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getDoctorInstitutionName() {
        return doctorInstitutionName;
    }

    public void setDoctorInstitutionName(String doctorInstitutionName) {
        this.doctorInstitutionName = doctorInstitutionName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorIsExpert() {
        return doctorIsExpert;
    }

    public void setDoctorIsExpert(String doctorIsExpert) {
        this.doctorIsExpert = doctorIsExpert;
    }

    /**
     * Returns the stored label list itself, or null if setDoctorLabelArr was never called or was
     * given null; iterate only after a null check.
     */
    public List<String> getDoctorLabelArr() {
        return doctorLabelArr;
    }

    public void setDoctorLabelArr(List<String> doctorLabelArr) {
        this.doctorLabelArr = doctorLabelArr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentAuthor() {
        return contentAuthor;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    public String getContentImageUrlSize() {
        return contentImageUrlSize;
    }

    public void setContentImageUrlSize(String contentImageUrlSize) {
        this.contentImageUrlSize = contentImageUrlSize;
    }

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public void setContentImageUrl(String contentImageUrl) {
        this.contentImageUrl = contentImageUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getContentH5Url() {
        return contentH5Url;
    }

    public void setContentH5Url(String contentH5Url) {
        this.contentH5Url = contentH5Url;
    }


    /**
     * longitude and latitude default to 0.0, so an unset position reads the same as the point 0,0,
     * and no check keeps latitude within -90..90 or longitude within -180..180.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
