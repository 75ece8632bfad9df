/*
 * Loads the user's discount coupons through DiscountCouponRepository. loadCoupons passes a query
 * map built by the caller to fetchDiscountCoupons, shows a loading message chosen by the caller,
 * and hands the unwrapped MyDiscountCouponRequestBean to showDiscountCoupons.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.app.ykq.contract.personal.MyDiscountCouponContract;
import com.normeno.app.ykq.personal.DiscountCouponRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

import java.util.HashMap;

public class CouponPresenter extends BasePresenter<MyDiscountCouponContract.Model, MyDiscountCouponContract.View> {

    @Override
    protected DiscountCouponRepository createService() {
        return DiscountCouponRepository.newInstance();
    }

    public static CouponPresenter newInstance() {
        return new CouponPresenter();
    }

    /**
     * The map goes to the model unchanged, and message becomes the loading text, so each caller
     * can choose its own wording.
     */
    public void loadCoupons(HashMap<String, String> map, String message) {
        // The subscription joins mCompositeDisposable, the container inherited from BasePresenter,
        // in the same way as the other requests here.
        mCompositeDisposable.add(
                mModel.fetchDiscountCoupons(map)
                        .compose(new ResponseTransformer<MyDiscountCouponRequestBean>())
                        .subscribe(new LoadingConsumer<MyDiscountCouponRequestBean>((IBaseView) mView,message) {
                                       @Override
                                       public void onSuccess(MyDiscountCouponRequestBean result) {
                                           // On success the whole response bean goes to the view.
                                           // This presenter reads none of its fields.
                                           mView.showDiscountCoupons(result);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    // The handler's message parameter shadows the method's
                                    // message. Only onRequestFinished runs here, and the
                                    // base handler is skipped.
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        mView.onRequestFinished();
                                    }
                                }));

    }
}
