/*
 * Extends GoodsItemBean with detail-only nullable properties, so an instance can go wherever a
 * GoodsItemBean is taken. Image wraps a single img_url, and activityEndTime is a nullable Long
 * whose unit is not fixed here.
 */
package com.normeno.app.ykq.bean.finddrug

/**
 * The product of a goods detail; it goes into the cart as a GoodsItemBean.
 */
class Good : GoodsItemBean() {
    var images: List<Image>? = null
    var activityEndTime: Long? = null
    var activityName: String? = null
    var medicinesPrice: Double? = null
    var medicinesSpecifications: String? = null
    var medicinesDescription: String? = null
    var medicinesSharePhoto: String? = null

    class Image {
        var img_url: String? = null
    }
}
