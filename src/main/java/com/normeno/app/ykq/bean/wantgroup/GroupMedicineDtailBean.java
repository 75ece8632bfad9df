/*
 * Describes one group-buy product with its area, prices, head counts, images and share text, as
 * plain fields behind getters and setters; WantGroupMedicineDtailBean nests it under its data
 * field. No method computes or checks anything, so relations such as alreadyPeopleCount against
 * peopleCount are left to callers. The two image lists hold ItemDrugBean.ImageListBean elements
 * and, like supportAttr, are returned and stored by reference rather than copied.
 */
package com.normeno.app.ykq.bean.wantgroup;

import com.normeno.app.ykq.bean.common.ItemDrugBean;

import java.util.List;

public class GroupMedicineDtailBean {

    /**
     * addTime : 1509865244000
     * alreadyPeopleCount : 0
     * areaId : 130500
     * areaName : 邢台
     * areaProductId : 130500131000000
     * groupPurchasePric : 780
     * id : 130500131009007
     * imageList : []
     * imageUrlList : []
     * peopleCount : 2
     * planOnlineDate : 2017-11-13
     * pric : 1800.0000
     * productDescribe : 1111
     * productId : null
     * productName : 3333
     * productSpec : 22222
     * shareImage : null
     * shareTitle : null
     * status : 1
     * supportAttr : ["是否自己想要:isWantOwn","更倾向于哪种方式:payWay"],
     * canApply: true
     */

    private long addTime;
    private int alreadyPeopleCount;
    private int areaId;
    private String areaName;
    /**
     * A long because sample values such as 130500131000000 exceed the int range; id below is a
     * long for the same reason.
     */
    private long areaProductId;
    /**
     * Both prices are double, so the sample pric of 1800.0000 reads back as 1800.0.
     */
    private double groupPurchasePric;
    private long id;
    private int peopleCount;
    /**
     * Kept as text, separate from the long addTime, so the two time fields use different
     * representations and neither is converted here.
     */
    private String planOnlineDate;
    private double pric;
    private String productDescribe;
    /**
     * Typed as Object, so it accepts any value, including the null shown in the sample; callers
     * must check its runtime type before using it as a number or string.
     */
    private Object productId;
    private String productName;
    private String productSpec;
    private String shareImage;
    private String shareTitle;
    /**
     * An int status whose values this class does not interpret; it reads 0 until set.
     */
    private int status;
    private List<ItemDrugBean.ImageListBean> imageList;
    private List<ItemDrugBean.ImageListBean> imageUrlList;
    /**
     * Each sample entry pairs a label and a key separated by a colon; splitting them is left to
     * the caller.
     */
    private List<String> supportAttr;
    /**
     * This flag also exists on the wrapping WantGroupMedicineDtailBean, and nothing in either
     * class keeps the two values equal.
     */
    private boolean canApply;

    public boolean isCanApply() {
        return canApply;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    public List<String> getSupportAttr() {
        return supportAttr;
    }

    public void setSupportAttr(List<String> supportAttr) {
        this.supportAttr = supportAttr;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public String getPlanOnlineDate() {
        return planOnlineDate;
    }

    public void setPlanOnlineDate(String planOnlineDate) {
        this.planOnlineDate = planOnlineDate;
    }

    /**
     * Returns a long because the sample value 1509865244000 exceeds the int maximum of 2147483647.
     */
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

    public long getAreaProductId() {
        return areaProductId;
    }

    public void setAreaProductId(long areaProductId) {
        this.areaProductId = areaProductId;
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

    public List<ItemDrugBean.ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ItemDrugBean.ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public List<ItemDrugBean.ImageListBean> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<ItemDrugBean.ImageListBean> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public double getPric() {
        return pric;
    }

    public void setPric(double pric) {
        this.pric = pric;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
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

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
