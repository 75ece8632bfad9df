/*
 * Subclass forwards every scroll change of the tab strip to at most one listener, after the base
 * class has handled it. Setting a new listener replaces the old one, and passing null stops the
 * reports.
 */
package com.normeno.app.ykq.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;

/**
 * TabLayout that reports the horizontal scrolling of its tab strip.
 */
public class CustomTabLayout extends TabLayout {

    private OnScrollViewListener scrollViewListener;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public void setScrollViewListener(OnScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base call runs first, so the strip's own scroll handling has finished before the
        // listener sees the new and old offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    public interface OnScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
