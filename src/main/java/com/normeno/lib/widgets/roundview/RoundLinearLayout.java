/*
 * Swaps a ColorDrawable background, which XML sets before the constructor body runs, for a
 * GradientDrawable of the same colour with 8 dp corners.
 */
package com.normeno.lib.widgets.roundview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.normeno.lib.utils.DensityUtils;

/**
 * A LinearLayout whose plain-colour background (android:background) gets rounded corners.
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a plain colour is converted; a drawable, no background, or a background set later
        // in code stays unrounded.
        if (getBackground() instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((ColorDrawable) getBackground()).getColor());
            shape.setCornerRadius(DensityUtils.dp2px(8));
            setBackground(shape);
        }
    }
}
