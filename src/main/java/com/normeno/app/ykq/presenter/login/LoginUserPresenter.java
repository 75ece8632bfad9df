/*
 * Sends one request through UserInfoModel: bindWeChat posts a RequestBody to fetchUserInfo and
 * shows the returned UserInfoBean. It returns early if the view or model is null and keeps the
 * subscription in mCompositeDisposable.
 */
package com.normeno.app.ykq.presenter.login;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.account.UserInfoContract;
import com.normeno.app.ykq.login.UserInfoModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

import okhttp3.RequestBody;

public class LoginUserPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View> {

    @Override
    protected UserInfoModel createService() {
        return UserInfoModel.newInstance();
    }

    public static LoginUserPresenter newInstance() {
        return new LoginUserPresenter();
    }

    /**
     * On success showUserInfo gets the bean. A failure does not call the base error handling but
     * runs only the steps in the override below.
     */
    public void bindWeChat(RequestBody body) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchUserInfo(body)
                .compose(new ResponseTransformer<UserInfoBean>())
                        .subscribe(new LoadingConsumer<UserInfoBean>((IBaseView) mView, "绑定中...") {
                                       @Override
                                       public void onSuccess(UserInfoBean data) {
                                           mView.showUserInfo(data);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        // Because super.onErrorHandled is not called, the view is
                                        // told to hide loading here first and is then given the
                                        // throwable and message.
                                        mView.hideLoading();
                                        mView.showFailure(throwable,message);
                                    }
                                }));
    }
}
