package com.normeno.app.ykq.bean.location

/**
 * A city the service is available in.
 */
data class CityBean(
    var cityName: String? = null,
    var cityCode: String? = null,
    var location: LocationBean? = null
)
