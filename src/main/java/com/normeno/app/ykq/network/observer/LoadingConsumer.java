/*
 * RxJava success consumer that clears a screen's loading state before passing the value to
 * onSuccess: unless silent, it hides the loading indicator, then ends any active refresh or
 * load-more on the view's refresh layout as successful. The message constructor shows a loading
 * indicator at once, and accept later hides it.
 */
package com.normeno.app.ykq.network.observer;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.base.fragment.BaseCompatFragment;

import io.reactivex.functions.Consumer;

public abstract class LoadingConsumer<T> implements Consumer<T> {

    private IBaseView view;
    /**
     * When true, accept leaves the loading indicator alone; the message constructor leaves it
     * false, so the loading it shows is hidden on success.
     */
    private boolean silent;

    public LoadingConsumer(IBaseView view, boolean silent) {
        this.view = view;
        this.silent = silent;
    }

    public LoadingConsumer(IBaseView view) {
        this(view, false);
    }

    public LoadingConsumer(IBaseView view, String message) {
        this.view = view;
        if (message != null) {
            this.view.showLoading(message);
        }
    }

    @Override
    public void accept(T t) throws Exception {
        // With no view the value is dropped and onSuccess is not called.
        if (view == null) {
            return;
        }
        if (!silent) {
            view.hideLoading();
        }

        finishRefresh(true);


        onSuccess(t);
    }


    /**
     * 关闭刷新状态
     */
    private void finishRefresh(boolean isSuccess) {
        // Refreshing and Loading are ended as successful; any other state is left untouched.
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



    public abstract void onSuccess(T t);
}
