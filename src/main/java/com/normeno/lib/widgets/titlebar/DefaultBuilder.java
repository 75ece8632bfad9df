/*
 * Subclasses DefaultTitleBar.DefaultBuilder without overriding anything, so all its methods behave
 * exactly as the parent's do.
 */
package com.normeno.lib.widgets.titlebar;

import android.content.Context;

/**
 * DefaultTitleBar.DefaultBuilder under a top-level name.
 */
public class DefaultBuilder extends DefaultTitleBar.DefaultBuilder {

    public DefaultBuilder(Context context) {
        super(context);
    }
}
