/*
 * Both properties have defaults, false and 0.0, which they keep unless set.
 */
package com.normeno.app.ykq.bean.finddrug

/**
 * A coupon offered on a goods detail.
 */
class Coupon {
    var canPull: Boolean = false
    var couponCash: Double = 0.0
}
