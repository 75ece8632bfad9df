/*
 * Carries one product entry as plain mutable fields, each read and written only through its own
 * getter and setter, with no validation, conversion or derived values. Every field keeps its Java
 * default (0, 0.0, false or null) until its setter runs, and the setters can be called in any
 * order.
 */
package com.normeno.app.ykq.bean.wantgroup;

public class WantGroupProductItemBean {
    /**
     * A long whose unit is not defined anywhere in this class; it is stored and returned
     * unchanged.
     */
    private long addTime;
    private int alreadyPeopleCount;
    private String applyEndDate;
    /**
     * Kept apart from applyEndDate: the two have separate setters, and nothing here derives one
     * from the other or keeps them in step.
     */
    private String applyEndDates;
    private String applyStartDate;
    private int areaId;
    private String areaName;
    private String areaProductId;
    /**
     * Its getter is named isCanApply rather than getCanApply, so bean-style tools see the property
     * as canApply.
     */
    private boolean canApply;
    /**
     * Both prices are doubles held in binary floating point, and this class does no rounding. A
     * caller that compares or shows amounts must handle values such as 0.1 + 0.2 not being exactly
     * 0.3.
     */
    private double groupPurchasePric;
    private long id;
    private String image;
    /**
     * An int rather than a boolean, and nothing here limits which values it may take.
     */
    private int isAlready;
    /**
     * Independent of alreadyPeopleCount. The class does not check that alreadyPeopleCount stays at
     * or below peopleCount.
     */
    private int peopleCount;
    private String planOnlineDate;
    /**
     * Like applyEndDates, this is a second string next to planOnlineDate that is set on its own
     * and never synchronized with it.
     */
    private String planOnlineDates;
    private double pric;
    /**
     * A String, unlike the long id above. The two identifiers are separate fields with separate
     * setters.
     */
    private String productId;
    private String productName;
    private String productSpec;
    private int status;

    public boolean isCanApply() {
        return canApply;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getAlreadyPeopleCount() {
        return alreadyPeopleCount;
    }

    public void setAlreadyPeopleCount(int alreadyPeopleCount) {
        this.alreadyPeopleCount = alreadyPeopleCount;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getGroupPurchasePric() {
        return groupPurchasePric;
    }

    public void setGroupPurchasePric(double groupPurchasePric) {
        this.groupPurchasePric = groupPurchasePric;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsAlready() {
        return isAlready;
    }

    public void setIsAlready(int isAlready) {
        this.isAlready = isAlready;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getPlanOnlineDate() {
        return planOnlineDate;
    }

    public void setPlanOnlineDate(String planOnlineDate) {
        this.planOnlineDate = planOnlineDate;
    }

    public double getPric() {
        return pric;
    }

    public void setPric(double pric) {
        this.pric = pric;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApplyEndDates() {
        return applyEndDates;
    }

    public void setApplyEndDates(String applyEndDates) {
        this.applyEndDates = applyEndDates;
    }

    public String getApplyStartDate() {
        return applyStartDate;
    }

    public void setApplyStartDate(String applyStartDate) {
        this.applyStartDate = applyStartDate;
    }

    public String getAreaProductId() {
        return areaProductId;
    }

    public void setAreaProductId(String areaProductId) {
        this.areaProductId = areaProductId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPlanOnlineDates() {
        return planOnlineDates;
    }

    public void setPlanOnlineDates(String planOnlineDates) {
        this.planOnlineDates = planOnlineDates;
    }
}
