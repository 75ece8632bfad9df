/*
 * Forwards two check-flow calls to YkqApiService unchanged: a verification code request fetched
 * from a full URL the caller builds, and a user info submission sent as the caller's map.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.doctor.CheckContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class CommonRepository extends BaseModel implements CheckContract.CheckModel{


    public static CommonRepository getInstance() {
        return new CommonRepository();
    }

    @Override
    public Observable<BaseResponseBean<String>> requestVerificationCode(String url) {
        // The url is passed whole to fetchJsonByUrl, so the caller must supply the complete
        // address.
        return RetrofitClient.createService(YkqApiService.class).fetchJsonByUrl(url);
    }

    @Override
    public Observable<BaseResponseBean<Boolean>> submitUserInfo(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).perfectUserInfo(map);
    }
}
