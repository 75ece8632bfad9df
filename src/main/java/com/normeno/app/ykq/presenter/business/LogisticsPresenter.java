/*
 * Loads the tracking details for one shipment and shows them in the logistics view. loadLogistics
 * sends the mail number, order id and phone through LogisticRepository. It unwraps a LogisticBean
 * with ConvertTransformer and passes it to showLogistic, with 加载中 given to LoadingConsumer.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.contract.doctor.LogisticContract;
import com.normeno.app.ykq.bean.doctor.LogisticBean;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.LogisticRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

public class LogisticsPresenter extends BasePresenter<LogisticContract.LogisticModel, LogisticContract.LogisticView> {
    public static LogisticsPresenter newInstance() {
        return new LogisticsPresenter();
    }

    @Override
    protected LogisticRepository buildModel() {
        // The model is the object returned by LogisticRepository.getInstance.
        return LogisticRepository.getInstance();
    }

    /**
     * 获取物流详情
     */
    public void loadLogistics(String mailNo, String orderId, String phone) {
        // mailNo, orderId and phone are forwarded unchanged to the model, in that order.
        if (view == null || model == null) return;
        disposable.register(model.getLogistic(mailNo, orderId, phone).compose(new ConvertTransformer<>()).subscribe(new LoadingConsumer<LogisticBean>(view, "加载中") {
            @Override
            public void onSuccess(LogisticBean logisticBean) {
                // The bean is shown exactly as unwrapped, with no filtering here.
                view.showLogistic(logisticBean);
            }
        }, new ErrorHandlerObserver(view) {
            @Override
            protected void onErrorHandled(Throwable e, String message) {
                super.onErrorHandled(e, message);
                // Runs after the default error handling, so the last call this presenter makes on
                // the view after a failure is showLoading.
                view.showLoading();
            }
        }));
    }

}
