/*
 * Backs the group-status view. fetchGroupStatus queries getGroupShareDetail, and fetchGroupGoods
 * queries getUserRelationGroupPurchases, both with the caller's parameter map passed through
 * unchanged. These maps are typed Map<String, Object>, so non-string keys are rejected at compile
 * time.
 */
package com.normeno.app.ykq.group;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.group.GroupGoodsApiBean;
import com.normeno.app.ykq.bean.group.GroupStatusBean;
import com.normeno.app.ykq.contract.group.GroupStatusContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class GroupStatusModel extends BaseMvpModel implements GroupStatusContract.Model {
    public static GroupStatusModel newInstance() {
        return new GroupStatusModel();
    }

    @Override
    public Observable<BaseResponseBean<GroupStatusBean>> fetchGroupStatus(Map<String ,Object> param) {
        return RetrofitClient.createService(YkqApiService.class).getGroupShareDetail(param);
    }

    @Override
    public Observable<BaseResponseBean<GroupGoodsApiBean>> fetchGroupGoods(Map<String ,Object> param) {
        return RetrofitClient.createService(YkqApiService.class).getUserRelationGroupPurchases(param);
    }

}
