/*
 * Fetches candidate drugstores by forwarding a caller-built request body to
 * getHealthNotesDrugstores, the same endpoint ConfirmOrderRepository.getSelectStore uses. The
 * result arrives as one SelectStoreBean.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.contract.doctor.SelectStoreContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 选择药店
 */

public class SelectStoreRepository extends BaseModel implements SelectStoreContract.SelectStoreModel {

    /**
     * Returns a new repository on each call.
     */
    public static SelectStoreRepository getInstance() {
        return new SelectStoreRepository();
    }

    @Override
    public Observable<BaseResponseBean<SelectStoreBean>> getStore(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class).getHealthNotesDrugstores(body);
    }

}
