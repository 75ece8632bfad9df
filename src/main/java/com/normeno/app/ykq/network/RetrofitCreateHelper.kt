/*
 * Both functions forward to RetrofitClient.createService, so createService and createApi behave
 * alike.
 */
package com.normeno.app.ykq.network

/**
 * The Kotlin models' name for RetrofitClient.
 */
object RetrofitCreateHelper {
    fun <T> createService(service: Class<T>): T = RetrofitClient.createService(service)

    fun <T> createApi(service: Class<T>): T = RetrofitClient.createService(service)
}
