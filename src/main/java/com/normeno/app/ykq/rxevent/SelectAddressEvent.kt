package com.normeno.app.ykq.rxevent

/**
 * An address picked on the map search, with its coordinates when known.
 */
open class SelectAddressEvent(val lat: Double?, val lng: Double?, val address: String?)
