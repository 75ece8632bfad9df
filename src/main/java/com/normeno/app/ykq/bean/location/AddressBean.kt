package com.normeno.app.ykq.bean.location

/**
 * A place found by address search, or the user's chosen address; stored as JSON by AppPreferences.
 */
data class AddressBean(
    var address: String? = null,
    var location: LocationBean? = null,
    var title: String? = null,
    var city: String? = null,
    var cityCode: String? = null,
    var district: String? = null
)
