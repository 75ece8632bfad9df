/*
 * Holds one flat record of product, price, stock, time and store fields as a mutable set of
 * private fields. Each field is read and written only through its own getter and setter, and none
 * of these validates, converts or derives anything. Two nested static classes hold the entries of
 * the record's image list and log list. No method calls another and there is no required call
 * order: a getter returns whatever its setter last stored, or the Java default (0, 0.0, false or
 * null) if that setter never ran.
 */
package com.normeno.app.ykq.bean.group;

import java.util.List;

/**
 * There is no declared constructor, so only the implicit no-argument one exists, and instances
 * start with every field at its default. Neither equals nor hashCode is overridden, so two records
 * with identical field values still compare unequal unless they are the same object.
 */
public class GroupGoodsBean {

    /**
     * As a primitive int, id reads 0 when never set, so a caller cannot tell an unset id from a
     * real 0. The same holds for every int, long, double and boolean field below.
     */
    private int id;
    private String title;
    private int productId;
    private String productName;
    private String productSpec;
    /**
     * Both prices are binary doubles, so decimal amounts are stored inexactly. For example, 0.1
     * plus 0.2 yields 0.30000000000000004, so round before showing or comparing amounts. Nothing
     * links pric to groupPurchasePric, and the group price may be set above the other.
     */
    private double pric;
    private double groupPurchasePric;
    /**
     * The begin and end values are kept as the strings given and are never parsed. Nothing checks
     * that beginDate comes before endDate or that either is well formed.
     */
    private String beginDate;
    private String endDate;
    /**
     * Unlike the String date fields around it, inviteDate holds a double, so whatever it carries
     * is numeric and needs no parsing.
     */
    private double inviteDate;
    private String convertDate;
    /**
     * The headcount and the purchase limit are independent ints with no bounds check, and either
     * may be zero or negative.
     */
    private int peopleNumber;
    private int groupBuyingLimitNum;
    private String rule;
    private String shareTitle;
    /**
     * Fields typed Object accept any value, or null. Before casting, a reader must check the
     * runtime type with instanceof, because a wrong cast throws ClassCastException.
     */
    private Object shareImage;
    private int isNotice;
    private int areaId;
    private String areaName;
    private Object image;
    private Object count;
    private Object beginTime;
    private Object endTime;
    private Object remainTime;
    private Object writeNumber;
    /**
     * Declared long, addTime can hold values above int's limit of 2,147,483,647 without overflow.
     */
    private long addTime;
    /**
     * totalStock and surplusStock are set separately, and neither updates the other. For example,
     * setting surplusStock to 5 leaves totalStock as it was, and surplus may exceed total.
     */
    private int totalStock;
    private int surplusStock;
    /**
     * basicSubsidy is a double but additionalSubsidy is an Object. Combining them needs a type
     * check and cast first.
     */
    private double basicSubsidy;
    /**
     * The coupon validity type, day count and date are three separate fields. None of them selects
     * or computes another, so reading the right one depends on the caller.
     */
    private int couponValidityType;
    private int couponValidityDays;
    private Object couponValidityDate;
    private Object additionalSubsidy;
    private Object newSurplusStock;
    private Object address;
    private Object drugstore;
    private Object areaList;
    private Object response;
    private String description;
    private String imageUrl;
    private Object manufacturer;
    /**
     * stock, ownStock and oriStock are further independent counts alongside totalStock,
     * surplusStock and newSurplusStock. None is kept consistent with any other.
     */
    private int stock;
    private int ownStock;
    private int status;
    /**
     * remainTimeStr is a separate String. It is not refreshed from remainTime or countDown, so the
     * three can disagree.
     */
    private String remainTimeStr;
    private Object sparingMoney;
    private Object requirePeopleNum;
    private Object finallpeopleNum;
    private Object activeStatus;
    private Object weight;
    private Object pv;
    private Object uv;
    private Object waitShareNum;
    private Object waitStoreNum;
    private Object finishNum;
    private Object unfinishedNum;
    /**
     * times is a long, separate from addTime and from the times fields of the nested classes.
     */
    private long times;
    /**
     * drugstoreName and drugstore_name are two distinct fields with their own accessors. Setting
     * one leaves the other unchanged.
     */
    private Object drugstoreName;
    private Object drugstore_name;
    /**
     * drugstoreId is an int, while drugstoreIdList and drugstoreIds are untyped Objects. None of
     * the three is kept in step with the others.
     */
    private int drugstoreId;
    private Object drugstoreIdList;
    private int activityType;
    private int groupPurchaseId;
    private int freeActivitType;
    private Object drugstoreIds;
    /**
     * attention defaults to false. Its getter is named isAttention, following the JavaBeans form
     * for boolean properties.
     */
    private boolean attention;
    private Object countDown;
    private Object purchaseStoreList;
    private Object sellNum;
    private Object imageUrlList;
    private int oriStock;

    /**
     * stockStatus is a stored flag, not computed from any of the stock counts. A record can show
     * stock of 0 while stockStatus is true.
     */
    private boolean stockStatus;

    /**
     * Both lists are null until set. A setter keeps the exact list reference it receives, so later
     * changes made through that list are visible here.
     */
    private List<ImageListBean> imageList;
    private List<LogListBean> logList;

    public int getId() {
        return id;
    }

    /**
     * Like every setter here, setId stores any value without checks. For example, setId(-1) makes
     * getId() return -1.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProductId() {
        return productId;
    }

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

    public double getPric() {
        return pric;
    }

    public void setPric(double pric) {
        this.pric = pric;
    }

    public double getGroupPurchasePric() {
        return groupPurchasePric;
    }

    public void setGroupPurchasePric(double groupPurchasePric) {
        this.groupPurchasePric = groupPurchasePric;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(double inviteDate) {
        this.inviteDate = inviteDate;
    }

    public String getConvertDate() {
        return convertDate;
    }

    public void setConvertDate(String convertDate) {
        this.convertDate = convertDate;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public int getGroupBuyingLimitNum() {
        return groupBuyingLimitNum;
    }

    public void setGroupBuyingLimitNum(int groupBuyingLimitNum) {
        this.groupBuyingLimitNum = groupBuyingLimitNum;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFreeActivitType() {
        return freeActivitType;
    }

    public void setFreeActivitType(int freeActivitType) {
        this.freeActivitType = freeActivitType;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Object activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public Object getShareImage() {
        return shareImage;
    }

    public void setShareImage(Object shareImage) {
        this.shareImage = shareImage;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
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

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public Object getPv() {
        return pv;
    }

    public void setPv(Object pv) {
        this.pv = pv;
    }

    public Object getUv() {
        return uv;
    }

    public void setUv(Object uv) {
        this.uv = uv;
    }

    public Object getWaitShareNum() {
        return waitShareNum;
    }

    public void setWaitShareNum(Object waitShareNum) {
        this.waitShareNum = waitShareNum;
    }

    public Object getWaitStoreNum() {
        return waitStoreNum;
    }

    public void setWaitStoreNum(Object waitStoreNum) {
        this.waitStoreNum = waitStoreNum;
    }

    public Object getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(Object finishNum) {
        this.finishNum = finishNum;
    }

    public Object getUnfinishedNum() {
        return unfinishedNum;
    }

    public void setUnfinishedNum(Object unfinishedNum) {
        this.unfinishedNum = unfinishedNum;
    }

    public Object getDrugstoreName() {
        return drugstoreName;
    }

    public void setDrugstoreName(Object drugstoreName) {
        this.drugstoreName = drugstoreName;
    }

    /**
     * Because the accessor keeps the underscore, bean-property tools see the property as
     * drugstore_name, separate from drugstoreName.
     */
    public Object getDrugstore_name() {
        return drugstore_name;
    }

    public void setDrugstore_name(Object drugstore_name) {
        this.drugstore_name = drugstore_name;
    }

    public int getDrugstoreId() {
        return drugstoreId;
    }

    public void setDrugstoreId(int drugstoreId) {
        this.drugstoreId = drugstoreId;
    }

    public int getGroupPurchaseId() {
        return groupPurchaseId;
    }

    public void setGroupPurchaseId(int groupPurchaseId) {
        this.groupPurchaseId = groupPurchaseId;
    }

    public Object getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(Object imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public Object getPurchaseStoreList() {
        return purchaseStoreList;
    }

    public void setPurchaseStoreList(Object purchaseStoreList) {
        this.purchaseStoreList = purchaseStoreList;
    }

    public Object getDrugstoreIdList() {
        return drugstoreIdList;
    }

    public void setDrugstoreIdList(Object drugstoreIdList) {
        this.drugstoreIdList = drugstoreIdList;
    }

    public Object getDrugstoreIds() {
        return drugstoreIds;
    }

    public void setDrugstoreIds(Object drugstoreIds) {
        this.drugstoreIds = drugstoreIds;
    }

    public int getOriStock() {
        return oriStock;
    }

    public void setOriStock(int oriStock) {
        this.oriStock = oriStock;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getOwnStock() {
        return ownStock;
    }

    public void setOwnStock(int ownStock) {
        this.ownStock = ownStock;
    }

    public Object getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(Object remainTime) {
        this.remainTime = remainTime;
    }

    public String getRemainTimeStr() {
        return remainTimeStr;
    }

    public void setRemainTimeStr(String remainTimeStr) {
        this.remainTimeStr = remainTimeStr;
    }

    public Object getSparingMoney() {
        return sparingMoney;
    }

    public void setSparingMoney(Object sparingMoney) {
        this.sparingMoney = sparingMoney;
    }

    public Object getRequirePeopleNum() {
        return requirePeopleNum;
    }

    public void setRequirePeopleNum(Object requirePeopleNum) {
        this.requirePeopleNum = requirePeopleNum;
    }

    public Object getFinallpeopleNum() {
        return finallpeopleNum;
    }

    public void setFinallpeopleNum(Object finallpeopleNum) {
        this.finallpeopleNum = finallpeopleNum;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public Object getCountDown() {
        return countDown;
    }

    public void setCountDown(Object countDown) {
        this.countDown = countDown;
    }

    public Object getSellNum() {
        return sellNum;
    }

    public void setSellNum(Object sellNum) {
        this.sellNum = sellNum;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getWriteNumber() {
        return writeNumber;
    }

    public void setWriteNumber(Object writeNumber) {
        this.writeNumber = writeNumber;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
    }

    public double getBasicSubsidy() {
        return basicSubsidy;
    }

    public void setBasicSubsidy(double basicSubsidy) {
        this.basicSubsidy = basicSubsidy;
    }

    public int getCouponValidityType() {
        return couponValidityType;
    }

    public void setCouponValidityType(int couponValidityType) {
        this.couponValidityType = couponValidityType;
    }

    public int getCouponValidityDays() {
        return couponValidityDays;
    }

    public void setCouponValidityDays(int couponValidityDays) {
        this.couponValidityDays = couponValidityDays;
    }

    public Object getCouponValidityDate() {
        return couponValidityDate;
    }

    public void setCouponValidityDate(Object couponValidityDate) {
        this.couponValidityDate = couponValidityDate;
    }

    public Object getAdditionalSubsidy() {
        return additionalSubsidy;
    }

    public void setAdditionalSubsidy(Object additionalSubsidy) {
        this.additionalSubsidy = additionalSubsidy;
    }

    public Object getNewSurplusStock() {
        return newSurplusStock;
    }

    public void setNewSurplusStock(Object newSurplusStock) {
        this.newSurplusStock = newSurplusStock;
    }

    public Object getDrugstore() {
        return drugstore;
    }

    public void setDrugstore(Object drugstore) {
        this.drugstore = drugstore;
    }

    public Object getAreaList() {
        return areaList;
    }

    public void setAreaList(Object areaList) {
        this.areaList = areaList;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public Object getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(Object manufacturer) {
        this.manufacturer = manufacturer;
    }

    public boolean isStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(boolean stockStatus) {
        this.stockStatus = stockStatus;
    }

    /**
     * Returns the stored reference itself, which may be null. Check for null before iterating, and
     * note that editing the returned list edits this record's list.
     */
    public List<ImageListBean> getImageList() {
        return imageList;
    }

    /**
     * Stores the given list without copying, so the caller and this record then share one list
     * object.
     */
    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }

    public void setLogList(List<LogListBean> logList) {
        this.logList = logList;
    }

    /**
     * This is a static nested class, so it holds no reference to an outer record and can be built
     * on its own with new GroupGoodsBean.ImageListBean().
     */
    public static class ImageListBean {

        private int id;
        /**
         * fkId and fkType are plain ints defaulting to 0. Nothing here ties them to the enclosing
         * record's id or to any other field.
         */
        private int fkId;
        private int fkType;
        private String imgUrl;
        private Object imgName;
        private int imgType;
        /**
         * This times value belongs to each image entry alone and is independent of the outer
         * record's times.
         */
        private long times;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFkId() {
            return fkId;
        }

        public void setFkId(int fkId) {
            this.fkId = fkId;
        }

        public int getFkType() {
            return fkType;
        }

        public void setFkType(int fkType) {
            this.fkType = fkType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Object getImgName() {
            return imgName;
        }

        public void setImgName(Object imgName) {
            this.imgName = imgName;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public long getTimes() {
            return times;
        }

        public void setTimes(long times) {
            this.times = times;
        }
    }

    /**
     * This is also a static nested class, so each log entry exists without an enclosing record and
     * is linked to one only by being placed in its logList.
     */
    public static class LogListBean {

        private int id;
        /**
         * group_purchase_id is not checked against the outer groupPurchaseId. An entry may carry a
         * different value from the record whose list holds it.
         */
        private int group_purchase_id;
        private String head_portrait;
        private String message;
        private long times;
        /**
         * Each log entry's status is its own int, separate from the enclosing record's status.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The underscore-style accessor names give bean-property tools property names like
         * group_purchase_id rather than camel case.
         */
        public int getGroup_purchase_id() {
            return group_purchase_id;
        }

        public void setGroup_purchase_id(int group_purchase_id) {
            this.group_purchase_id = group_purchase_id;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public long getTimes() {
            return times;
        }

        public void setTimes(long times) {
            this.times = times;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
