package com.normeno.app.ykq.misc

import com.normeno.app.ykq.rxevent.SelectAddressEvent

/**
 * The picked-address event as posted; handlers of SelectAddressEvent receive it.
 */
class PickedLocationEvent(lat: Double?, lng: Double?, address: String) : SelectAddressEvent(lat, lng, address)
