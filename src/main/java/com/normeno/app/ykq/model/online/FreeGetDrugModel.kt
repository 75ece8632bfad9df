/*
 * Wraps two parameterless API calls for free drug collection, one submitting an application and
 * one loading detail data. Each returns the service's Observable as is for the caller to subscribe
 * to.
 */
package com.normeno.app.ykq.model.online

import com.normeno.app.ykq.api.YkqApiService
import com.normeno.app.ykq.bean.online.FreeGetDrugApplicationBean
import com.normeno.app.ykq.bean.online.FreeGetDrugBean
import com.normeno.app.ykq.contract.online.FreeGetDrugContract
import com.normeno.app.ykq.network.RetrofitCreateHelper
import com.normeno.lib.base.BaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class FreeGetDrugModel : BaseModel(), FreeGetDrugContract.IFreeGetDrugModel {

    /**
     * Takes no arguments, so the request carries nothing from the caller.
     */
    override fun submitFreeGetDrug(): Observable<BaseResponseBean<FreeGetDrugApplicationBean>> {
        return RetrofitCreateHelper.createService(YkqApiService::class.java).getFreeDrugApplication()
    }

    /**
     * Like the submit call, this creates its service on each call rather than keeping one in a
     * field, so the model holds no state between calls.
     */
    override fun getFreeGetDrugData(): Observable<BaseResponseBean<FreeGetDrugBean>>{
        return RetrofitCreateHelper.createService(YkqApiService::class.java).getFreeGetDrugDetail()
    }

}
