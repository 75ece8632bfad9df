/*
 * Fetches the drug choices for the select drug screen by passing the caller's map straight to
 * getSelectDrugDetail and returning its Observable. No keys are added here, so the caller builds
 * the whole query.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.SelectDrugBean;
import com.normeno.app.ykq.contract.doctor.SelectDrugContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 选择药品
 */

public class SelectDrugRepository extends BaseModel implements SelectDrugContract.SelectDrugModel {

    public static SelectDrugRepository getInstance() {
        return new SelectDrugRepository();
    }

    @Override
    public Observable<BaseResponseBean<SelectDrugBean>> getSelectDrugs(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).getSelectDrugDetail(map);
    }
}
