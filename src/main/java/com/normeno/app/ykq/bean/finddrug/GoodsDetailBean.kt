/*
 * Only supportAttr starts non-null, as an empty list. goods, coupons and the strings stay null
 * until set, and couponStatus starts false.
 */
package com.normeno.app.ykq.bean.finddrug

/**
 * Detail of an online-shop product: the product, the store's tags and its coupons.
 */
class GoodsDetailBean {
    var goods: List<Good>? = null
    var drugstoreId: String? = null
    var supportAttr: List<String> = ArrayList()
    val coupons: List<Coupon>? = null//val: read after a null check
    var couponStatus: Boolean = false//false = all claimed
    var headPhoto: String? = null
}
