package com.normeno.app.ykq.utils

/** Kotlin callers' name for LocationHelper. */
typealias LocationSaveManager = LocationHelper
