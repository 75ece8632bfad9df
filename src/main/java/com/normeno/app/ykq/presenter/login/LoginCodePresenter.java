/*
 * Drives three user requests through AccountModel and maps each response to a view call.
 * sendVerificationCode sends a phone number to fetchUserName and shows the returned string.
 * loginByPhone posts a RequestBody to fetchUserInfo and shows the UserInfoBean, and loginByWeChat
 * posts to updateUserInfo and passes its UserInfoBean to showUserInfoUpdate. Each call is skipped
 * when the view or model is null, unwraps the response through ResponseTransformer, and leaves
 * failures to the base ErrorHandlerObserver.
 */
package com.normeno.app.ykq.presenter.login;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.account.UserProfileContract;
import com.normeno.app.ykq.login.AccountModel;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

import okhttp3.RequestBody;

public class LoginCodePresenter extends BasePresenter<UserProfileContract.Model, UserProfileContract.View> {

    @Override
    protected AccountModel createService() {
        return AccountModel.newInstance();
    }

    public static LoginCodePresenter newInstance() {
        return new LoginCodePresenter();
    }

    /**
     * The phone string goes to fetchUserName unchanged, and the String from the response is what
     * showUserName gets. Unlike the two login calls, the loading text here is empty.
     */
    public void sendVerificationCode(String phone) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchUserName(phone)
                        .compose(new ResponseTransformer<String>())
                        .subscribe(new LoadingConsumer<String>((IBaseView) mView, "") {
                                       @Override
                                       public void onSuccess(String data) {
                                           mView.showUserName(data);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView)));
    }

    /**
     * The body is passed on as the caller built it; this method adds no fields. On success the
     * UserInfoBean is forwarded to showUserInfo.
     */
    public void loginByPhone(RequestBody body) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchUserInfo(body)
                        .compose(new ResponseTransformer<UserInfoBean>())
                        .subscribe(new LoadingConsumer<UserInfoBean>((IBaseView) mView, "登录中...") {
                                       @Override
                                       public void onSuccess(UserInfoBean data) {
                                           mView.showUserInfo(data);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView)));
    }

    /**
     * Differs from loginByPhone only in the model call and the view method: the result goes to
     * showUserInfoUpdate, not showUserInfo.
     */
    public void loginByWeChat(RequestBody json) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.updateUserInfo(json)
                        .compose(new ResponseTransformer<UserInfoBean>())
                        .subscribe(new LoadingConsumer<UserInfoBean>((IBaseView) mView, "登录中...") {
                                       @Override
                                       public void onSuccess(UserInfoBean data) {
                                           mView.showUserInfoUpdate(data);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView)));
    }
}
