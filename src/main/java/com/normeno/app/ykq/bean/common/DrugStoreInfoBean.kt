/*
 * Holds one drug store record as a mutable bean with no logic of its own: every field starts as
 * null, zero or false until something assigns it. Because it implements Serializable, an instance
 * can go through Java serialization only when every value it holds at that moment is serializable
 * too.
 */
package com.normeno.app.ykq.bean.common

import java.io.Serializable

/**
 * Declared open so other classes can extend it and inherit these fields.
 */
open class DrugStoreInfoBean : Serializable {
    var address: String? = null
    var areaCode: Int = 0
    /**
     * Fields typed Any? accept values of any type, so readers must check the runtime type before
     * use.
     */
    var baiduLatitude: Any? = null
    var baiduLongitude: Any? = null
    var beginDate: Any? = null
    var businessHours: String? = null
    var businessHoursBegin: String? = null
    var businessHoursEnd: String? = null
    var checked: Boolean = false
    var city: String? = null
    var cityCode: Int = 0
    var countgroup: Int = 0
    var daichengtuan: Int = 0
    var daidaodian: Int = 0
    var distance: String? = null
    var distanceOrderBy: String? = null
    var doorheadPhoto: String? = null
    var drugstore_account: String? = null
    var drugstore_id: Int = 0
    var drugstore_name: String? = null
    var endDate: Any? = null
    var groupPurchasePric: Any? = null
    var group_purchase_id: Any? = null
    var hoursBegin: Any? = null
    var hoursEnd: Any? = null
    var id: Int = 0
    var isTest: Int = 0
      var is_medicare: Int = 0
    var jinxingzhong: Any? = null
    var latitude: Double = 0.0
    var location: Any? = null
    var longitude: Double = 0.0
    var organ_sign: String? = null
    var pric: Any? = null
    var productName: Any? = null
    var productSpec: Any? = null
    var provinceCode: Int = 0
    var status: Int = 0
    var storeActiveStatus: Any? = null
    /**
     * Serialization of this field depends on the concrete List implementation assigned to it.
     */
    var supportAttr: List<String>? = null
    var tel: String? = null
    var times: Long = 0
    var userId: Any? = null
    var yicanjia: Any? = null
    var yiwancheng: Int = 0
}
