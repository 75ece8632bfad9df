/*
 * Fetches the user's consultant through ConsultantRepository with no arguments and passes the
 * unwrapped MyConsultantBean to showConsultant.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.personal.MyConsultantBean;
import com.normeno.app.ykq.contract.personal.MyConsultantContract;
import com.normeno.app.ykq.personal.ConsultantRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

public class MyConsultantPresenter extends BasePresenter<MyConsultantContract.Model, MyConsultantContract.View> {

    @Override
    protected ConsultantRepository createService() {
        return ConsultantRepository.newInstance();
    }

    public static MyConsultantPresenter newInstance() {
        return new MyConsultantPresenter();
    }

    /**
     * Unlike the guarded requests in the other presenters, this method starts the request at once.
     * The loading text is empty, and the subscription joins mCompositeDisposable.
     */
    public void loadMyConsultant() {
        mCompositeDisposable.add(
                mModel.fetchConsultant()
                        .compose(new ResponseTransformer<MyConsultantBean>())
                        .subscribe(new LoadingConsumer<MyConsultantBean>((IBaseView) mView,"") {
                                       @Override
                                       public void onSuccess(MyConsultantBean bean) {
                                           // The whole bean is handed to the view; no field is
                                           // read here.
                                           mView.showConsultant(bean);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    // A failure bypasses the base handler, so onRequestFinished
                                    // is the only response.
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        mView.onRequestFinished();
                                    }
                                }));
    }
}
