/*
 * Holds one drug promotion item as mutable properties with defaults, plus two nested holder
 * classes for the drug entity and image entries. It has no methods, so nothing checks or links the
 * values; callers must set and interpret each field themselves.
 */
package com.normeno.app.ykq.bean.common

class ItemDrugBean {

    var id: Int = 0//药品信息标识
    var title: String? = null//团购活动标题
    var productId: Int = 0//药品标识
    var productName: String? = null//商品名称
    var productSpec: String? = null//商品规格
    var pric: Double = 0.toDouble()//单价
    var groupPurchasePric: Double = 0.toDouble()//团购价
    var beginDate: String? = null//活动开始时间
    /**
     * endDate is Any? while beginDate is String?, so readers must check its runtime type before
     * using it as text.
     */
    var endDate: Any? = null//活动结束时间
    var inviteDate: String? = null//到达人数时间
    var convertDate: Any? = null//转换成秒
    var peopleNumber: Int = 0//团购达成人数
    var groupBuyingLimitNum: Int = 0//限购数量
    var rule: String? = null//使用规则
    var description: String? = null//描述
    var status: Int = 0//是否生效
    /**
     * The default 0 matches none of the listed states 1 to 3.
     */
    var freeActivitType: Int = 0// 1-进行中 2-即将开始,3-已结束
    var times: Long = 0//距结束时间剩余毫秒数
    var addTime: Long = 0//创建时间
    var address: Any? = null
    /**
     * The codes are held as a String, so compare against "2" rather than the Int 2.
     */
    var activeStatus: String? = null//0草稿1发起中2进行中3已完结4提前终止5审核不通过6已提醒
    /**
     * Nullable, and its default 0 is outside the listed codes 1 to 4, so handle both null and 0.
     */
    var activityType: Int? = 0//活动类型1:集团购2:首单购3:通用券4:定向券
    var shareTitle: String? = null//自定义分享标题
    var shareImage: String? = null//自定义分享图片
    var isNotice: Int = 0//是否提醒
    var areaId: Int = 0//区域ID
    var areaName: String? = null//区域名称
    var weight: Any? = null//权重
    var pv: Any? = null//浏览量
    var uv: Any? = null//扫处数量
    var waitShareNum: Any? = null
    var waitStoreNum: Any? = null
    var finishNum: Any? = null
    var unfinishedNum: Any? = null
    var drugstoreName: Any? = null
    /**
     * A separate property from drugstoreName; setting one leaves the other unchanged.
     */
    var drugstore_name: Any? = null
    var drugstoreId: Int = 0
    var groupPurchaseId: Int = 0
    var imageUrlList: Any? = null
    var purchaseStoreList: Any? = null
    var drugstoreIdList: Any? = null
    var drugstoreIds: Any? = null
    var oriStock: Int = 0//最初剩余库存
    var stock: Int = 0//现在剩余库存
    var ownStock: Int = 0//药店总库存
    var logList: List<MarqueeBean>? = null
    var remainTime: Any? = null//剩余时间
    var remainTimeStr: String? = null//剩余时间字串
    var sparingMoney: Any? = null//可节省金额字符串
    var requirePeopleNum: Any? = null//到达人数

    //成团率 (实际参团人数/起团人数*100)+% finallpeopleNum/requirePeopleNum 实际参团人数/起团人数
    var finallpeopleNum: Int? = 0// 实际参团人数
    var attention: Boolean = false//是否关注
    var countDown: String? = null
    var sellNum: Any? = null
    var image: Any? = null////封面图
    var imageUrl: String? = null////封面图
    var count: Any? = null////成团数量
    var beginTime: Long? = null
    var endTime: Long? = null//结束时间的时间戳
    var writeNumber: Any? = null////填写用券号码 01-不需要填写
    var totalStock: Int = 0////首单活动总库存
    var surplusStock: Int = 0////首单活动剩余库存
    var basicSubsidy: String? = null////基础补贴
    var couponValidityType: Int = 0////券有效期类型   01-指定日期可用，02-天数可用
    /**
     * The default type 0 matches neither 01 nor 02.
     */
    var couponValidityDays: Int = 0////券有效期天数 （仅在 类型为02-天数可用时，有效）
    var couponValidityDate: Any? = null////券有效期日期，如 2018-10-10 ，（仅在 类型为01-指定日期可用时，有效）
    var additionalSubsidy: Any? = null
    var newSurplusStock: Any? = null
    var drugstore: Any? = null
    var areaList: Any? = null
    var response: Any? = null
    var manufacturer: Any? = null
    var stockStatus: Boolean = false
    var imageList: List<ImageListBean>? = null
    var isShowCard: Boolean = false//是否显示购买按钮
    var isRemind: Boolean = false
    var ykqMedicinesEntity: YkqMedicinesEntity? = null//药品信息
    /**
     * Independent of YkqMedicinesEntity.medicinesCommonName; the two values are not kept in sync.
     */
    var medicinesCommonName: String? = null//药品通用名

    class YkqMedicinesEntity {
        var medicinesCommonName: String? = null
    }

    /**
     * One entry of imageList; its times field is Any?, unlike the Long times of the outer class.
     */
    class ImageListBean {

        var id: Int = 0
        var fkId: Any? = null
        var fkType: Int = 0
        var imgUrl: String? = null
        var imgName: Any? = null
        var imgType: Int = 0
        var times: Any? = null
    }
}
