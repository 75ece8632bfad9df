/*
 * Declares the layout a title bar inflates and how it binds views.
 */
package com.normeno.lib.widgets.titlebar;

public interface TitleBarView {
    int getLayoutId();

    void bindViews();
}
