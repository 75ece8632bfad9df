/*
 * Ties a presenter's life to the fragment's view. The base class calls bindPresenter from
 * onViewCreated, which fills both presenter fields. onDestroyView here detaches the presenter
 * before the base class releases and unbinds the views. Empty defaults for the view callbacks let
 * subclasses override only what they show.
 */
package com.normeno.lib.base.fragment;

import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;

/**
 * Fragment with a presenter P, made by createPresenter (or, when that gives null, initPresenter)
 * once the view exists and attached with this fragment as its view; mPresenter and presenter hold
 * it. It is detached when the view is destroyed and made again with the next view. The
 * view-state methods are no-ops to override.
 */
public abstract class BaseMVPCompatFragment<P extends BasePresenter> extends BaseCompatFragment implements IBaseView {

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
        // initPresenter is asked only when createPresenter returns null. The cast to P is
        // unchecked at runtime, so a wrong presenter type shows up only where P is used.
        mPresenter = presenter = (P) (created != null ? created : initPresenter());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching comes before super.onDestroyView, so the presenter lets go of this view before
        // onRelease and unbind run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showNetworkError() {
    }

    public void showEmpty() {
    }

    public void onError() {
    }

    public void showProgress() {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }

    public void showStatusViewLoading() {
    }
}
