/*
 * Screen-side calls that presenters and request handlers make to show waiting, failure and
 * messages. Only showLoading without text has a default.
 */
package com.normeno.lib.base;

/**
 * What the request consumers need from a screen: a wait state, an error view and a message.
 */
public interface IBaseView {

    void showLoading(String msg);

    /**
     * A screen's own loading state; a no-op unless overridden.
     */
    default void showLoading() {
    }

    void hideLoading();

    void showErrorView();

    void showMessage(String msg);
}
