/*
 * Drives the checkout screen's server calls: order detail, order confirmation, coupon total,
 * profile completion, total price, membership and an order flag. Each public method is independent
 * of the others and shares no state with them. Responses arrive asynchronously and each one goes
 * to its own view method, so the view must cope with them in any order. The class extends
 * MVPResultCallBack rather than BasePresenter and relies on its inherited view, model and
 * rxManager fields.
 */
package com.normeno.app.ykq.presenter.finddrug;

import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderDetailBean;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.contract.finddrug.CheckoutContract;
import com.normeno.app.ykq.checkout.CheckoutModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.MVPResultCallBack;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Checkout presenter. Each load checks for an attached view and model, registers with rxManager
 * and posts its result to CheckoutContract.View.
 */
public class FindOrderPresenter extends MVPResultCallBack {
    @Override
    protected Object initModel() {
        return getModel();
    }


    public static FindOrderPresenter create(){
        return new FindOrderPresenter();
    }

    /**
     * getModel creates a CheckoutModel through newInstance(). The result must implement
     * CheckoutContract.Model, because every request method casts model to it.
     */
    protected CheckoutModel getModel() {
        return CheckoutModel.newInstance();
    }

    /**
     * The caller builds the RequestBody, which goes to fetchConfirmOrderDetail unchanged. The
     * result reaches showConfirmOrderDetail.
     */
    public void loadOrderDetail(RequestBody params){
        if(view == null || model == null) return;

        rxManager.register(((CheckoutContract.Model) model).fetchConfirmOrderDetail(params)
                .compose(new ConvertTransformer<FindConfirmOrderDetailBean>())
                .subscribe(new LoadingConsumer<FindConfirmOrderDetailBean>((IBaseView) view,"") {
                    @Override
                    public void onSuccess(FindConfirmOrderDetailBean orderDetailBean) {
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showConfirmOrderDetail(orderDetailBean);
                    }
                }, new ErrorHandlerObserver((IBaseView) view){
                    @Override
                    protected void onErrorHandled(Throwable t, String content) {
                        super.onErrorHandled(t,content);
                    }
                }));

    }

    /**
     * On success the result goes to showConfirmOrder. On failure it goes to both the default
     * handler and the view.
     */
    public void loadConfirmOrder(RequestBody params){
        if(view == null || model == null) return;

        rxManager.register(((CheckoutContract.Model) model).fetchConfirmOrder(params)
                .compose(new ConvertTransformer<FindConfirmOrderBean>())
                .subscribe(new LoadingConsumer<FindConfirmOrderBean>((IBaseView) view,"") {
                    @Override
                    public void onSuccess(FindConfirmOrderBean confirmOrderBean) {
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showConfirmOrder(confirmOrderBean);
                    }
                }, new ErrorHandlerObserver((IBaseView) view){
                    @Override
                    protected void onErrorHandled(Throwable t, String content) {
                        // The default error handling runs first, and then the view receives the
                        // original Throwable through showFailure. This is the only load here that
                        // passes the Throwable to the view.
                        super.onErrorHandled(t,content);
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showFailure(t);
                    }
                }));

    }

    /**
     * Uses the one-argument LoadingConsumer and a plain ErrorHandlerObserver with no override.
     */
    public void loadCouponTotal(RequestBody params){
        if(view == null || model == null) return;

        rxManager.register(((CheckoutContract.Model) model).fetchCouponTotal(params)
                .compose(new ConvertTransformer<CouponTotalBean>())
                .subscribe(new LoadingConsumer<CouponTotalBean>((IBaseView) view) {
                    @Override
                    public void onSuccess(CouponTotalBean couponTotalBean) {
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showCouponTotal(couponTotalBean);
                    }
                }, new ErrorHandlerObserver((IBaseView) view)));

    }

    /**
     * Unlike the other loads, this one takes a Map instead of a RequestBody and passes it straight
     * to fetchInfoComplete.
     */
    public void completeInfo( Map<String,Object> mMap){
        if(view == null || model == null) return;

        rxManager.register(((CheckoutContract.Model) model).fetchInfoComplete(mMap)
                .compose(new ConvertTransformer<InfoCompleteBean>())
                .subscribe(new LoadingConsumer<InfoCompleteBean>((IBaseView) view,"") {
                    @Override
                    public void onSuccess(InfoCompleteBean bean) {
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showInfoComplete(bean);
                    }
                }, new ErrorHandlerObserver((IBaseView) view)));

    }

    /**
     * The total price arrives as a boxed Double after conversion and is handed to showPrice as is.
     */
    public void loadTotalPrice(RequestBody params){
        if(view == null || model == null) return;

        rxManager.register(((CheckoutContract.Model) model).fetchPrice(params)
                .compose(new ConvertTransformer<Double>())
                .subscribe(new LoadingConsumer<Double>((IBaseView) view,"") {
                    @Override
                    public void onSuccess(Double aDouble) {
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showPrice(aDouble);
                    }
                }, new ErrorHandlerObserver((IBaseView) view)));

    }

    /**
     * The failure path of this membership check differs from that of every other load in this
     * class.
     */
    public void checkMember(RequestBody params){
        if(view == null || model == null) return;

        rxManager.register(((CheckoutContract.Model) model).fetchIsMember(params)
                .compose(new ConvertTransformer<IsMemberBean>())
                .subscribe(new LoadingConsumer<IsMemberBean>((IBaseView) view,"") {
                    @Override
                    public void onSuccess(IsMemberBean bean) {
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showIsMember(bean);
                    }
                }, new ErrorHandlerObserver((IBaseView) view,false){
                    // This override does not call super, so the default error handling is skipped
                    // and on failure the view only gets showLoading(). The extra false argument
                    // selects ErrorHandlerObserver's two-argument constructor.
                    @Override
                    protected void onErrorHandled(Throwable t, String content) {

                        ((CheckoutContract.View) FindOrderPresenter.this.view).showLoading();

                    }
                }));

    }

    /**
     * The order flag comes back as a Boolean and is passed unchanged to showResult, while errors
     * get the default handling.
     */
    public void checkOrderFlag(RequestBody params){
        if(view == null || model == null) return;

        rxManager.register(((CheckoutContract.Model) model).fetchResult(params)
                .compose(new ConvertTransformer<Boolean>())
                .subscribe(new LoadingConsumer<Boolean>((IBaseView) view,"") {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ((CheckoutContract.View) FindOrderPresenter.this.view).showResult(aBoolean);
                    }
                }, new ErrorHandlerObserver((IBaseView) view){
                    @Override
                    protected void onErrorHandled(Throwable t, String content) {
                        super.onErrorHandled(t,content);
                    }
                }));

    }
}
