package com.normeno.lib.base;

/**
 * Untyped presenter: view and model are cast where used.
 */
public abstract class FragmentPresenter extends BasePresenter<Object, Object> {
}
