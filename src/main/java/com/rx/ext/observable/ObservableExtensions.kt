/*
 * Kotlin extensions that forward their receiver and arguments unchanged to convert, execute and
 * register.
 */
package com.rx.ext.observable

import com.normeno.lib.base.IBaseView
import com.normeno.lib.common.RxManager
import com.normeno.lib.data.protocol.BaseResponseBean
import com.rx.ext.convert
import com.rx.ext.execute
import com.rx.ext.register
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Short names of the in-house Rx helpers in com.rx.ext.
 */
fun <T> Observable<BaseResponseBean<T>>.ioMain(): Observable<T> = convert()

/**
 * Observable's own subscribeWith member takes one argument, so this three-argument extension does
 * not clash with it.
 */
fun <T> Observable<T>.subscribeWith(success: (T) -> Unit, fail: (Throwable?, String?) -> Unit, view: IBaseView): Disposable = execute(success, fail, view)

fun Disposable.addTo(rxManager: RxManager): Disposable = register(rxManager)
