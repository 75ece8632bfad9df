package com.normeno.app.ykq.bean.location

/**
 * A coordinate pair.
 */
data class LocationBean(val lat: Double, val lng: Double)
