/*
 * LinearLayout that paints its own coupon shape behind its children. onDraw builds a rounded
 * rectangle and subtracts two circles centred on the side edges at mid-height. It then fills the
 * result with a horizontal gradient through the colour array. The setters replace that array and
 * redraw.
 */
package com.normeno.app.ykq.widget.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A coupon-shaped container: a rounded card with a half-circle notch in each side, filled with one
 * colour or a left-to-right gradient.
 */
public class CouponView extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The fill starts as a gradient between two equal colours, so by default it is one flat
     * colour.
     */
    private int[] colors = {Color.parseColor("#FFEDEB"), Color.parseColor("#FFEDEB")};

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this line the shape would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    public void setBackgroundColor(int color) {
        setBackgroundColors(new int[]{color, color});
    }

    public void setBackgroundColors(int[] colors) {
        // A single colour is doubled because LinearGradient needs at least two. A longer array is
        // kept as given and spread evenly over the width.
        this.colors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a sixth of the shorter side. A 300 × 120 view gets 20 for both the corner
        // rounding and the notches.
        float width = getWidth(), height = getHeight(), radius = Math.min(width, height) / 6;
        paint.setShader(new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP));
        Path card = new Path();
        card.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        Path notches = new Path();
        notches.addCircle(0, height / 2, radius, Path.Direction.CW);
        notches.addCircle(width, height / 2, radius, Path.Direction.CW);
        // Subtracting the circles cuts a half-circle out of each side. The other half of each
        // circle lies outside the view.
        card.op(notches, Path.Op.DIFFERENCE);
        canvas.drawPath(card, paint);
        // The shape is painted before super.onDraw, and children are drawn after onDraw, so they
        // sit on top of it.
        super.onDraw(canvas);
    }
}
