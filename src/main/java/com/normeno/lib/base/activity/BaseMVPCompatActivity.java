/*
 * Adds a presenter to the base screen through the bindPresenter and releaseResources hooks. The
 * presenter is attached with this activity as its view, and detached after the base cleanup.
 * Implementing IBaseView, the class routes messages to toasts and loading to the base wait dialog.
 */
package com.normeno.lib.base.activity;

import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;

/**
 * Screen with a presenter P, made by createPresenter (or, when that gives null, initPresenter)
 * before initView and attached with this screen as its view; mPresenter and presenter hold it.
 * It is detached in onDestroy. The view-state methods are no-ops to override.
 */
public abstract class BaseMVPCompatActivity<P extends BasePresenter> extends BaseCompatActivity implements IBaseView {

    protected P mPresenter;
    protected P presenter;

    public BasePresenter createPresenter() {
        return null;
    }

    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    void bindPresenter() {
        BasePresenter created = createPresenter();
        // Unchecked cast to P. If both hooks return null, both fields stay null and nothing is
        // attached.
        mPresenter = presenter = (P) (created != null ? created : initPresenter());
        if (mPresenter != null) {
            // Attaching here, before initView, means the presenter's model exists before any view
            // hook calls it.
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void releaseResources() {
        // Base cleanup runs first, so the screen's subscriptions end before the presenter clears
        // its own and drops the view.
        super.releaseResources();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showMessage(String msg) {
        // Empty messages show nothing, because showToast skips them.
        showToast(msg);
    }

    public void showError() {
    }

    public void showNetworkError() {
    }

    public void showNetError() {
    }

    public void showContent() {
    }

    public void showStatusViewLoading() {
    }

    public void finishRefresh() {
    }

    public void finishLoadMore(boolean isLoadMore) {
    }
}
