/*
 * Forwards four calls to YkqApiService, each passing the caller's parameter map unchanged:
 * classify data, online group purchase page data, and two attention changes. No state is kept, a
 * new service is created per call, and the Observables are returned for the caller to subscribe
 * to.
 */
package com.normeno.app.ykq.model.online

import com.normeno.app.ykq.api.YkqApiService
import com.normeno.app.ykq.bean.group.ClassifyBean
import com.normeno.app.ykq.bean.online.OnLineBean
import com.normeno.app.ykq.contract.online.OnLineContract
import com.normeno.app.ykq.network.RetrofitCreateHelper
import com.normeno.lib.base.BaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class OnLineModel : BaseModel(), OnLineContract.IOnLineModel {

    //获取分类数据
    override fun getClassifyData(params: Map<String, Any>): Observable<BaseResponseBean<List<ClassifyBean>?>> {
        // The payload type is a nullable List, so a successful response may still carry no data
        // and callers must check for null.
        return  RetrofitCreateHelper.createService(YkqApiService::class.java).getGroupClassifyAreaList(params)
    }

    //获取线上团购页面数据
    override fun getOnLineData(paramsMap: Map<String, Any>): Observable<BaseResponseBean<OnLineBean?>> {
        // OnLineBean is nullable in the response type too, so callers handle a missing page body.
        return RetrofitCreateHelper.createService(YkqApiService::class.java).getOnlineGroupPurchaseFront(paramsMap)
    }

    //取消关注
    override fun cancelFollowGoodsData(paramsMap: Map<String, Any>): Observable<BaseResponseBean<*>> {
        // The response uses a star type, so callers get no typed payload and can only act on the
        // wrapper itself.
        return RetrofitCreateHelper.createService(YkqApiService::class.java).changeAttentionStatus(paramsMap)
    }

    //关注团购提醒
    override fun getOnlineRemindData(paramsMap: Map<String, Any>): Observable<BaseResponseBean<*>> {
        // Also untyped; which purchase gets the reminder is set entirely by paramsMap.
        return RetrofitCreateHelper.createService(YkqApiService::class.java).attentionGroupPurchase(paramsMap)
    }
}
