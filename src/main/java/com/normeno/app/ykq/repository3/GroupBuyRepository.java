/*
 * Group-buy application model that forwards caller-built parameter maps to YkqApiService, building
 * a fresh uncached proxy on every call and adding no parameters of its own.
 */
package com.normeno.app.ykq.repository3;

import com.normeno.app.ykq.bean.wantgroup.ApplyGroupBuyBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.GroupBuyApplyContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class GroupBuyRepository extends BaseModel implements GroupBuyApplyContract.Model {


    public static GroupBuyRepository create() {
        return new GroupBuyRepository();
    }

    @Override
    public Observable<BaseResponseBean<ApplyGroupBuyBean>> applyGroupBuy(Map params) {
        return RetrofitClient.createService(YkqApiService.class).applyWantGroupPurchase(params);
    }

    @Override
    public Observable<BaseResponseBean<WantGroupMedicineDtailBean>> fetchMedicineDetail(Map params) {
        // Calls the same service method as WantGroupDetailRepository.fetchWantGroupDetail.
        return RetrofitClient.createService(YkqApiService.class).getWantGroupProductDetail(params);
    }

    @Override
    public Observable<BaseResponseBean<String>> fetchApplyMessage(Map<String, Object> params) {
        // Calls shareWantGroupPurchase, the service method that
        // OwnerGroupRepository.submitOwnerApplyGroup also uses.
        return RetrofitClient.createService(YkqApiService.class).shareWantGroupPurchase(params);
    }
}
