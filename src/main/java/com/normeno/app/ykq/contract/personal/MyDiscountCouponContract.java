/*
 * Declares a single coupon fetch keyed by a String-to-String HashMap; the View receives the
 * MyDiscountCouponRequestBean and an onRequestFinished signal.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * @Description 我的优惠券
 */
public interface MyDiscountCouponContract {

    interface Model extends IBaseModel {
        /**
         * Values must be Strings, so numeric parameters need converting before the call.
         */
        Observable<BaseResponseBean<MyDiscountCouponRequestBean>> fetchDiscountCoupons(HashMap<String, String> params);
    }


    interface View extends BaseView {

        void onRequestFinished();

        void showDiscountCoupons(MyDiscountCouponRequestBean myDiscountCouponRequestBean);

    }
}
