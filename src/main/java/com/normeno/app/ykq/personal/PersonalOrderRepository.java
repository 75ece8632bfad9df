/*
 * Lists a user's orders and deletes one, each time passing caller-built arguments straight to
 * YkqApiService.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.PersonalOrderContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PersonalOrderRepository extends BaseModel implements PersonalOrderContract.Model {

    public static PersonalOrderRepository newInstance() {
        return new PersonalOrderRepository();
    }

    /**
     * The phone arrives as its own argument next to the JSON body, while the membership card
     * repositories read it from AppPreferences.
     */
    @Override
    public Observable<BaseResponseBean<PersonalOrderListBean>> fetchOrderList(String phone, RequestBody jsonBody) {
        return RetrofitClient.createService(YkqApiService.class).getUserOrders(phone, jsonBody);
    }

    /**
     * Calls the same deleteOrder endpoint with the same argument pair as
     * OrderDetailRepository.cancelOrder.
     */
    @Override
    public Observable<BaseResponseBean> cancelOrder(String orderId, RequestBody jsonBody) {
        return RetrofitClient.createService(YkqApiService.class).deleteOrder(orderId, jsonBody);
    }
}
