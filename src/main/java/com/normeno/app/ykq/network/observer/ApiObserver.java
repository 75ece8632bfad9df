/*
 * Base RxJava observer for calls returning a BaseResponseBean: onNext passes a successful
 * response's result to onSuccess and turns a failed one into a BaseException sent to onError.
 * onError picks a user message by error type, shows it through MessageUtils when showToast is set,
 * opens the login screen for code 2, and then calls onFailure with the throwable and message.
 */
package com.normeno.app.ykq.network.observer;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.lib.data.protocol.BaseResponseBean;
import com.normeno.lib.rx.BaseException;
import com.normeno.lib.utils.MessageUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<BaseResponseBean<T>> {
    private boolean showToast = true;

    public abstract void onSuccess(T result);

    public ApiObserver() {
    }

    public ApiObserver(Boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponseBean<T> tBaseResponseBean) {
        handleResponse(tBaseResponseBean);
    }

    public void handleResponse(BaseResponseBean<T> resp) {
        if (resp.isSuccess()) {
            onSuccess(resp.getResult());
        } else {
            onError(new BaseException(resp.getCode(), resp.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null error returns before onFailure, so subclasses get no callback for it.
        if (e == null) {
            return;
        }
        String msg = null;
        if (e instanceof SocketTimeoutException) {
            msg = "请求超时,请检查网络连接";
        } else if (e instanceof JsonSyntaxException) {
            msg = "数据错误，请重试";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            // HTTP codes below 500 leave msg null, and that null is what the toast and onFailure
            // receive.
            if (code >= 500) {
                msg = "网络请求错误,请稍后再试";
            }
        } else if (e instanceof BaseException) {
            // Code 2 reaches here from handleResponse's BaseException and opens the login screen
            // besides setting the message.
            if (((BaseException) e).getCode() == 2) {
                msg = "您的账号已过期，请重新登录";
                navigateToLogin();
            } else {
                msg = e.getMessage();
            }
        } else {
            msg = "网络请求错误,请稍后再试";
        }

        if (showToast) {
            MessageUtils.show(msg);
        }

        onFailure(e, msg);
    }


    protected abstract void onFailure(Throwable throwable, String message);


    @Override
    public void onComplete() {

    }


    /**
     * 跳转到登陆页面
     */
    private void navigateToLogin() {
        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
        // The context is MyApplication's rather than an Activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContext().startActivity(intent);
    }
}
