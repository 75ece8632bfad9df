/*
 * Fetches membership card detail and order detail from YkqApiService. The card lookup builds a
 * JSON body from the caller's store sign and the phone of the stored user. The order lookup passes
 * the caller's map through unchanged. Each call creates its service through RetrofitCreateHelper
 * and returns the Observable unsubscribed, leaving threading and subscription to the caller.
 */
package com.normeno.app.ykq.checkout

import com.normeno.app.ykq.api.YkqApiService
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean
import com.normeno.app.ykq.contract.finddrug.OrderSuccessContract
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.network.RetrofitCreateHelper
import com.normeno.app.ykq.utils.SharedPrefManager
import com.normeno.lib.base.BaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class OrderSuccessModel : BaseModel(), OrderSuccessContract.IOrderSuccessModel {

    /**
     * The phone is read from the stored user info each time this runs, so it reflects whoever is
     * stored then; it is sent with the store sign under the keys drugstoreSign and phone.
     */
    override fun requestIsShowIntegral(drugStoreSign: String): Observable<BaseResponseBean<MembershipCardDetailBean>> {
        return RetrofitCreateHelper.createService(YkqApiService::class.java).getMembershipCardDetail(
            RequestParams.newBuilder()
                .addParam("drugstoreSign", drugStoreSign)
                .addParam("phone", SharedPrefManager.getInstance().userInfo.phone)
                .toJsonBody()
        )
    }

    /**
     * The map becomes the getShareDetail parameters as is, with no keys added, so the caller must
     * supply everything that call needs.
     */
    override fun requestOrderDetail(map: Map<String, Any>): Observable<BaseResponseBean<MyOrderDetailBean>> {
        return RetrofitCreateHelper.createService(YkqApiService::class.java).getShareDetail(map)
    }
}
