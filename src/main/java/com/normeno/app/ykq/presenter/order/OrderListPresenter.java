/*
 * Lists personal orders and cancels an order through PersonalOrderRepository, with the caller
 * supplying both the URL and the RequestBody for each call. loadOrders shows the
 * PersonalOrderListBean and ends failures with onRequestFinished after the base handling.
 * cancelOrder reports the list position it was given. Both return early when the view or model is
 * null.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.contract.personal.PersonalOrderContract;
import com.normeno.app.ykq.personal.PersonalOrderRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.BooleanTransformer;
import com.normeno.lib.rx.ResponseTransformer;

import okhttp3.RequestBody;

public class OrderListPresenter extends BasePresenter<PersonalOrderContract.Model, PersonalOrderContract.View> {

    @Override
    protected PersonalOrderRepository createService() {
        return PersonalOrderRepository.newInstance();
    }

    public static OrderListPresenter newInstance() {
        return new OrderListPresenter();
    }

    /**
     * url and body go to fetchOrderList unchanged, so the caller chooses the endpoint and builds
     * the whole request.
     */
    public void loadOrders(String url, RequestBody body) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchOrderList(url, body)
                        .compose(new ResponseTransformer<PersonalOrderListBean>())
                        .subscribe(new LoadingConsumer<PersonalOrderListBean>((IBaseView) mView, "加载中...") {
                                       @Override
                                       public void onSuccess(PersonalOrderListBean list) {
                                           mView.showOrderList(list);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                        // onRequestFinished runs only on failure, after the base
                                        // handling. Success calls only showOrderList.
                                        mView.onRequestFinished();
                                    }
                                }));
    }

    /**
     * position is not sent to the model; it is only passed back to showOrderCount on success. The
     * Boolean result is ignored, and failures get only the base handling.
     */
    public void cancelOrder(String url, RequestBody body, int position) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.cancelOrder(url, body)
                        .compose(new BooleanTransformer<>())
                        .subscribe(new LoadingConsumer<Boolean>((IBaseView) mView, "加载中...") {
                                       @Override
                                       public void onSuccess(Boolean bean) {
                                           mView.showOrderCount(position);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView)));
    }
}
