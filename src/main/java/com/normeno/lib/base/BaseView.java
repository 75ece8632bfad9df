package com.normeno.lib.base;

/**
 * View side of a contract.
 */
public interface BaseView extends IBaseView {
}
