/*
 * Keeps one lazily created GradientDrawable as its background, and every setter goes through
 * shape(), which creates it with a 100 dp radius on first use. Stroke width and colour are stored
 * because setStroke needs both at once, so each setter reapplies the other's last value.
 */
package com.normeno.lib.widgets.roundview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normeno.lib.utils.DensityUtils;

/**
 * A TextView on a pill-shaped background: a solid or left-to-right gradient fill with an optional stroke.
 * A plain colour given as android:background in a layout becomes that fill.
 */
public class RoundTextView extends TextView {

    private GradientDrawable shape;
    private int strokeWidth;
    private int strokeColor;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            // super installed the XML colour as a ColorDrawable, and the overridden
            // setBackgroundColor turns it into the pill fill.
            setBackgroundColor(((ColorDrawable) getBackground()).getColor());
        }
    }

    private GradientDrawable shape() {
        if (shape == null) {
            shape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null);
            shape.setCornerRadius(DensityUtils.dp2px(100));
        }
        // This runs on every call, so a background swapped in through setBackground is replaced by
        // the shape again.
        setBackground(shape);
        return shape;
    }

    @Override
    public void setBackgroundColor(int color) {
        shape().setColor(color);
    }

    public void setBackgroundColors(int[] colors) {
        shape().setColors(colors);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        // Until setStrokeWidth is called, strokeWidth is 0, so setting only a colour draws no
        // stroke.
        shape().setStroke(strokeWidth, color);
    }

    /**
     * Width in dp; 0 removes the stroke.
     */
    public void setStrokeWidth(int width) {
        strokeWidth = DensityUtils.dp2px(width);
        shape().setStroke(strokeWidth, strokeColor);
    }
}
