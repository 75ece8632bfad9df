/*
 * Pairs a model with a view for a completed order. The model makes two requests: the order detail,
 * and a membership card lookup by drug store sign. The view gets the detail, a show-integral flag
 * and a network error call.
 */
package com.normeno.app.ykq.contract.finddrug

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean
import com.normeno.lib.base.IBaseActivity
import com.normeno.lib.base.IBaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

interface OrderSuccessContract {
    interface IOrderSuccessModel: IBaseModel {
        //请求订单详情数据
        fun requestOrderDetail(map: Map<String, Any>) : Observable<BaseResponseBean<MyOrderDetailBean>>

        fun requestIsShowIntegral(drugStoreSign: String) : Observable<BaseResponseBean<MembershipCardDetailBean>>

    }

    interface IOrderSuccessView: IBaseActivity {
        /**
         * The bean is nullable, so implementations must handle a missing order detail.
         */
        fun requestOrderDetailSuccess(bean: MyOrderDetailBean?)
        /**
         * Receives a Boolean, not the MembershipCardDetailBean that the model emits.
         */
        fun isShowIntegral(bean: Boolean)
        //请求失败时请点击重试
        fun showNetWorkError()

    }
}
