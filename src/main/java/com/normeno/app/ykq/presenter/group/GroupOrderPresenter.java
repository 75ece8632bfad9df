/*
 * Presenter for an order screen. Each public method returns early when view or model is null, asks
 * the model for an Observable, unwraps it with ResponseTransformer, and forwards the bean to a
 * matching view callback. Each subscription goes into the inherited disposables collection.
 * LoadingConsumer drives the loading state, with the "加载中" message for the detail and open-group
 * requests. ErrorHandlerObserver receives failures.
 */
package com.normeno.app.ykq.presenter.group;

import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.bean.group.OpenGroupSuccessBean;
import com.normeno.app.ykq.bean.group.OrderDetailBean;
import com.normeno.app.ykq.contract.group.GroupOrderContract;
import com.normeno.app.ykq.group.GroupOrderModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ResponseTransformer;

import java.util.Map;

public class GroupOrderPresenter extends BasePresenter<GroupOrderContract.Model, GroupOrderContract.View> {

    @Override
    protected GroupOrderContract.Model createModel() {
        return getApi();
    }

    public static GroupOrderPresenter newInstance() {
        return new GroupOrderPresenter();
    }

    protected GroupOrderModel getApi() {
        return GroupOrderModel.newInstance();
    }


    /**
     * 获取订单详情
     * */
    public void fetchOrderDetail(Map params){
        // When either view or model is null, no request is made and the view gets no callback.
        if (view == null || model == null) return;

        disposables.add(model.fetchOrderDetail(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new LoadingConsumer<OrderDetailBean>(view,"加载中") {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        view.showOrderDetail(bean);
                    }
                }, new ErrorHandlerObserver(view){
                    @Override
                    protected void onErrorHandled(Throwable throwable, String msg) {
                        // This override does not call super, so a failed detail load ends with
                        // view.showLoading() in place of whatever the base onErrorHandled does.
                        view.showLoading();
                    }
                }));
    }

    /**
     * 获取优惠券总额度
     * */
    public void fetchCouponTotal(String token){
        if (view == null || model == null) return;

        disposables.add(model.fetchCouponTotal(token)
                .compose(new ResponseTransformer<>())
                .subscribe(new LoadingConsumer<CouponTotalBean>(view) {
                    @Override
                    public void onSuccess(CouponTotalBean bean) {
                        view.showCouponTotal(bean);
                    }
                }, new ErrorHandlerObserver(view)));
    }

    /**
     * 开团成功
     * */
    public void openGroup(Map params){
        if (view == null || model == null) return;

        // The params map goes to the model's fetchOpenGroupSuccess unchanged, and a successful
        // bean is handed to showOpenGroupSuccess.
        disposables.add(model.fetchOpenGroupSuccess(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new LoadingConsumer<OpenGroupSuccessBean>(view,"加载中") {
                    @Override
                    public void onSuccess(OpenGroupSuccessBean bean) {
                        view.showOpenGroupSuccess(bean);
                    }
                }, new ErrorHandlerObserver(view)));
    }
}
