/*
 * Sets pixel margins on a view's existing layout params.
 */
package com.normeno.lib.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Margins in px; a view whose layout params carry no margins is left unchanged.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Changing the params object in place does not trigger a new layout, so a layout pass
            // is requested explicitly.
            view.requestLayout();
        }
    }
}
