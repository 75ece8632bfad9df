/*
 * Drives the order-success screen by fetching the order detail and checking whether the user has a
 * membership at a given drugstore, then passing each result to the view. Each request is built by
 * the model, converted through ConvertTransformer and subscribed with a LoadingConsumer for
 * success and an ErrorHandlerObserver for failure. The resulting subscription is registered with
 * rxManager. Both methods do nothing unless both view and model are present.
 */
package com.normeno.app.ykq.presenter.finddrug

import android.text.TextUtils
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean
import com.normeno.app.ykq.contract.finddrug.OrderSuccessContract.IOrderSuccessModel
import com.normeno.app.ykq.contract.finddrug.OrderSuccessContract.IOrderSuccessView
import com.normeno.app.ykq.checkout.OrderSuccessModel
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver
import com.normeno.app.ykq.network.observer.LoadingConsumer
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.rx.ConvertTransformer

class OrderSuccessPresenter : BasePresenter<IOrderSuccessModel, IOrderSuccessView>() {
    /**
     * Builds a separate presenter rather than returning this one, so the new instance shares no
     * view, model or subscriptions with the caller.
     */
    fun newInstance(): OrderSuccessPresenter {
        return OrderSuccessPresenter()
    }

    /**
     * Each call constructs a new OrderSuccessModel; the return type is narrower than the
     * contract's model interface.
     */
    override fun getModel(): OrderSuccessModel {
        return OrderSuccessModel()
    }

    /**
     * 获取订单详情数据
     */
    fun requestOrderDetail(map: Map<String, Any>) {
        // When view or model is missing, no request is made and the view gets no callback of any
        // kind.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.requestOrderDetail(map).compose(ConvertTransformer())
                    .subscribe(object : LoadingConsumer<MyOrderDetailBean>(view, "加载中") {
                        override fun onSuccess(bean: MyOrderDetailBean) {
                            view.requestOrderDetailSuccess(bean)
                        }
                    }, object : ErrorHandlerObserver(view) {
                        // Base error handling runs first, and the view then also switches to its
                        // network-error state.
                        override fun onErrorHandled(throwable: Throwable?, errorMsg: String?) {
                            super.onErrorHandled(throwable, errorMsg)
                            view.showNetWorkError()
                        }
                    }))
        }
    }

    /**
     * 获取是否会员状态
     */
    fun requestIsShowIntegral(drugstoreSign: String?) {
        // drugstoreSign is forced non-null with !!, so a null value throws before any request is
        // made whenever view and model are present.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.requestIsShowIntegral(drugstoreSign!!).compose(ConvertTransformer())
                    .subscribe(object : LoadingConsumer<MembershipCardDetailBean>(view, true) {
                        override fun onSuccess(bean: MembershipCardDetailBean) {
                            // A null or empty memberNumber produces no callback at all, whereas a
                            // failed request explicitly sends false.
                            if (!TextUtils.isEmpty(bean.memberNumber)) {
                                view.isShowIntegral(true)
                            }
                        }
                    }, object : ErrorHandlerObserver(view, false) {
                        // super is not called, so the base error handling is skipped and the only
                        // effect is hiding the integral.
                        override fun onErrorHandled(throwable: Throwable?, errorMsg: String?) {
                            view.isShowIntegral(false)
                        }
                    }))
        }
    }
}
