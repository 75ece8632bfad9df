/*
 * Carries one search result that pairs a medicine with the drugstore offering it, through plain
 * getters and setters with no checks or derived values. Ids, stock counts and the two main prices
 * are primitives and read 0 or 0.0 until set. Names, distances, times and the discount are Strings
 * and read null until set. Unlike HistoryMedicinal, it does not implement Serializable.
 */
package com.normeno.app.ykq.bean.search;

public class SearchMedicinalBean {
    /**
     * Together with drugstoreId, this pair names one medicine at one store; both are int, so a
     * value beyond 2147483647 cannot be held.
     */
    private int medicineId;
    private int drugstoreId;
    private String medicineName;
    private String medicineCommonName;
    private String medicineMainImage;
    private String medicineSpecifications;
    /**
     * One of two double prices on this bean, alongside medicinesPrice; neither setter relates
     * them, so which one is shown is up to the caller.
     */
    private double medicineSmartfacePrice;
    private String drugstoreName;
    /**
     * drugstoreDistance and drugstoreDistanceDesc are both text and are set independently, so
     * nothing here keeps the raw value and its description in step.
     */
    private String drugstoreDistance;
    private String drugstoreCreateTime;
    private String medicinesCreateTime;
    private String merchandiseClassifyId;
    /**
     * Stock count as an int, 0 when never set, so a missing value and an empty stock look the
     * same.
     */
    private int medicinesDrugstoreStock;
    private double medicinesPrice;
    private String drugstoreDistanceDesc;
    /**
     * Held as a String while the other prices are double, so comparing it with medicinesPrice
     * means parsing it and handling null first.
     */
    private String discountPrice;
    /**
     * A flag held as a String rather than a boolean; callers must compare its text, and it is null
     * until set.
     */
    private String isShowLineationPrice;
    /**
     * The field keeps the is prefix while its accessors are isActivity and setActivity, so
     * bean-property tools see a property named activity, whereas field-based mapping sees
     * isActivity.
     */
    private boolean isActivity;//是否满足活动
    private int otherDrugstoreNum;//其他药店的数量
    public boolean isActivity() {
        return isActivity;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public int getOtherDrugstoreNum() {
        return otherDrugstoreNum;
    }

    public void setOtherDrugstoreNum(int otherDrugstoreNum) {
        this.otherDrugstoreNum = otherDrugstoreNum;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getIsShowLineationPrice() {
        return isShowLineationPrice;
    }

    public void setIsShowLineationPrice(String isShowLineationPrice) {
        this.isShowLineationPrice = isShowLineationPrice;
    }

    public int getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(int medicineId) {
        this.medicineId = medicineId;
    }

    public int getDrugstoreId() {
        return drugstoreId;
    }

    public void setDrugstoreId(int drugstoreId) {
        this.drugstoreId = drugstoreId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineCommonName() {
        return medicineCommonName;
    }

    public void setMedicineCommonName(String medicineCommonName) {
        this.medicineCommonName = medicineCommonName;
    }

    public String getMedicineMainImage() {
        return medicineMainImage;
    }

    public void setMedicineMainImage(String medicineMainImage) {
        this.medicineMainImage = medicineMainImage;
    }

    public String getMedicineSpecifications() {
        return medicineSpecifications;
    }

    public void setMedicineSpecifications(String medicineSpecifications) {
        this.medicineSpecifications = medicineSpecifications;
    }

    public double getMedicineSmartfacePrice() {
        return medicineSmartfacePrice;
    }

    public void setMedicineSmartfacePrice(double medicineSmartfacePrice) {
        this.medicineSmartfacePrice = medicineSmartfacePrice;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public String getDrugstoreDistance() {
        return drugstoreDistance;
    }

    public void setDrugstoreDistance(String drugstoreDistance) {
        this.drugstoreDistance = drugstoreDistance;
    }

    public String getDrugstoreCreateTime() {
        return drugstoreCreateTime;
    }

    public void setDrugstoreCreateTime(String drugstoreCreateTime) {
        this.drugstoreCreateTime = drugstoreCreateTime;
    }

    public String getMedicinesCreateTime() {
        return medicinesCreateTime;
    }

    public void setMedicinesCreateTime(String medicinesCreateTime) {
        this.medicinesCreateTime = medicinesCreateTime;
    }

    public String getMerchandiseClassifyId() {
        return merchandiseClassifyId;
    }

    public void setMerchandiseClassifyId(String merchandiseClassifyId) {
        this.merchandiseClassifyId = merchandiseClassifyId;
    }

    public int getMedicinesDrugstoreStock() {
        return medicinesDrugstoreStock;
    }

    public void setMedicinesDrugstoreStock(int medicinesDrugstoreStock) {
        this.medicinesDrugstoreStock = medicinesDrugstoreStock;
    }

    public String getDrugstoreDistanceDesc() {
        return drugstoreDistanceDesc;
    }

    public void setDrugstoreDistanceDesc(String drugstoreDistanceDesc) {
        this.drugstoreDistanceDesc = drugstoreDistanceDesc;
    }


    public double getMedicinesPrice() {
        return medicinesPrice;
    }

    public void setMedicinesPrice(double medicinesPrice) {
        this.medicinesPrice = medicinesPrice;
    }
}
