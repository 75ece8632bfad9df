/*
 * Fronts the checkout screen's network calls. Each method gets a YkqApiService from
 * RetrofitClient.createService and returns that endpoint's Observable, wrapped in
 * BaseResponseBean, without touching the request or the response. The class holds no fields, so
 * calls share no state and may be made in any order; the presenter that uses the contract decides
 * the order. Request bodies are built by the caller, so their content and encoding are fixed
 * before they reach this class.
 */
package com.normeno.app.ykq.checkout;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderDetailBean;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.contract.finddrug.CheckoutContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class CheckoutModel extends BaseMvpModel implements CheckoutContract.Model {
    /**
     * Factory used in place of the constructor; it returns a new, stateless instance on each call.
     */
    public static CheckoutModel newInstance() {
        return new CheckoutModel();
    }

    @Override
    public Observable<BaseResponseBean<FindConfirmOrderDetailBean>> fetchConfirmOrderDetail(RequestBody data) {
        return RetrofitClient.createService(YkqApiService.class).getOnlineOrderConfirmDetail(data);
    }

    @Override
    public Observable<BaseResponseBean<FindConfirmOrderBean>> fetchConfirmOrder(RequestBody data) {
        return RetrofitClient.createService(YkqApiService.class).getOnlineOrderConfirm(data);
    }

    @Override
    public Observable<BaseResponseBean<CouponTotalBean>> fetchCouponTotal(RequestBody params) {
        return RetrofitClient.createService(YkqApiService.class).findCouponListV2(params);
    }

    /**
     * Unlike the other methods, this one takes a Map rather than a RequestBody, because
     * checkPatientUserInfo accepts the Map directly.
     */
    @Override
    public Observable<BaseResponseBean<InfoCompleteBean>> fetchInfoComplete(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).checkPatientUserInfo(params);
    }

    @Override
    public Observable<BaseResponseBean<IsMemberBean>> fetchIsMember(RequestBody params) {
        return RetrofitClient.createService(YkqApiService.class).checkIsMember(params);
    }

    @Override
    public Observable<BaseResponseBean<Boolean>> fetchResult(RequestBody params) {
        // The addMember endpoint answers with a Boolean result, and the request body is forwarded
        // exactly as given.
        return RetrofitClient.createService(YkqApiService.class).addMember(params);
    }

    @Override
    public Observable<BaseResponseBean<Double>> fetchPrice(RequestBody params) {
        // The price arrives as a boxed Double, so unboxing it to a primitive throws if the
        // response's data field is null.
        return RetrofitClient.createService(YkqApiService.class).getOnlineOrderCouponPrice(params);
    }

}
