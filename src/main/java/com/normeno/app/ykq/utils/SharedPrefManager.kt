package com.normeno.app.ykq.utils

/** Kotlin callers' name for AppPreferences. */
typealias SharedPrefManager = AppPreferences
