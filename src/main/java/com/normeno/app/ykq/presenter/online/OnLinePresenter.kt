/*
 * Presents the online pharmacy screen through four requests: page data, categories, cancelling a
 * follow, and subscribing to new-arrival reminders. The first two pass through ConvertTransformer
 * and deliver typed beans. The last two use RxSchedulers.applySchedulers and deliver the raw
 * BaseResponseBean wrapper, and they drop a null response. Page data, cancel and subscribe
 * failures go to dedicated view callbacks that skip base error handling. Category failures use the
 * default handler. Every subscription is registered with rxManager, and no method does anything
 * without both view and model.
 */
package com.normeno.app.ykq.presenter.online

import com.normeno.app.ykq.bean.group.ClassifyBean
import com.normeno.app.ykq.bean.online.OnLineBean
import com.normeno.app.ykq.contract.online.OnLineContract.IOnLineModel
import com.normeno.app.ykq.contract.online.OnLineContract.IOnLineView
import com.normeno.app.ykq.model.online.OnLineModel
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver
import com.normeno.app.ykq.network.observer.LoadingConsumer
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.data.protocol.BaseResponseBean
import com.normeno.lib.rx.ConvertTransformer
import com.normeno.lib.rx.RxSchedulers

class OnLinePresenter : BasePresenter<IOnLineModel, IOnLineView>() {
    override fun getModel(): OnLineModel {
        return OnLineModel()
    }

    /**
     * 获取网上药房数据
     * @param forceRefresh 是否强制刷新，用于数据返回成功后的标记
     */
    fun getOnLineData(paramsMap: Map<String, Any>, forceRefresh: Boolean) {
        // forceRefresh does not affect the request; it is returned unchanged with the data so the
        // view can tell a forced refresh apart from an ordinary load.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.getOnLineData(paramsMap).compose(ConvertTransformer()).subscribe(object : LoadingConsumer<OnLineBean>(view, "加载中") {
                override fun onSuccess(mOnLineBeanData: OnLineBean) {
                    view.showOnLineData(mOnLineBeanData, forceRefresh)
                }
            }, object : ErrorHandlerObserver(view) {
                // Without a super call, the view alone decides how to report the failure.
                override fun onErrorHandled(throwable: Throwable?, errorMsg: String?) {
                    view.showReqFailure(throwable, errorMsg)
                }
            }))
        }
    }

    /**
     * 获取分类数据
     */
    fun getClassifyData(params: Map<String, Any>) {
        // An empty message is passed to LoadingConsumer here and in the two methods below. A
        // failure has no classify-specific callback, so the view only gets the default error
        // handling.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.getClassifyData(params).compose(ConvertTransformer()).subscribe(object : LoadingConsumer<List<ClassifyBean>>(view, "") {
                override fun onSuccess(list: List<ClassifyBean>) {
                    view.showClassifyData(list)
                }
            }, ErrorHandlerObserver(view)))
        }
    }

    /**
     * 取消关注
     */
    fun cancelFollowGoodsData(params: Map<String, Any>) {
        // Uses only schedulers and no ConvertTransformer, so success receives the whole
        // BaseResponseBean wrapper rather than its unwrapped data.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.cancelFollowGoodsData(params).compose(RxSchedulers.applySchedulers()).subscribe(object : LoadingConsumer<BaseResponseBean<*>>(view, "") {
                override fun onSuccess(bean: BaseResponseBean<*>?) {
                    // A null response is ignored, and the view gets neither a success nor a
                    // failure callback.
                    if (null == bean) {
                        return
                    }
                    view.showCancelRemindSuccess(bean)
                }
            }, object : ErrorHandlerObserver(view) {
                override fun onErrorHandled(throwable: Throwable?, errorMsg: String?) {
                    view.showCancelRemindFailure(throwable, errorMsg)
                }
            }))
        }
    }

    /**
     * 上新提醒
     */
    fun getOnlineRemindData(params: Map<String, Any>) {
        // Follows the same pattern as cancelFollowGoodsData: wrapper result, null dropped, and
        // failures sent to showRemindFailure without base handling.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.getOnlineRemindData(params).compose(RxSchedulers.applySchedulers()).subscribe(object : LoadingConsumer<BaseResponseBean<*>>(view, "") {
                override fun onSuccess(bean: BaseResponseBean<*>?) {
                    if (null == bean) {
                        return
                    }
                    view.showSubscribeSuccess(bean)
                }
            }, object : ErrorHandlerObserver(view) {
                override fun onErrorHandled(throwable: Throwable?, errorMsg: String?) {
                    view.showRemindFailure(throwable, errorMsg)
                }
            }))
        }
    }
}
