/*
 * Fetches a list of MineFreeDrugBean from one parameterless API call and returns the Observable
 * untouched, holding no state of its own.
 */
package com.normeno.app.ykq.model.online

import com.normeno.app.ykq.api.YkqApiService
import com.normeno.app.ykq.bean.online.MineFreeDrugBean
import com.normeno.app.ykq.contract.online.MineFreeDrugContract
import com.normeno.app.ykq.network.RetrofitCreateHelper
import com.normeno.lib.base.BaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class MineFreeDrugModel : BaseModel(), MineFreeDrugContract.IMineFreeDrugModel {

    /**
     * No filtering or mapping happens here; whether the list can be empty is decided by the
     * server's response.
     */
    override fun getMineFreeDrugData(): Observable<BaseResponseBean<List<MineFreeDrugBean>>> {
       return RetrofitCreateHelper.createService(YkqApiService::class.java).getMineFreeDrugs()
    }

}
