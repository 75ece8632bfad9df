/*
 * Model with one call, which fetches a group-buy product's detail through
 * getWantGroupProductDetail using the caller's map.
 */
package com.normeno.app.ykq.repository3;

import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.WantGroupDetailContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class WantGroupDetailRepository extends BaseModel implements WantGroupDetailContract.Model {
    public static WantGroupDetailRepository create() {
        return new WantGroupDetailRepository();
    }


    @Override
    public Observable<BaseResponseBean<WantGroupMedicineDtailBean>> fetchWantGroupDetail(Map params) {
        // The uncached createService is used, so each call builds a new service proxy.
        return RetrofitClient.createService(YkqApiService.class).getWantGroupProductDetail(params);
    }
}
