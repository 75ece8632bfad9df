/*
 * Model for the owner's group-buy application: one call reads the application detail, the other
 * submits through shareWantGroupPurchase, and both pass the caller's map as given.
 */
package com.normeno.app.ykq.repository3;

import com.normeno.app.ykq.bean.wantgroup.OwnerApplyGroupBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.OwnerApplyGroupContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class OwnerGroupRepository extends BaseModel implements OwnerApplyGroupContract.Model {


    public static OwnerGroupRepository create() {
        return new OwnerGroupRepository();
    }

    @Override
    public Observable<BaseResponseBean<OwnerApplyGroupBean>> fetchOwnerApplyGroup(Map<String,Object> param) {
        // No common params are added here; the map goes out exactly as the caller built it.
        return RetrofitClient.createService(YkqApiService.class).getWantGroupApplyDetail(param);
    }

    @Override
    public Observable<BaseResponseBean<String>> submitOwnerApplyGroup(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).shareWantGroupPurchase(params);
    }

}
