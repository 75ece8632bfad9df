/*
 * Fetches the list of cities the service supports; getCity returns the API's Observable unchanged,
 * and newInstance only constructs the model.
 */
package com.normeno.app.ykq.location

import com.normeno.app.ykq.api.YkqApiService as ApiService
import com.normeno.app.ykq.bean.location.CityBean
import com.normeno.app.ykq.contract.address.SelectCityContract
import com.normeno.app.ykq.network.RetrofitCreateHelper
import com.normeno.lib.base.BaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

/**
 * description: 支持服务分站列表
 */
class SelectCityModel : BaseModel(), SelectCityContract.ISelectCityModel {

    /**
     * Takes no parameters. The list comes from the availableCities getter on ApiService.
     */
    override fun getCity(): Observable<BaseResponseBean<List<CityBean>>> {
        // createApi is called on every getCity call, and availableCities is read as a property, so
        // no request arguments are built here.
        return RetrofitCreateHelper.createApi(ApiService::class.java).availableCities
    }

    companion object {

        // 生成model
        fun newInstance(): SelectCityModel {
            return SelectCityModel()
        }
    }
}
