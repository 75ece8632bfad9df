/*
 * Pairs a model that emits a wrapped list of MineFreeDrugBean as an RxJava Observable with a view
 * that is handed that list when loading succeeds.
 */
package com.normeno.app.ykq.contract.online

import com.normeno.app.ykq.bean.online.MineFreeDrugBean
import com.normeno.lib.base.IBaseActivity
import com.normeno.lib.base.IBaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

class MineFreeDrugContract {

    interface IMineFreeDrugModel : IBaseModel {
        //批量获取药品详细列表
        fun getMineFreeDrugData(): Observable<BaseResponseBean<List<MineFreeDrugBean>>>
    }

    interface IMineFreeDrugView : IBaseActivity {

        fun reqSuccess(mMineFreeDrugBeanList: List<MineFreeDrugBean>)
    }
}
