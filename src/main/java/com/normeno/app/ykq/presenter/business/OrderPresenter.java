/*
 * Loads an order's detail and checks a membership card through the BatchOrderRepository singleton,
 * cast to MembershipOrderContract.MembershipOrderModel, reporting to a MembershipOrderView. Both
 * methods return early when mvpView or mvpModel is null, convert the response with
 * ConvertTransformer and keep the subscription in compositeDisposable.
 */
package com.normeno.app.ykq.presenter.business;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.contract.doctor.MembershipOrderContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.BatchOrderRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

public class OrderPresenter extends
        BasePresenter {

    public static OrderPresenter create() {
        return new OrderPresenter();

    }

    @Override
    protected Object createModel() {
        return getRepository();
    }

    /**
     * Protected so a subclass can supply another repository, which must still implement
     * MembershipOrderContract.MembershipOrderModel for the casts to succeed.
     */
    protected BatchOrderRepository getRepository() {
        return BatchOrderRepository.getInstance();
    }

    /**
     * The parsed detail is passed to showOrderDetail as it arrives, with no null or content check.
     */
    public void loadOrderDetail(String orderId) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((MembershipOrderContract.MembershipOrderModel) mvpModel).getOrderDetail(orderId)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<MyOrderDetailBean>((IBaseView) mvpView,"加载中...") {
                    @Override
                    public void onSuccess(MyOrderDetailBean drugAddresses) {
                        ((MembershipOrderContract.MembershipOrderView) OrderPresenter.this.mvpView).showOrderDetail(drugAddresses);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        // After the inherited handling, every failure also calls the view's
                        // showLoading.
                        super.onErrorHandled(error, message);
                        ((MembershipOrderContract.MembershipOrderView) OrderPresenter.this.mvpView).showLoading();
                    }
                }));
    }

    /**
     * Reports through showUpdateResult: true when a card with a non-empty member number comes
     * back, false on any error.
     */
    public void loadMembershipCard(String drugstoreSign) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((MembershipOrderContract.MembershipOrderModel) mvpModel).getMembershipCard(drugstoreSign)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<MembershipCardDetailBean>((IBaseView) mvpView, true) {
                    @Override
                    public void onSuccess(MembershipCardDetailBean drugAddresses) {
                        // A null card or an empty member number produces no view call at all, so
                        // the view hears nothing in that case.
                        if(drugAddresses!=null&&!TextUtils.isEmpty(drugAddresses.getMemberNumber())) {
                            ((MembershipOrderContract.MembershipOrderView) OrderPresenter.this.mvpView).showUpdateResult(true);
                        }
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView,false) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        ((MembershipOrderContract.MembershipOrderView) OrderPresenter.this.mvpView).showUpdateResult(false);
                    }
                }));
    }}
