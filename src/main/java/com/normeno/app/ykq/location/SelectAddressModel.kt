/*
 * Searches addresses by keyword within a city, one page at a time, by packing the arguments into a
 * request body and returning the API call's Observable unchanged.
 */
package com.normeno.app.ykq.location

import com.normeno.app.ykq.api.YkqApiService as ApiService
import com.normeno.app.ykq.bean.location.AddressListBean
import com.normeno.app.ykq.contract.address.SelectAddressContract
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.network.RetrofitCreateHelper
import com.normeno.lib.base.BaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class SelectAddressModel : BaseModel(), SelectAddressContract.ISelectAddressModel {

    override fun getAddressListByKeys(cityName: String, keys: String, pageNum: Int, pageSize: Int): Observable<BaseResponseBean<AddressListBean>> {

        // cityName goes under the key areaRound, and the paging keys are pageNum and pageSize,
        // unlike the pageNo used by the drugstore queries.
        val requestBody = RequestParams.newBuilder()
            .add("areaRound", cityName)
            .add("keys", keys)
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)
            .build()
        return RetrofitCreateHelper.createApi(ApiService::class.java).getAddressListByKeys(requestBody)
    }

    companion object {
        fun newInstance(): SelectAddressModel {
            return SelectAddressModel()
        }
    }
}
