/*
 * Carries the chosen city; city and cityBean read the same value, including null.
 */
package com.normeno.app.ykq.misc

import com.normeno.app.ykq.bean.location.CityBean

/**
 * A city chosen on the city list.
 */
class SelectCityEvent(val city: CityBean?) {
    val cityBean: CityBean?
        get() = city
}
