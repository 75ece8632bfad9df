/*
 * Fetches the user's own free-drug list through the model and hands the whole list to the view on
 * success. The request passes through ConvertTransformer and is registered with rxManager. It
 * shows loading through LoadingConsumer and uses the default ErrorHandlerObserver. It does nothing
 * when view or model is absent.
 */
package com.normeno.app.ykq.presenter.online

import com.normeno.app.ykq.bean.online.MineFreeDrugBean
import com.normeno.app.ykq.contract.online.MineFreeDrugContract.IMineFreeDrugModel
import com.normeno.app.ykq.contract.online.MineFreeDrugContract.IMineFreeDrugView
import com.normeno.app.ykq.model.online.MineFreeDrugModel
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver
import com.normeno.app.ykq.network.observer.LoadingConsumer
import com.normeno.lib.base.BasePresenter
import com.normeno.lib.rx.ConvertTransformer

class MineFreeDrugPresenter : BasePresenter<IMineFreeDrugModel, IMineFreeDrugView>() {
    override fun getModel(): IMineFreeDrugModel {
        return MineFreeDrugModel()
    }

    /**
     * 获取我的免费拿列表数据
     */
    fun getMineFreeDrugData() {
        if (null != view && null != model) {
            // 调用网络，请求数据
            rxManager.add(model.getMineFreeDrugData().compose(ConvertTransformer()).subscribe(object : LoadingConsumer<List<MineFreeDrugBean>>(view, "加载中") {
                // The list goes to the view exactly as received, whether it is empty or not.
                override fun onSuccess(mMineFreeDrugBeanList: List<MineFreeDrugBean>) {
                    view.reqSuccess(mMineFreeDrugBeanList)
                }
            }, ErrorHandlerObserver(view)))
        }
    }
}
