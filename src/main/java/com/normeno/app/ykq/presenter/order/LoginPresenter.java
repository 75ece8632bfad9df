/*
 * Handles login and the order-count summary for the personal area using PersonalOrderNumContract.
 * The model is UserRepository.newInstance(), cast to PersonalOrderNumContract.Model, so that
 * repository must implement it. Each call checks for an attached view and model, converts the
 * response with ConvertTransformer and hands the bean to the view. The subscription is added to
 * disposables. Login failures go to a custom handler, and order-count failures go to the default
 * one.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderNumBean;
import com.normeno.app.ykq.contract.personal.PersonalOrderNumContract;
import com.normeno.app.ykq.personal.UserRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.FragmentPresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import okhttp3.RequestBody;

public class LoginPresenter extends FragmentPresenter {

    @Override
    protected Object initModel() {
        return createModel();
    }

    public static LoginPresenter create() {
        return new LoginPresenter();
    }

    protected UserRepository createModel() {

        return UserRepository.newInstance();
    }

    /**
     * 用户登录
     */
    public void loadUserInfo(RequestBody mParams) {
        if (view != null && model != null) {
            // mParams is sent to fetchUserInfo unchanged. The LoadingConsumer gets the message
            // "登录中..." instead of the empty string used elsewhere.
            disposables.add(((PersonalOrderNumContract.Model) model).fetchUserInfo(mParams)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<UserInfoBean>((IBaseView) view, "登录中...") {
                        @Override
                        public void onSuccess(UserInfoBean userInfoBean) {
                            ((PersonalOrderNumContract.View) LoginPresenter.this.view).showUserInfo(userInfoBean);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view) {
                        // The base handler is not called. On failure the view first gets
                        // onLoginFailed, then showFailure with the throwable and message, and that
                        // order must be kept if the view relies on it.
                        @Override
                        protected void onErrorHandled(Throwable e, String errorMsg) {
                            ((PersonalOrderNumContract.View) LoginPresenter.this.view).onLoginFailed();
                            ((PersonalOrderNumContract.View) LoginPresenter.this.view).showFailure(e,errorMsg);
                        }
                    }));
        }
    }

    /**
     * 加载订单信息
     */
    public void loadPersonalOrderNum(String url) {
        if (view != null && model != null) {
            // Uses the LoadingConsumer constructor that takes only the view, and fetches the order
            // counts for the given url string.
            disposables.add(((PersonalOrderNumContract.Model) model).fetchOrderNum(url)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<PersonalOrderNumBean>((IBaseView) view) {
                        @Override
                        public void onSuccess(PersonalOrderNumBean personalOrderNumBean) {
                            ((PersonalOrderNumContract.View) LoginPresenter.this.view).showOrderNum(personalOrderNumBean);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

}
