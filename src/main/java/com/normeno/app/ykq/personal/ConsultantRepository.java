/*
 * Fetches the consultant status with one argument-free YkqApiService call; no parameters are built
 * here.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.personal.MyConsultantBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.MyConsultantContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

public class ConsultantRepository extends BaseModel implements MyConsultantContract.Model {

    public static ConsultantRepository newInstance() {
        return new ConsultantRepository();
    }

    /**
     * Sends no parameters and returns the service's Observable of BaseResponseBean wrapping
     * MyConsultantBean as is.
     */
    @Override
    public Observable<BaseResponseBean<MyConsultantBean>> fetchConsultant() {
        return RetrofitClient.createService(YkqApiService.class).getConsultantStatus();
    }
}
