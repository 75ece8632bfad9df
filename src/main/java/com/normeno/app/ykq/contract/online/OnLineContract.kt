/*
 * Connects the upcoming group-buy screen to its data. The model fetches the categories and a
 * store's group-buy page, and it sets or cancels a reminder. The view receives each result or
 * failure, and it has a separate empty state.
 */
package com.normeno.app.ykq.contract.online

import com.normeno.app.ykq.bean.group.ClassifyBean
import com.normeno.app.ykq.bean.online.OnLineBean
import com.normeno.lib.base.IBaseModel
import com.normeno.lib.base.IBaseView
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

/**
 * Upcoming group purchases: list, categories and go-live reminders.
 */
class OnLineContract {

    interface IOnLineModel : IBaseModel {
        /**
         * The payload types are nullable, so a successful reply may still carry no list or no
         * OnLineBean.
         */
        fun getClassifyData(params: Map<String, Any>): Observable<BaseResponseBean<List<ClassifyBean>?>>

        fun getOnLineData(paramsMap: Map<String, Any>): Observable<BaseResponseBean<OnLineBean?>>

        /**
         * The reminder calls use BaseResponseBean<*>, so only success or failure matters, and the
         * response itself is handed to the view.
         */
        fun cancelFollowGoodsData(paramsMap: Map<String, Any>): Observable<BaseResponseBean<*>>

        fun getOnlineRemindData(paramsMap: Map<String, Any>): Observable<BaseResponseBean<*>>
    }

    interface IOnLineView : IBaseView {
        fun showOnLineData(data: OnLineBean?, forceRefresh: Boolean)

        fun showClassifyData(list: List<ClassifyBean>?)

        /**
         * Every failure callback gets both a throwable and a message, and either one may be null.
         */
        fun showReqFailure(throwable: Throwable?, msg: String?)

        fun showSubscribeSuccess(data: BaseResponseBean<*>?)

        fun showRemindFailure(throwable: Throwable?, msg: String?)

        fun showCancelRemindSuccess(data: BaseResponseBean<*>?)

        fun showCancelRemindFailure(throwable: Throwable?, msg: String?)

        fun showEmpty()
    }
}
