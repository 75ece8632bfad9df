/*
 * Holds the detail of a group buy as seen by the user who applied for it: product and price data,
 * the drugstore and its position, head counts, rank and share fields. Every accessor reads or
 * writes one field with no validation, and numeric fields read 0 or 0.0 until set. Compared with
 * GroupMedicineDtailBean, it adds applyId, applyNum, rankNum and the share counters, and keeps a
 * single image list.
 */
package com.normeno.app.ykq.bean.wantgroup;

import com.normeno.app.ykq.bean.common.ItemDrugBean;

import java.util.List;

public class OwnerApplyGroupDetailBean {

    /**
     * alreadyPeopleCount : 0
     * applyId : 238151
     * applyNum : 100
     * areaId : 999999
     * areaName : 全国
     * drugStoreLat : 39.916527
     * drugStoreLng : 116.397128
     * drugstoreName : ----
     * groupPurchasePric : 20
     * id : 999999125000002
     * image :
     * imageList : [{"image":"","imageUrl":""}]
     * imageUrl : 0
     * isAlready : 1
     * peopleCount : 10
     * perBuynum : 2
     * planOnlineDate : 2017-11-16
     * pric : 10000
     * productName : 复方太极蛇鞭散|盒
     * productSpec : 10瓶
     * rankNum : 0
     * shareImage :
     * shareNum : 0
     * shareRankNum : 0
     * shareTitle :
     * status : 2
     */

    private long id;//团ID
    private int areaId;//区域ID
    private int applyId;//想要ID
    private int applyNum;//追踪人数
    private String areaName;//区域名称
    private int alreadyPeopleCount;//已想要人数
    /**
     * drugStoreLat and drugStoreLng are Strings, such as 39.916527 in the sample, so any numeric
     * use means parsing both and handling null or malformed text.
     */
    private String drugStoreLat;
    private String drugStoreLng;
    private String drugstoreName;//药店名称
    /**
     * A double, so a sample value such as 20 reads back as 20.0; it and pric are independent
     * fields, and no relation between them is enforced here.
     */
    private double groupPurchasePric;//拼团利润
    private String image;//图片
    /**
     * Text, even though the sample shows 0; it sits beside image and imageList, which are set
     * separately and not kept in step.
     */
    private String imageUrl;
    /**
     * An int flag rather than a boolean, so callers compare numbers; the sample value is 1, and an
     * unset value reads 0.
     */
    private int isAlready;//是否已追踪
    private int peopleCount;//拼团人数
    /**
     * Nothing here checks a purchase against this limit; the sample value is 2.
     */
    private int perBuynum;//最大购买份数
    private String planOnlineDate;//上架时间
    private double pric;//售价
    private String productName;//药品名称
    private String productSpec;//规格
    /**
     * rankNum and shareRankNum are separate ints with separate setters, both 0 in the sample and
     * when unset.
     */
    private int rankNum;//排名
    private String shareImage;
    /**
     * shareNum is an int counter beside the String share title and image; all three are stored and
     * returned unchanged.
     */
    private int shareNum;
    private int shareRankNum;
    private String shareTitle;
    /**
     * The sample shows status 2 while the GroupMedicineDtailBean sample shows 1; this class
     * attaches no meaning to either.
     */
    private int status;//拼团状态

    /**
     * The getter returns this list reference itself and the setter stores the caller's list, so
     * changing either side changes the other.
     */
    private List<ItemDrugBean.ImageListBean> imageList;

    /**
     * id is a long because sample values such as 999999125000002 exceed the int maximum of
     * 2147483647, while areaId stays an int.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAlreadyPeopleCount() {
        return alreadyPeopleCount;
    }

    public void setAlreadyPeopleCount(int alreadyPeopleCount) {
        this.alreadyPeopleCount = alreadyPeopleCount;
    }

    public String getDrugStoreLat() {
        return drugStoreLat;
    }

    public void setDrugStoreLat(String drugStoreLat) {
        this.drugStoreLat = drugStoreLat;
    }

    public String getDrugStoreLng() {
        return drugStoreLng;
    }

    public void setDrugStoreLng(String drugStoreLng) {
        this.drugStoreLng = drugStoreLng;
    }

    public String getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(String drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    public double getGroupPurchasePric() {
        return groupPurchasePric;
    }

    public void setGroupPurchasePric(double groupPurchasePric) {
        this.groupPurchasePric = groupPurchasePric;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ItemDrugBean.ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ItemDrugBean.ImageListBean> imageList) {
        this.imageList = imageList;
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

    public int getPerBuynum() {
        return perBuynum;
    }

    public void setPerBuynum(int perBuynum) {
        this.perBuynum = perBuynum;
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

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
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

    public int getShareRankNum() {
        return shareRankNum;
    }

    public void setShareRankNum(int shareRankNum) {
        this.shareRankNum = shareRankNum;
    }
}
