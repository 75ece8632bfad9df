/*
 * Backs the order detail view with three independent requests. loadOrderDetail fetches one order
 * by id, submit sends an update map, and checkMembership looks up the membership card of an
 * open-card order. Each request guards on a null view or model, unwraps the response with
 * ConvertTransformer or ConvertBooleanTransformer, and reports through one view callback.
 * checkMembership differs from the others: it reports a found card as showUpdateResult(true) and a
 * failure as showUpdateResult(false).
 */
package com.normeno.app.ykq.presenter.business;

import android.text.TextUtils;

import com.normeno.app.ykq.contract.doctor.OrderDetailContract;
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.OrderRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertBooleanTransformer;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailModel, OrderDetailContract.OrderDetailView> {

    public static OrderDetailPresenter newInstance() {
        return new OrderDetailPresenter();
    }

    @Override
    protected OrderRepository buildModel() {
        return OrderRepository.getInstance();
    }

    /**
     * 获取订单详情
     */
    public void loadOrderDetail(String orderId) {
        if (view == null || model == null) return;
        // 加载中... is passed to LoadingConsumer for this request.
        disposable.register(model.getOrderDetail(orderId).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<MyOrderDetailBean>(view, "加载中...") {
            @Override
            public void onSuccess(MyOrderDetailBean orderDetailBean) {
                view.showOrderDetail(orderDetailBean);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                super.onErrorHandled(e, message);
                // showLoading is called after the default error handling, so it is the last view
                // call after a failed detail load.
                view.showLoading();
            }
        }));
    }

    /**
     * 更新订单
     */
    public void submit(Map<String, Object> parameters) {
        if (view == null || model == null) return;
        // LoadingConsumer gets only the view here, and any Boolean that arrives leads to
        // onOrderCancelled without its value being inspected.
        disposable.register(model.updateOrder(parameters).compose(new ConvertBooleanTransformer<>()).subscribe(new LoadingConsumer<Boolean>(view) {
            @Override
            public void onSuccess(Boolean result) {
                view.onOrderCancelled();
            }
        }, new ErrorHandlerObserver(view)));
    }

    /**
     * 检测会员卡是否存在
     */
    public void checkMembership(String openCardOrderId) {
        if (view == null || model == null) return;
        // LoadingConsumer gets true and ErrorHandlerObserver gets false as extra arguments, unlike
        // the other requests in this presenter.
        disposable.register(model.getMembershipCard(openCardOrderId).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<MembershipCardDetailBean>(view, true) {
            @Override
            public void onSuccess(MembershipCardDetailBean bean) {
                // Only a non-null bean with a non-empty member number counts as an existing card.
                // A null bean or an empty number produces no view callback at all.
                if (bean != null && !TextUtils.isEmpty(bean.getMemberNumber())) {
                    view.showUpdateResult(true);
                }
            }
        }, new ErrorHandlerObserver(view, false) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                // Any error becomes showUpdateResult(false), and super.onErrorHandled is not
                // called, so the default error handling is skipped for this lookup.
                view.showUpdateResult(false);
            }
        }));
    }
}
