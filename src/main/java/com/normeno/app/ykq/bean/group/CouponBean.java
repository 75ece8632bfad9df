/*
 * Carries the data for one coupon: its amounts and discount settings, receive, use and expiry
 * dates, push settings, counts and usability flags, plus a client-side selection flag. Each member
 * is a private field with a matching getter and setter, and no logic or validation sits between
 * them, so values come back exactly as assigned. Many fields are typed Object, so their runtime
 * type depends on whatever code fills them, and callers must check it before casting. The class
 * implements Serializable, so every Object value assigned to it must itself be serializable for an
 * instance to be written out.
 */
package com.normeno.app.ykq.bean.group;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     *  couponDiscountFactorStr 折扣系数展示
     *  couponTypeDesc 	响应 	优惠券类型
     *
     *    useMsg 响应 不能使用原因
     *  canUse 	响应 	true  false
     *
     *  couponDiscountWay 	响应 	折扣方式(discount:折, rate:元, 不传为新折扣力度)无
     */

    private Object useCount;
    /**
     * couponDeleteStatus and couponStatus are typed Object, so a caller comparing them must check
     * the runtime type first; couponStatusDesc is held separately as a String.
     */
    private Object couponDeleteStatus;
    private Object couponStatus;
    /**
     * Primitive int counts such as this one, total, couponEveryPersonLimit, couponCount and
     * couponExpiryDay read as 0 when never assigned, which cannot be told apart from an explicit
     * zero.
     */
    private int couponPublicCount;
    /**
     * This is a boxed Double, unlike couponDiscountFactor, so it can be null. Unboxing it into a
     * double, for example in arithmetic, throws NullPointerException when it is null.
     */
    private Double couponCash;
    /**
     * Also a boxed Double, with the same null rule as couponCash.
     */
    private Double couponUseLimit;
    private String couponName;
    /**
     * The coupon carries three identifiers of different types: this int id, and couponId and
     * couponListId, which are typed Object. Each is read and written independently.
     */
    private int id;
    /**
     * productList and productIds are Object, so their concrete type is only known at runtime;
     * callers cast them only after checking it.
     */
    private Object productList;
    private Object productIds;
    private String couponStatusDesc;
    private int total;
    private String couponDiscountWay;
    private String couponDiscountFactorStr;
    /**
     * This primitive factor defaults to 0.0. Nothing here derives it from couponDiscountFactorStr
     * or the reverse, so setting one leaves the other unchanged.
     */
    private double couponDiscountFactor;
    private Object couponListId;
    private int couponEveryPersonLimit;
    private int couponCount;
    private Object couponId;
    /**
     * Defaults to false until set, as does canUse further down.
     */
    private boolean canPull;
    private String couponTypeDesc;
    /**
     * couponSendNotify 	响应 	可否推送给用户(Y：可以 N：不可以)
     * couponSendMessaging 	响应 	可否推送给用户微信公众号
     * couponReceiveStartDate 	响应 	领取开始时间
     * couponReceiveEndDate 	响应 	领取截止时间
     * couponExpiryDay 	响应 	多少天有效
     * couponPushDateTime 	响应 	推送时间 yyyy-MM-dd HH:mm:ss　此时间早于当前时间将不能推送
     * couponExpiryDateType 	响应 	过期时间类型 F:固定时间  M:多久后  (该值只针对F起作用)
     * couponUseStartDate	响应  	优惠券有效期自然日-开始
     * couponUseEndDate		响应  	优惠券有效期自然日-结束
     * couponExpiryStartDate 	响应 	优惠券自领取起X天有效-开始空字符串
     * couponExpiryEndDate 	响应 	优惠券自领取起X天有效-结束 空字符串
     * couponExpiryStartSate 	响应 	优惠券自领取起X天有效-开始 空字符串
     */

    private Object couponExpiryEndDate;
    /**
     * The expiry end date and its Str variant are both Object and are set independently, so they
     * can disagree.
     */
    private Object couponExpiryEndDateStr;
    private Object couponReceiveEndDate;
    private Object couponPushDateTime;
    private String useMsg;
    private Object couponSendMessaging;
    private Object couponSendNotify;
    private Object couponReceiveStartDate;
    /**
     * The creation time is kept as a String, while the receive and push times are Object, so only
     * this one can be read without a cast.
     */
    private String couponCreateTime;
    private String couponExpiryDateType;
    private int couponExpiryDay;
    private Object couponExpiryStartDate;

    private Object couponExpiryStartSate;
    private Object couponReceiveProductDetail;

    /**
     * Returns 0.0 when never set, since the field is a primitive.
     */
    public double getCouponDiscountFactor() {
        return couponDiscountFactor;
    }

    public void setCouponDiscountFactor(double couponDiscountFactor) {
        this.couponDiscountFactor = couponDiscountFactor;
    }

    public String getCouponDiscountWay() {
        return couponDiscountWay;
    }

    public void setCouponDiscountWay(String couponDiscountWay) {
        this.couponDiscountWay = couponDiscountWay;
    }

    public String getCouponDiscountFactorStr() {
        return couponDiscountFactorStr;
    }

    public void setCouponDiscountFactorStr(String couponDiscountFactorStr) {
        this.couponDiscountFactorStr = couponDiscountFactorStr;
    }

    /**
     * Java allows these field declarations between methods. Their position has no effect, since
     * neither has an initializer.
     */
    private String couponUseStartDate;
    private String couponUseEndDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    private String couponType;
    /*是否被选中*/
    private boolean isCheck;

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponTypeDesc() {
        return couponTypeDesc;
    }

    public void setCouponTypeDesc(String couponTypeDesc) {
        this.couponTypeDesc = couponTypeDesc;
    }

    public Object getCouponExpiryStartSate() {
        return couponExpiryStartSate;
    }

    public void setCouponExpiryStartSate(Object couponExpiryStartSate) {
        this.couponExpiryStartSate = couponExpiryStartSate;
    }

    /**
     * May return null, so check it before unboxing.
     */
    public Double getCouponCash() {
        return couponCash;
    }

    public void setCouponCash(Double couponCash) {
        this.couponCash = couponCash;
    }

    public Double getCouponUseLimit() {
        return couponUseLimit;
    }

    public void setCouponUseLimit(Double couponUseLimit) {
        this.couponUseLimit = couponUseLimit;
    }

    public int getCouponPublicCount() {
        return couponPublicCount;
    }

    public void setCouponPublicCount(int couponPublicCount) {
        this.couponPublicCount = couponPublicCount;
    }

    public String getCouponExpiryDateType() {
        return couponExpiryDateType;
    }

    public void setCouponExpiryDateType(String couponExpiryDateType) {
        this.couponExpiryDateType = couponExpiryDateType;
    }

    public int getCouponExpiryDay() {
        return couponExpiryDay;
    }

    public void setCouponExpiryDay(int couponExpiryDay) {
        this.couponExpiryDay = couponExpiryDay;
    }

    public Object getCouponExpiryStartDate() {
        return couponExpiryStartDate;
    }

    public void setCouponExpiryStartDate(Object couponExpiryStartDate) {
        this.couponExpiryStartDate = couponExpiryStartDate;
    }

    public Object getCouponExpiryEndDate() {
        return couponExpiryEndDate;
    }

    public void setCouponExpiryEndDate(Object couponExpiryEndDate) {
        this.couponExpiryEndDate = couponExpiryEndDate;
    }

    public Object getCouponExpiryEndDateStr() {
        return couponExpiryEndDateStr;
    }

    public void setCouponExpiryEndDateStr(Object couponExpiryEndDateStr) {
        this.couponExpiryEndDateStr = couponExpiryEndDateStr;
    }

    /**
     * The receive method itself is Object while its description is a String; the two are set
     * separately and nothing keeps them in step.
     */
    private Object couponReceiveMethod;
    private String couponReceiveMethodDesc;

    public Object getCouponReceiveMethod() {
        return couponReceiveMethod;
    }

    public void setCouponReceiveMethod(Object couponReceiveMethod) {
        this.couponReceiveMethod = couponReceiveMethod;
    }

    public String getCouponReceiveMethodDesc() {
        return couponReceiveMethodDesc;
    }

    public void setCouponReceiveMethodDesc(String couponReceiveMethodDesc) {
        this.couponReceiveMethodDesc = couponReceiveMethodDesc;
    }

    public Object getCouponPushDateTime() {
        return couponPushDateTime;
    }

    public void setCouponPushDateTime(Object couponPushDateTime) {
        this.couponPushDateTime = couponPushDateTime;
    }

    public Object getCouponSendMessaging() {
        return couponSendMessaging;
    }

    public void setCouponSendMessaging(Object couponSendMessaging) {
        this.couponSendMessaging = couponSendMessaging;
    }

    public Object getCouponSendNotify() {
        return couponSendNotify;
    }

    public void setCouponSendNotify(Object couponSendNotify) {
        this.couponSendNotify = couponSendNotify;
    }

    public Object getCouponReceiveStartDate() {
        return couponReceiveStartDate;
    }

    public void setCouponReceiveStartDate(Object couponReceiveStartDate) {
        this.couponReceiveStartDate = couponReceiveStartDate;
    }

    public Object getCouponReceiveEndDate() {
        return couponReceiveEndDate;
    }

    public void setCouponReceiveEndDate(Object couponReceiveEndDate) {
        this.couponReceiveEndDate = couponReceiveEndDate;
    }

    public Object getCouponReceiveProductDetail() {
        return couponReceiveProductDetail;
    }

    public void setCouponReceiveProductDetail(Object couponReceiveProductDetail) {
        this.couponReceiveProductDetail = couponReceiveProductDetail;
    }

    public int getCouponEveryPersonLimit() {
        return couponEveryPersonLimit;
    }

    public void setCouponEveryPersonLimit(int couponEveryPersonLimit) {
        this.couponEveryPersonLimit = couponEveryPersonLimit;
    }

    public String getCouponCreateTime() {
        return couponCreateTime;
    }

    public void setCouponCreateTime(String couponCreateTime) {
        this.couponCreateTime = couponCreateTime;
    }

    public Object getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(Object couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponStatusDesc() {
        return couponStatusDesc;
    }

    public void setCouponStatusDesc(String couponStatusDesc) {
        this.couponStatusDesc = couponStatusDesc;
    }

    public Object getCouponDeleteStatus() {
        return couponDeleteStatus;
    }

    public void setCouponDeleteStatus(Object couponDeleteStatus) {
        this.couponDeleteStatus = couponDeleteStatus;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public Object getUseCount() {
        return useCount;
    }

    /**
     * Takes any Object, so no range or type check is made on the count.
     */
    public void setUseCount(Object useCount) {
        this.useCount = useCount;
    }


    public boolean isCanPull() {
        return canPull;
    }

    public void setCanPull(boolean canPull) {
        this.canPull = canPull;
    }

    /**
     * Reads a field declared just below. Java resolves fields regardless of their textual order,
     * so the declaration can move without effect.
     */
    public Object getCouponPushStartDateTime() {
        return couponPushStartDateTime;
    }

    public void setCouponPushStartDateTime(Object couponPushStartDateTime) {
        this.couponPushStartDateTime = couponPushStartDateTime;
    }

    private Object couponPushStartDateTime;

    public Object getCouponPushEndDateTime() {
        return couponPushEndDateTime;
    }

    public void setCouponPushEndDateTime(Object couponPushEndDateTime) {
        this.couponPushEndDateTime = couponPushEndDateTime;
    }

    private Object couponPushEndDateTime;

    public Object getProductIds() {
        return productIds;
    }

    public void setProductIds(Object productIds) {
        this.productIds = productIds;
    }

    public Object getProductList() {
        return productList;
    }

    public void setProductList(Object productList) {
        this.productList = productList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(Object couponId) {
        this.couponId = couponId;
    }

    public Object getCouponListId() {
        return couponListId;
    }

    public void setCouponListId(Object couponListId) {
        this.couponListId = couponListId;
    }

    /**
     * Defaults to false, so a coupon counts as unusable until canUse is set to true.
     */
    private boolean canUse;

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public String getUseMsg() {
        return useMsg;
    }

    public void setUseMsg(String useMsg) {
        this.useMsg = useMsg;
    }

    /**
     * The selection flag follows the isCheck/setCheck naming, so JavaBeans-style tools see it as a
     * boolean property named check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Only this setter changes the selection flag; nothing else in the class resets it.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The use dates are Strings, unlike the Object expiry and receive dates, so they can be shown
     * without casting, but nothing here parses or checks them.
     */
    public String getCouponUseStartDate() {
        return couponUseStartDate;
    }

    public void setCouponUseStartDate(String couponUseStartDate) {
        this.couponUseStartDate = couponUseStartDate;
    }

    public String getCouponUseEndDate() {
        return couponUseEndDate;
    }

    public void setCouponUseEndDate(String couponUseEndDate) {
        this.couponUseEndDate = couponUseEndDate;
    }
}
