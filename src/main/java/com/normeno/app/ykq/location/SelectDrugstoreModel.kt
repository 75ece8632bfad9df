/*
 * Drugstore lookups for the drugstore contract's model role. getCity and changeDrugstore forward a
 * map the caller built, while getDrugstore and getOnlineDrugstore build their own body from
 * location, city code and paging and share queryDrugstoreByPath with different endpoint names.
 */
package com.normeno.app.ykq.location

import com.normeno.app.ykq.api.YkqApiService as ApiService
import com.normeno.app.ykq.bean.location.DrugstoreListBean
import com.normeno.app.ykq.bean.location.QueryCityBean
import com.normeno.app.ykq.bean.location.YkqDrugstore
import com.normeno.app.ykq.contract.address.SelectDrugstoreContract
import com.normeno.app.ykq.network.RequestParams
import com.normeno.app.ykq.network.RetrofitCreateHelper
import com.normeno.lib.base.BaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class SelectDrugstoreModel : BaseModel(), SelectDrugstoreContract.IDrugstoreModel {
    /**
     * Passes params unchanged to getDrugstoreByLongitude, so the caller must supply the keys that
     * endpoint expects; the reply is read as a QueryCityBean.
     */
    override fun getCity(params: Map<String, Any>): Observable<BaseResponseBean<QueryCityBean>> {
        return RetrofitCreateHelper.createApi(ApiService::class.java).getDrugstoreByLongitude(params)
    }

    /**
     * Forwards params unchanged to loadGroupPurchaseFrontPage; the response data is typed Any?, so
     * no payload shape is assumed.
     */
    override fun changeDrugstore(params: Map<String, Any>): Observable<BaseResponseBean<Any?>> {
        return RetrofitCreateHelper.createApi(ApiService::class.java).loadGroupPurchaseFrontPage(params)
    }



    /**
     * cityCode may be null and is added as is; the body also carries a new empty YkqDrugstore
     * under the key YkqDrugstore.
     */
    override fun getDrugstore(lat: Double, lng: Double, cityCode: String?, pageNo: Int, pageSize: Int): Observable<BaseResponseBean<DrugstoreListBean>> {
        val requestBody = RequestParams.newBuilder()
                .add("lat", lat)
                .add("lng", lng)
                .add("cityCode", cityCode)
                .add("pageNo", pageNo)
                .add("pageSize", pageSize)
                .add("YkqDrugstore", YkqDrugstore())
                .build()
        // Both list queries use queryDrugstoreByPath. The first argument picks the endpoint, here
        // "drugStoreList".
        return RetrofitCreateHelper.createApi(ApiService::class.java).queryDrugstoreByPath("drugStoreList", requestBody)
    }

    /**
     * Same body as getDrugstore, except that an empty list under lists replaces the YkqDrugstore
     * entry and the endpoint is findOnlineDrugStoreList.
     */
    override fun getOnlineDrugstore(lat: Double, lng: Double, cityCode: String?, pageNo: Int, pageSize: Int): Observable<BaseResponseBean<DrugstoreListBean>> {
        val requestBody = RequestParams.newBuilder()
                .add("lat", lat)
                .add("lng", lng)
                .add("cityCode", cityCode)
                .add("pageNo", pageNo)
                .add("pageSize", pageSize)
                .add("lists", ArrayList<Any>())
                .build()
        return RetrofitCreateHelper.createApi(ApiService::class.java).queryDrugstoreByPath("findOnlineDrugStoreList", requestBody)
    }

    companion object {
        // 生成model
        fun newInstance(): SelectDrugstoreModel {
            return SelectDrugstoreModel()
        }
    }
}
