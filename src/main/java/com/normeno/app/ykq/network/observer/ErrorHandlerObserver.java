/*
 * RxJava error consumer that restores a screen after a failed request: it hides loading,
 * optionally shows the error view, ends any refresh or load-more animation, then picks a message
 * and shows it through the view. A non-empty errorMessage from the constructor replaces the
 * type-based message choice entirely. For a BaseException with code 2 it opens the login screen
 * from the activity behind the view, and codes -1 and 100001 suppress the message. onErrorHandled
 * runs last as the hook for subclasses.
 */
package com.normeno.app.ykq.network.observer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.base.fragment.BaseCompatFragment;
import com.normeno.lib.rx.BaseException;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ErrorHandlerObserver implements Consumer<Throwable> {

    private IBaseView view;
    private boolean showToast = true;
    /**
     * When true, the refresh is ended as failed; when false, it is ended as successful.
     */
    private boolean resetRefreshOnError = true;
    private String errorMessage;

    public ErrorHandlerObserver(IBaseView view) {
        this.view = view;
    }

    public ErrorHandlerObserver(IBaseView view, String errorMessage) {
        this.view = view;
        this.errorMessage = errorMessage;
    }


    public ErrorHandlerObserver(IBaseView view, String errorMessage, boolean resetRefreshOnError) {
        this.view = view;
        this.errorMessage = errorMessage;
        this.resetRefreshOnError = resetRefreshOnError;

    }

    public ErrorHandlerObserver(IBaseView view, boolean showToast) {
        this.view = view;
        this.showToast = showToast;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) throws Exception {
        // With no view nothing runs, onErrorHandled included.
        if (view == null) {
            return;
        }
        view.hideLoading();

        // showToast gates both this error view and the message shown at the end.
        if (showToast) {
            view.showErrorView();
        }

        if (resetRefreshOnError) {
            finishRefresh(false);
        } else {
            finishRefresh(true);
        }
        throwable.printStackTrace();
        // Starts from the throwable's own message, which is kept for HTTP codes below 500.
        String msg = throwable.getMessage();
        // A non-empty errorMessage skips all classification below, including the code-2 login
        // navigation.
        if (!TextUtils.isEmpty(errorMessage)) {
            msg = errorMessage;
        } else {
            if (throwable instanceof SocketTimeoutException) {
                msg = "请求超时,请检查网络连接";
            } else if (throwable instanceof JsonSyntaxException) {
                msg = "数据错误，请重试";
            } else if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                int code = httpException.code();
                if (code >= 500) {
                    msg = "网络请求错误,请稍后再试";
                }
            } else if (throwable instanceof BaseException) {
                msg = throwable.getMessage();
                int code = ((BaseException) throwable).getCode();
                switch (code) {
                    // 帐号过期
                    case 2:
                        msg = "您的账号已过期，请重新登录";
                        // A view that is neither a BaseCompatActivity nor a BaseCompatFragment
                        // gets the message but no navigation.
                        if (view instanceof BaseCompatActivity) {
                            navigateToLogin((BaseCompatActivity) view);
                        } else if (view instanceof BaseCompatFragment) {
                            navigateToLogin(((BaseCompatFragment) view).getActivity());
                        }
                        break;
                    // 不需要弹出提示信息的
                    case -1:
                        // Clearing the field changes this instance, so later errors given to the
                        // same observer show neither the error view nor the message.
                        showToast = false;
                        break;

                    case 100001:
                        showToast = false;
                        break;
                    default:
                        break;
                }
            } else {
                msg = "网络请求错误,请稍后再试";
            }
        }

        if (showToast) {
            view.showMessage(msg);
        }

        onErrorHandled(throwable, msg);
    }


    /**
     * 关闭刷新状态
     */
    private void finishRefresh(boolean isSuccess) {
        // Only the current state is acted on: Refreshing ends the pull refresh, Loading ends
        // load-more, and any other state leaves the layout as it is.
        if (this.view instanceof BaseCompatFragment) {
            BaseCompatFragment fragment = (BaseCompatFragment) this.view;
            if (fragment.refreshLayout != null) {
                if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
                    fragment.refreshLayout.finishRefresh(isSuccess);
                } else if (fragment.refreshLayout.getState() == RefreshState.Loading) {
                    fragment.refreshLayout.finishLoadMore( isSuccess);
                }
            }
        } else if (this.view instanceof BaseCompatActivity) {
            BaseCompatActivity activity = (BaseCompatActivity) this.view;

            if (activity.refreshLayout != null) {
                if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
                    activity.refreshLayout.finishRefresh(isSuccess);
                } else if (activity.refreshLayout.getState() == RefreshState.Loading) {
                    activity.refreshLayout.finishLoadMore(isSuccess);
                }
            }
        }

    }


    private void navigateToLogin(Activity activity) {
        // Started from an activity, so no new-task flag is set.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Empty by default; it receives the final message, which is null when errorMessage is empty
     * and the throwable carries no message.
     */
    protected void onErrorHandled(Throwable throwable, String msg) {
    }
}
