/*
 * Fetches the list of recommended drug purchase addresses for the recommend address contract. The
 * single call takes no input from the caller.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.app.ykq.contract.doctor.RecommendAddressContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 推荐购药地址
 */

public class DrugAddressRepository extends BaseModel implements RecommendAddressContract.RecommendAddressModel {

    public static DrugAddressRepository getInstance() {
        return new DrugAddressRepository();
    }

    @Override
    public Observable<BaseResponseBean<List<RecommendDrugAddressBean>>> getRecommendAddresses() {
        // No parameters are put, yet a map is still built and passed, because getDrugAddressList
        // takes one.
        Map<String, Object> body = RequestParams.newBuilder().buildMap();
        return RetrofitClient.createService(YkqApiService.class).getDrugAddressList(body);
    }
}
