/*
 * Holds a screen's view and model under several field names, plus one RxManager for its
 * subscriptions. attachView stores the view and then asks the model hooks in turn. detachView
 * clears the subscriptions and nulls every field, so code that runs after it must expect null.
 */
package com.normeno.lib.base;

import com.normeno.lib.common.RxManager;

/**
 * Presenter of a screen. The base activity or fragment attaches itself as the view once the
 * presenter is made, and detaches it when it goes away. On attach the model comes from the first
 * of createService, initModel, createModel, buildModel and getModel that returns non-null. Every
 * field name of a group holds the same object.
 */
public abstract class BasePresenter<M, V> {

    protected M model;
    protected M mModel;
    protected M mvpModel;

    protected V view;
    protected V mView;
    protected V mvpView;
    protected V mIView;

    /**
     * One RxManager shared under every name, so clearing it through any field clears all of them.
     */
    protected final RxManager rxManager = new RxManager();
    protected final RxManager mRxManager = rxManager;
    protected final RxManager disposables = rxManager;
    protected final RxManager mCompositeDisposable = rxManager;
    protected final RxManager disposable = rxManager;
    protected final RxManager compositeDisposable = rxManager;

    @SuppressWarnings("unchecked")
    public void attachView(V view) {
        // The view is set first, so a model hook can already read it.
        this.view = mView = mvpView = mIView = view;
        Object created = createService();
        if (created == null) {
            created = initModel();
        }
        if (created == null) {
            created = createModel();
        }
        if (created == null) {
            created = buildModel();
        }
        if (created == null) {
            created = getModel();
        }
        // The cast is unchecked under erasure. An object of another type, for example from
        // initModel, fails only where it is later used as M. If every hook returns null, the model
        // is null.
        model = mModel = mvpModel = (M) created;
    }

    /**
     * Disposes every subscription and drops the view and the model.
     */
    public void detachView() {
        // Clearing comes first, so pending subscriptions end before the view they report to is
        // nulled.
        rxManager.clear();
        view = mView = mvpView = mIView = null;
        model = mModel = mvpModel = null;
    }

    protected M createService() {
        return null;
    }

    protected Object initModel() {
        return null;
    }

    protected M createModel() {
        return null;
    }

    protected M buildModel() {
        return null;
    }

    protected M getModel() {
        return null;
    }
}
