package com.normeno.lib.base;

/**
 * View side of a contract implemented by an activity.
 */
public interface IBaseActivity extends IBaseView {
}
