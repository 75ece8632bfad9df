/*
 * Pairs a DefaultTitleBar subclass with a builder whose setTitle and build return the subclass
 * types, so a chain of calls ends in a TitleBar.
 */
package com.normeno.lib.widgets.titlebar;

import android.content.Context;

/**
 * The default title bar under the name TitleBar; its Builder builds a TitleBar.
 */
public class TitleBar extends DefaultTitleBar {

    public TitleBar(DefaultTitleBar.DefaultBuilder.DefaultParams params) {
        super(params);
    }

    public static class Builder extends DefaultTitleBar.DefaultBuilder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public TitleBar build() {
            // params is inherited from DefaultTitleBar.DefaultBuilder and is handed unchanged to
            // the TitleBar constructor.
            return new TitleBar(params);
        }
    }
}
