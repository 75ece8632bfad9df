/*
 * Pairs a model with a view for free drugs. The model loads free-drug data and submits an
 * application, each as an RxJava Observable, and the view is told of each result.
 */
package com.normeno.app.ykq.contract.online

import com.normeno.app.ykq.bean.online.FreeGetDrugApplicationBean
import com.normeno.app.ykq.bean.online.FreeGetDrugBean
import com.normeno.lib.base.IBaseActivity
import com.normeno.lib.base.IBaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class FreeGetDrugContract {

    interface IFreeGetDrugModel : IBaseModel {
        //获取药品详情
        fun getFreeGetDrugData(): Observable<BaseResponseBean<FreeGetDrugBean>>

        fun submitFreeGetDrug(): Observable<BaseResponseBean<FreeGetDrugApplicationBean>>
    }

    interface IFreeGetDrugView : IBaseActivity {
        fun reqSuccess(list: FreeGetDrugBean)

        /**
         * Takes no argument, so the application bean from the submit does not reach the view
         * through this call.
         */
        fun reqSubmitFreeGetDrug()
    }
}
