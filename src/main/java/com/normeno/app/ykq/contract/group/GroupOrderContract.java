/*
 * Declares three group-order lookups and a View callback for each payload: order detail,
 * open-group success and coupon total. Two lookups take a raw Map of parameters, while the coupon
 * total is keyed by a single fuid string.
 */
package com.normeno.app.ykq.contract.group;

import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.bean.group.OpenGroupSuccessBean;
import com.normeno.app.ykq.bean.group.OrderDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface GroupOrderContract {

    interface Model extends IBaseModel {
        /**
         * The Map is a raw type, so its keys and values are unchecked at compile time.
         */
        Observable<BaseResponseBean<OrderDetailBean>> fetchOrderDetail(Map params);

        Observable<BaseResponseBean<OpenGroupSuccessBean>> fetchOpenGroupSuccess(Map params);

        Observable<BaseResponseBean<CouponTotalBean>> fetchCouponTotal(String fuid);
    }

    interface View extends BaseView {
        void showOrderDetail(OrderDetailBean groupDetailBeans);

        void showCouponTotal(CouponTotalBean couponTotalBean);

        void showOpenGroupSuccess(OpenGroupSuccessBean openGroupSuccessBean);
    }


}
