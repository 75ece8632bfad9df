package com.normeno.lib.base;

/**
 * Same as BasePresenter.
 */
public abstract class MVPResultCallBack<M, V> extends BasePresenter<M, V> {
}
