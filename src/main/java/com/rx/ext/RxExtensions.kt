/*
 * Kotlin extension helpers for views, response observables, subscriptions, disposables, colors and
 * adapters. The types chain: convert or convertBoolean unwrap a BaseResponseBean stream, execute
 * subscribes it with an IBaseView-bound success consumer and error observer and returns a
 * Disposable, and register hands that Disposable to an RxManager. The one-line functions at the
 * end are aliases that delegate to these, so behaviour changes belong in the originals.
 */
package com.rx.ext

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver
import com.normeno.app.ykq.network.observer.LoadingConsumer
import com.normeno.lib.base.IBaseView
import com.normeno.lib.common.RxManager
import com.normeno.lib.data.protocol.BaseResponseBean
import com.normeno.lib.rx.ConvertBooleanTransformer
import com.normeno.lib.rx.Convert
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean {
    // Both INVISIBLE and GONE report false here.
    return visibility == View.VISIBLE
}

/**
 * 控制器流程简写(只透传返回\T)
 */
public fun <T> Observable<BaseResponseBean<T>>.convert(): Observable<T> {
    // All unwrapping logic lives in the Convert transformer.
    return this.compose(Convert())
}

/**
 * 无返回
 */
public fun Observable<BaseResponseBean<Any?>>.convertBoolean(): Observable<Boolean> {
    return this.compose(ConvertBooleanTransformer())
}

/**
 * 成功失败合并
 */
fun <T> Observable<T>.execute(success: (T) -> Unit, fail: (Throwable?, String?) -> Unit, view: IBaseView): Disposable {

    // Values reach the LoadingConsumer subclass and errors the ErrorHandlerObserver subclass, both
    // constructed with the same view.
    return this.subscribe(object : LoadingConsumer<T>(view) {
        override fun onSuccess(t: T) {
            success(t)
        }
    }, object : ErrorHandlerObserver(view) {
        override fun onErrorHandled(e: Throwable?, errorMessage: String?) {
            fail(e, errorMessage)
        }
    })

}

/**
 * 只处理成功,
 */
fun <T> Observable<T>.execute(success: (T) -> Unit, view: IBaseView): Disposable {

    // Only success is overridden; errors get ErrorHandlerObserver's own handling unchanged.
    return this.subscribe(object : LoadingConsumer<T>(view) {
        override fun onSuccess(t: T) {
            success(t)
        }
    }, object : ErrorHandlerObserver(view) {
    })

}

/**
 * 中转执行与注册，减少入口
 */
fun Disposable.register(rxManager: RxManager): Disposable {
    // also returns the same disposable, so this can end a subscription chain.
    return this.also { rxManager.add(it) }
}

/**
 * 获取颜色
 */

fun Activity.getColor(context: Context, id: Int): Int {
    return ContextCompat.getColor(context, id)
}

fun Fragment.getColor(id: Int): Int {
    // context!! throws NullPointerException when the fragment is not attached.
    return ContextCompat.getColor(context!!, id)
}

/**
 * adapter 使用
 */
fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.clear() {
    // Empties the backing list in place, then redraws every row.
    data.clear()
    notifyDataSetChanged()
}

fun <T> Observable<BaseResponseBean<T>>.applySchedulers(): Observable<T> = convert()

fun Observable<BaseResponseBean<Any?>>.applySchedulersToBoolean(): Observable<Boolean> = convertBoolean()

/**
 * These subscribe overloads take Kotlin lambdas plus a view and simply forward to execute.
 */
fun <T> Observable<T>.subscribe(success: (T) -> Unit, fail: (Throwable?, String?) -> Unit, view: IBaseView): Disposable = execute(success, fail, view)

fun <T> Observable<T>.subscribe(success: (T) -> Unit, view: IBaseView): Disposable = execute(success, view)

fun Disposable.addToRxManager(rxManager: RxManager): Disposable = register(rxManager)

fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.resetAdapter() = clear()
