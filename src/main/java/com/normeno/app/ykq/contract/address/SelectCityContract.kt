/*
 * Pairs a model that fetches cities as an RxJava Observable wrapped in BaseResponseBean with a
 * view that is handed the list of CityBean.
 */
package com.normeno.app.ykq.contract.address

import com.normeno.app.ykq.bean.location.CityBean
import com.normeno.lib.base.IBaseActivity
import com.normeno.lib.base.IBaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

interface SelectCityContract {

    interface ISelectCityModel : IBaseModel {
        fun getCity(): Observable<BaseResponseBean<List<CityBean>>>
    }

    interface ISelectCitylView : IBaseActivity {
        fun getCitySuccess(list: List<CityBean>)
    }
}
