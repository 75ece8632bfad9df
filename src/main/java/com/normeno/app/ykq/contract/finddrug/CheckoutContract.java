/*
 * Declares a Model of seven Observable calls for confirming an order, covering info completeness,
 * membership, coupon totals, price and order details, and a View with a show callback matching
 * each payload type. Only fetchInfoComplete takes a Map of parameters; the other six post an
 * OkHttp RequestBody.
 */
package com.normeno.app.ykq.contract.finddrug;

import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderDetailBean;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface CheckoutContract {

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<InfoCompleteBean>> fetchInfoComplete(Map<String, Object> map);

        Observable<BaseResponseBean<IsMemberBean>> fetchIsMember(RequestBody body);

        Observable<BaseResponseBean<CouponTotalBean>> fetchCouponTotal(RequestBody body);

        /**
         * Joining the store membership yields only a Boolean.
         */
        Observable<BaseResponseBean<Boolean>> fetchResult(RequestBody body);

        Observable<BaseResponseBean<FindConfirmOrderBean>> fetchConfirmOrder(RequestBody body);

        /**
         * The price with a coupon is a boxed Double, so the type permits null and the view must allow for it.
         */
        Observable<BaseResponseBean<Double>> fetchPrice(RequestBody body);

        Observable<BaseResponseBean<FindConfirmOrderDetailBean>> fetchConfirmOrderDetail(RequestBody body);


    }

    interface View extends BaseView {

        void showPrice(Double groupFreight);

        /**
         * Receives the Boolean emitted by fetchResult.
         */
        void showResult(Boolean createOrderBean);

        void showConfirmOrder(FindConfirmOrderBean confirmOrderBean);

        void showCouponTotal(CouponTotalBean couponTotalBean);

        void showIsMember(IsMemberBean isMemberBean);

        void showInfoComplete(InfoCompleteBean infoCompleteBean);

        void showConfirmOrderDetail(FindConfirmOrderDetailBean findConfirmOrderDetailBean);

        /**
         * The only failure callback in this View; it carries no message string, so any text shown
         * must be derived from the Throwable.
         */
        void showFailure(Throwable t);

    }

}
