/*
 * Drives the order-confirmation screen with six requests that keep no state between calls. Each
 * request method returns early when view or model is null. Otherwise it asks the repository from
 * buildModel for one response, unwraps it with ConvertTransformer (ConvertBooleanTransformer for
 * the purchase submission), and passes the result to one view callback. Every subscription is
 * handed to disposable.register, with a LoadingConsumer for success and an ErrorHandlerObserver
 * for failure. Because nothing is shared between calls, the view decides in which order detail,
 * store, order, member and payment requests are made.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.contract.doctor.ConfirmOrderContract;
import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderDatailBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.ConfirmOrderRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertBooleanTransformer;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter for confirming a recommended order. Most requests take a RequestBody, while completeInfo
 * takes a parameter map.
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.ConfirmOrderModel, ConfirmOrderContract.ConfirmOrderView> {

    /**
     * Returns a new presenter; view, model and disposable are inherited from BasePresenter rather
     * than set here.
     */
    public static ConfirmOrderPresenter newInstance() {
        return new ConfirmOrderPresenter();
    }

    @Override
    protected ConfirmOrderRepository buildModel() {
        // The model is obtained from ConfirmOrderRepository.getInstance, not constructed by this
        // presenter.
        return ConfirmOrderRepository.getInstance();
    }

    /**
     * 加载推荐处方单详情
     */
    public void loadConfirmOrderDetail(RequestBody body) {
        // When view or model is null nothing is sent and no callback reaches the view, so the call
        // has no effect.
        if (view == null || model == null) return;
        // An empty string is given to LoadingConsumer here, whereas selectStore passes 加载中.
        disposable.register(model.getConfirmOrderDetail(body).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<RecommendConfirmOrderDatailBean>(view, "") {
            @Override
            public void onSuccess(RecommendConfirmOrderDatailBean bean) {
                view.showConfirmOrderDetail(bean);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                // super.onErrorHandled is not called, so the default error handling is replaced by
                // forwarding the throwable and message to view.showError.
                view.showError(e, message);
            }
        }));
    }

    /**
     * 加载推荐药房
     */
    public void selectStore(RequestBody body) {
        if (view == null || model == null) return;
        // The returned SelectStoreBean is shown unchanged, and 加载中 is passed to LoadingConsumer
        // for this request.
        disposable.register(model.getSelectStore(body).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<SelectStoreBean>(view, "加载中") {
            @Override
            public void onSuccess(SelectStoreBean storeBean) {
                view.showSelectedStore(storeBean);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                // The override only delegates to super, so errors are handled as by a plain
                // ErrorHandlerObserver(view).
                super.onErrorHandled(e, message);
            }
        }));
    }

    /**
     * 获取确认订单信息
     */
    public void loadOrderInfo(RequestBody body) {
        if (view == null || model == null) return;
        disposable.register(model.getConfirmOrder(body).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<RecommendConfirmOrderBean>(view, "") {
            @Override
            public void onSuccess(RecommendConfirmOrderBean orderBean) {
                view.showConfirmOrder(orderBean);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                super.onErrorHandled(e, message);
            }
        }));
    }

    /**
     * 查询该用户资料是否填写
     */
    public void completeInfo(Map<String, Object> parameters) {
        if (view == null || model == null) return;
        // The parameter map goes straight to getInfoComplete, and errors use the default
        // ErrorHandlerObserver with no view-specific callback.
        disposable.register(model.getInfoComplete(parameters).compose(new ConvertTransformer<InfoCompleteBean>()).subscribe(new LoadingConsumer<InfoCompleteBean>(view, "") {
            @Override
            public void onSuccess(InfoCompleteBean bean) {
                view.showInfoComplete(bean);
            }
        }, new ErrorHandlerObserver(view)));
    }
    
    /**
     * 检测用户是否是会员
     */
    public void checkMember(RequestBody body) {
        if (view == null || model == null) return;
        disposable.register(model.getMemberStatus(body).compose(new ConvertTransformer<IsMemberBean>()).subscribe(new LoadingConsumer<IsMemberBean>(view, "") {
            @Override
            public void onSuccess(IsMemberBean bean) {
                view.showMemberStatus(bean);
            }
        }, new ErrorHandlerObserver(view, false) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                // view.resetForm runs before the default handling, so a failed member check resets
                // the form first and then reports the error.
                view.resetForm();
                super.onErrorHandled(e, message);
            }
        }));
    }

    /**
     * 确认购买
     */
    public void verifyPayment(RequestBody body) {
        if (view == null || model == null) return;
        // The Boolean produced by ConvertBooleanTransformer is passed to showSubmitResult without
        // this presenter checking its value.
        disposable.register(model.submitConfirmOrder(body).compose(new ConvertBooleanTransformer<>()).subscribe(new LoadingConsumer<Boolean>(view, "") {
            @Override
            public void onSuccess(Boolean result) {
                view.showSubmitResult(result);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                super.onErrorHandled(e, message);
            }
        }));
    }

}
