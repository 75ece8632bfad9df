/*
 * Supplies the coupon list screen: fetchCoupons forwards the caller's RequestBody to the
 * findCouponList endpoint and returns its Observable, whose single response carries the list of
 * coupons.
 */
package com.normeno.app.ykq.checkout;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.contract.finddrug.CouponListContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class CouponModel extends BaseMvpModel implements CouponListContract.Model {
    /**
     * Returns a new, stateless instance on each call.
     */
    public static CouponModel newInstance() {
        return new CouponModel();
    }

    @Override
    public Observable<BaseResponseBean<List<CouponBean>>> fetchCoupons(RequestBody params) {
        return RetrofitClient.createService(YkqApiService.class).findCouponList(params);
    }
}
