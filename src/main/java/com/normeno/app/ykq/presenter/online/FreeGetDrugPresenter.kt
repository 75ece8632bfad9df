/*
 * Loads the free-drug page and submits a free-drug application, each through one model call. The
 * call is converted by ConvertTransformer, subscribed with a LoadingConsumer and a plain
 * ErrorHandlerObserver, and registered with rxManager. Failures get only the default error
 * handling, with no screen-specific callback. Nothing runs unless both view and model exist.
 */
package com.normeno.app.ykq.presenter.online

import com.normeno.app.ykq.bean.online.FreeGetDrugApplicationBean
import com.normeno.app.ykq.bean.online.FreeGetDrugBean
import com.normeno.app.ykq.contract.online.FreeGetDrugContract.IFreeGetDrugModel
import com.normeno.app.ykq.contract.online.FreeGetDrugContract.IFreeGetDrugView
import com.normeno.app.ykq.model.online.FreeGetDrugModel
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver
import com.normeno.app.ykq.network.observer.LoadingConsumer
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.rx.ConvertTransformer

class FreeGetDrugPresenter : BasePresenter<IFreeGetDrugModel, IFreeGetDrugView>() {
    override fun getModel(): IFreeGetDrugModel {
        return FreeGetDrugModel()
    }

    /**
     * 获取助你免费拿数据
     */
    fun getFreeGetDrugData() {
        // Skips the request entirely when either view or model is missing.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.getFreeGetDrugData().compose(ConvertTransformer()).subscribe(object : LoadingConsumer<FreeGetDrugBean>(view, "加载中") {
                override fun onSuccess(bean: FreeGetDrugBean) {
                    view.reqSuccess(bean)
                }
            }, ErrorHandlerObserver(view)))
        }
    }

    /**
     * 提交申请
     */
    fun getSubmitFreeGetDrugData() {
        // The returned application bean is not passed on; the view is only told that the
        // submission succeeded.
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.submitFreeGetDrug().compose(ConvertTransformer()).subscribe(object : LoadingConsumer<FreeGetDrugApplicationBean>(view, "加载中") {
                override fun onSuccess(bean: FreeGetDrugApplicationBean) {
                    view.reqSubmitFreeGetDrug()
                }
            }, ErrorHandlerObserver(view)))
        }
    }
}
