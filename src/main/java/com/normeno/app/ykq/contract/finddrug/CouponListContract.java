/*
 * A single fetch posts a RequestBody, and the Model emits a list of CouponBean wrapped in
 * BaseResponseBean, which the View receives through showCoupons as the unwrapped list.
 */
package com.normeno.app.ykq.contract.finddrug;

import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface CouponListContract {

    interface Model extends IBaseModel {

        Observable<BaseResponseBean<List<CouponBean>>> fetchCoupons(RequestBody body);
    }

    interface View extends BaseView {

        void showCoupons(List<CouponBean> listBeans);

    }
}
