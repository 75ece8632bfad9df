/*
 * Handles one order and the related membership card. It loads the detail, changes the order
 * through three Boolean-returning requests and checks whether a member number exists. Each request
 * runs only when a view and a model are attached. The model is
 * OrderDetailRepository.newInstance(), cast to MyOrderDetailContract.Model, and the result reaches
 * a MyOrderDetailContract.View callback. The Boolean requests use ConvertBooleanTransformer and
 * the data requests use ConvertTransformer. The presenter method names do not match the model
 * methods they call, so check the called model method before changing one.
 */
package com.normeno.app.ykq.presenter.order;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.contract.personal.MyOrderDetailContract;
import com.normeno.app.ykq.personal.OrderDetailRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.FragmentPresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertBooleanTransformer;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

import okhttp3.RequestBody;

public class OrderPresenter extends FragmentPresenter {

    @Override
    protected Object initModel() {
        return createModel();
    }

    public static OrderPresenter create() {
        return new OrderPresenter();
    }

    /**
     * initModel returns whatever this method creates, so overriding it replaces the model for
     * every request in the class.
     */
    protected OrderDetailRepository createModel() {

        return OrderDetailRepository.newInstance();
    }

    /**
     * 加载订单详情信息
     */
    public void loadOrderDetail(String id) {
        if (view != null && model != null) {
            // The id is passed straight to fetchOrderDetail, and the LoadingConsumer is given the
            // message "加载中...".
            disposables.add(((MyOrderDetailContract.Model) model).fetchOrderDetail(id)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<MyOrderDetailBean>((IBaseView) view, "加载中...") {
                        @Override
                        public void onSuccess(MyOrderDetailBean myOrderDetailBean) {
                            ((MyOrderDetailContract.View) OrderPresenter.this.view).showOrderDetail(myOrderDetailBean);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view) {
                        // After the base error handling, onRequestFinished tells the view that the
                        // detail request has ended even though no detail arrived.
                        @Override
                        protected void onErrorHandled(Throwable e, String errorMsg) {
                            super.onErrorHandled(e, errorMsg);
                            ((MyOrderDetailContract.View) OrderPresenter.this.view).onRequestFinished();
                        }
                    }));
        }
    }

    /**
     * 修改订单状态
     */
    public void updateOrderStatus(String id,RequestBody body){
        if (view != null && model != null) {
            // Sends id and body to the model's cancelOrder. The Boolean produced by
            // ConvertBooleanTransformer is not read: any successful response leads to onOrderUpdated.
            disposables.add(((MyOrderDetailContract.Model) model).cancelOrder(id,body)
                    .compose(new ConvertBooleanTransformer<>())
                    .subscribe(new LoadingConsumer<Boolean>((IBaseView) view) {
                        @Override
                        public void onSuccess(Boolean response) {
                            ((MyOrderDetailContract.View) OrderPresenter.this.view).onOrderUpdated();
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

    /**
     * 提交订单
     */
    public void submitOrder(Map<String, Object> map){
        if (view != null && model != null) {
            // The map goes to confirmOrder unchanged. Success calls onOrderOperated whatever the Boolean
            // value is.
            disposables.add(((MyOrderDetailContract.Model) model).confirmOrder(map)
                    .compose(new ConvertBooleanTransformer<>())
                    .subscribe(new LoadingConsumer<Boolean>((IBaseView) view) {
                        @Override
                        public void onSuccess(Boolean data) {
                            ((MyOrderDetailContract.View) OrderPresenter.this.view).onOrderOperated();

                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Map<String, Object> map){
        if (view != null && model != null) {
            // The map goes to updateOrder. Success calls onOrderChanged without checking the
            // Boolean.
            disposables.add(((MyOrderDetailContract.Model) model).updateOrder(map)
                    .compose(new ConvertBooleanTransformer<>())
                    .subscribe(new LoadingConsumer<Boolean>((IBaseView) view) {
                        @Override
                        public void onSuccess(Boolean data) {
                            ((MyOrderDetailContract.View) OrderPresenter.this.view).onOrderChanged();
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

    /**
     * 加载会员卡详情
     */
    public void loadMembershipCard(String drugstoreSign) {
        if (view != null && model != null) {
            // drugstoreSign is sent to fetchMembershipCard. The error observer is built with an
            // extra false argument, unlike the other requests here.
            disposables.add(((MyOrderDetailContract.Model) model).fetchMembershipCard(drugstoreSign)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<MembershipCardDetailBean>((IBaseView) view, true) {
                        @Override
                        public void onSuccess(MembershipCardDetailBean memberCardListBean) {
                            // setHasCode(true) is called only for a non-null bean with a non-empty
                            // member number. A bean with number "" or null makes no call, so the
                            // view keeps its previous state.
                            if (memberCardListBean!=null && !TextUtils.isEmpty(memberCardListBean.getMemberNumber()))
                                ((MyOrderDetailContract.View) OrderPresenter.this.view).setHasCode(true);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view,false) {
                        // This override does not call super, so on failure the only thing that
                        // runs is setHasCode(false).
                        @Override
                        protected void onErrorHandled(Throwable e, String errorMsg) {
                            ((MyOrderDetailContract.View) OrderPresenter.this.view).setHasCode(false);
                        }
                    }));
        }
    }


}
