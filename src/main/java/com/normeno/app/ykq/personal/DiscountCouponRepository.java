/*
 * Passes a string-to-string parameter map to the user coupon list endpoint and returns its typed
 * Observable unchanged.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.MyDiscountCouponContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.HashMap;

public class DiscountCouponRepository extends BaseModel implements MyDiscountCouponContract.Model {
    public static DiscountCouponRepository newInstance() {
        return new DiscountCouponRepository();
    }

    /**
     * The map is typed HashMap<String, String>, so the caller must turn numeric values such as
     * page numbers into strings first.
     */
    @Override
    public Observable<BaseResponseBean<MyDiscountCouponRequestBean>> fetchDiscountCoupons(HashMap<String, String> params) {
        return RetrofitClient.createService(YkqApiService.class).getUserCouponList(params);
    }
}
