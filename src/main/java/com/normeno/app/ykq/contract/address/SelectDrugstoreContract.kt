/*
 * Splits the store picker into a model that calls the service and a view that shows the results.
 * getCity resolves a point to a QueryCityBean. getDrugstore and getOnlineDrugstore fetch a page of
 * stores near a point, and changeDrugstore switches the user's store. The view has a success
 * callback and a failure callback for the city and store requests.
 */
package com.normeno.app.ykq.contract.address

import com.normeno.app.ykq.bean.common.DrugStoreInfoBean
import com.normeno.app.ykq.bean.location.DrugstoreListBean
import com.normeno.app.ykq.bean.location.QueryCityBean
import com.normeno.lib.base.IBaseActivity
import com.normeno.lib.base.IBaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

/**
 * Choosing the service drugstore: the city of a point, one page of stores near it, and a change of store.
 */
interface SelectDrugstoreContract {

    interface IDrugstoreModel : IBaseModel {
        fun getCity(params: Map<String, Any>): Observable<BaseResponseBean<QueryCityBean>>

        /**
         * The reply body is typed Any?, so a caller can only tell success from failure.
         */
        fun changeDrugstore(params: Map<String, Any>): Observable<BaseResponseBean<Any?>>

        /**
         * cityCode is nullable, so a page of stores can be asked for by coordinates alone.
         */
        fun getDrugstore(lat: Double, lng: Double, cityCode: String?, pageNo: Int, pageSize: Int): Observable<BaseResponseBean<DrugstoreListBean>>

        fun getOnlineDrugstore(lat: Double, lng: Double, cityCode: String?, pageNo: Int, pageSize: Int): Observable<BaseResponseBean<DrugstoreListBean>>
    }

    interface IDrugstoreView : IBaseActivity {
        fun changeDrugSuccess(item: DrugStoreInfoBean)

        /**
         * The point comes back together with its city, so the view needs no state of its own to
         * issue a follow-up store query.
         */
        fun onGetCity(item: QueryCityBean, lat: Double, lng: Double)

        fun onGetCityFail()

        /**
         * These are the same three values DrugstoreListBean carries: this page's stores, the page
         * number and the overall total.
         */
        fun onGetDrugStore(list: MutableList<DrugStoreInfoBean>, pageNum: Int, total: Int)

        fun onGetDrugStoreFail()
    }
}
