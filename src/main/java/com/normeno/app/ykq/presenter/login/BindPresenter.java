/*
 * Holds two account requests made through LoginModel: sendCode posts its map to the model's logout
 * and reports onBindSuccess, while bindPhone posts to deleteAccount and reports onUnbindSuccess.
 * Both return early when the view or model is null, wrap the result with BooleanTransformer and
 * keep the subscription in mCompositeDisposable from BasePresenter. Only bindPhone adds a view
 * step to failures.
 */
package com.normeno.app.ykq.presenter.login;

import com.normeno.app.ykq.contract.account.AccountActionContract;
import com.normeno.app.ykq.login.LoginModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.BooleanTransformer;

import java.util.Map;

public class BindPresenter extends BasePresenter<AccountActionContract.Model, AccountActionContract.View> {

    /**
     * Supplies the model object, typed as LoginModel, that this presenter is built around, taken
     * from LoginModel.newInstance.
     */
    @Override
    protected LoginModel createService() {
        return LoginModel.newInstance();
    }

    public static BindPresenter newInstance() {
        return new BindPresenter();
    }

    /**
     * If the view or model is null, nothing is sent and the view gets no callback. The Boolean
     * passed to onSuccess is not read, so any successful result leads to onBindSuccess.
     */
    public void sendCode(Map<String, Object> body) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.logout(body)
                        .compose(new BooleanTransformer<>())
                        .subscribe(new LoadingConsumer<Boolean>((IBaseView) mView, "") {
                                       @Override
                                       public void onSuccess(Boolean data) {
                                           mView.onBindSuccess();
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView)));
    }

    /**
     * Shows a loading message while the request runs. On success the returned Boolean is ignored
     * and onUnbindSuccess is called.
     */
    public void bindPhone(Map<String, Object> body) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.deleteAccount(body)
                        .compose(new BooleanTransformer<>())
                        .subscribe(new LoadingConsumer<Boolean>((IBaseView) mView, "绑定中...") {
                                       @Override
                                       public void onSuccess(Boolean data) {
                                           mView.onUnbindSuccess();
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                            // The base handling runs first, then showFailure gets
                                            // the same throwable and message, so the view receives
                                            // both.
                                            super.onErrorHandled(throwable,message);
                                            mView.showFailure(throwable,message);
                                    }
                                }));
    }
}
