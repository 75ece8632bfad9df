/*
 * Fetches a list of coupons for a request body built by the caller and passes it to
 * CouponListContract.View.showCoupons. It follows the same model, convert, subscribe and register
 * path used by the other presenters here.
 */
package com.normeno.app.ykq.presenter.finddrug;

import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.contract.finddrug.CouponListContract;
import com.normeno.app.ykq.checkout.CouponModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.List;

import okhttp3.RequestBody;

public class CouponPresenter extends BasePresenter {

    @Override
    protected Object initModel() {
        return getModel();
    }

    public static CouponPresenter create(){
        return new CouponPresenter();
    }

    protected CouponModel getModel() {
        return CouponModel.newInstance();
    }

    public void loadCoupons(RequestBody params){
        // Nothing is sent when view or model is null, and the body goes to the model unchanged.
        if(view == null || model == null) return;

        // The model's observable is converted to List<CouponBean>. Failures get only the default
        // ErrorHandlerObserver handling, with no extra call on the view.
        rxManager.register(((CouponListContract.Model) model).fetchCoupons(params)
            .compose(new ConvertTransformer<List<CouponBean>>())
            .subscribe(new LoadingConsumer<List<CouponBean>>((IBaseView) view) {
            @Override
            public void onSuccess(List<CouponBean> listBeen) {
                ((CouponListContract.View) CouponPresenter.this.view).showCoupons(listBeen);
            }
        }, new ErrorHandlerObserver((IBaseView) view)));

    }
}
