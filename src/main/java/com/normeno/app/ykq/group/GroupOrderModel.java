/*
 * Serves the group-order screen with three calls: reading an order's details, reading a coupon
 * total by id, and creating a group order. Each hands the caller's argument straight to a
 * YkqApiService endpoint and returns its Observable. No state is kept, so the three calls do not
 * depend on one another.
 */
package com.normeno.app.ykq.group;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.bean.group.OpenGroupSuccessBean;
import com.normeno.app.ykq.bean.group.OrderDetailBean;
import com.normeno.app.ykq.contract.group.GroupOrderContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class GroupOrderModel extends BaseMvpModel implements GroupOrderContract.Model {
    public static GroupOrderModel newInstance() {
        return new GroupOrderModel();
    }

    /**
     * The map is raw, so its keys and values are not type-checked at compile time.
     */
    @Override
    public Observable<BaseResponseBean<OrderDetailBean>> fetchOrderDetail(Map map) {
        return RetrofitClient.createService(YkqApiService.class).getGroupPurchaseDetail(map);
    }

    /**
     * The id string is passed to getCouponTotal unchanged, so a null or empty id is not caught
     * here.
     */
    @Override
    public Observable<BaseResponseBean<CouponTotalBean>> fetchCouponTotal(String id) {
        return RetrofitClient.createService(YkqApiService.class).getCouponTotal(id);
    }

    @Override
    public Observable<BaseResponseBean<OpenGroupSuccessBean>> fetchOpenGroupSuccess(Map param) {
        return RetrofitClient.createService(YkqApiService.class).createGroupOrder(param);
    }
}
