/*
 * Each draw clips the image to a rounded rectangle the size of the view, then, if a border colour
 * is set, strokes along the same outline.
 */
package com.normeno.lib.widgets.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.normeno.lib.utils.DensityUtils;

/**
 * An ImageView drawn inside rounded corners, with an optional one-dp border.
 */
public class RoundedImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius = DensityUtils.dp2px(8);
    private Paint border;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int color) {
        // Each call builds a fresh anti-aliased Paint; while border stays null, no border is
        // drawn.
        border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(DensityUtils.dp2px(1));
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the image, so the border drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (border != null) {
            float half = border.getStrokeWidth() / 2;
            // A stroke is centred on its path, so the rectangle is inset by half its width to keep
            // the whole line inside: 1 dp at density 3 is 3 px, inset 1.5 px.
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, radius, radius, border);
        }
    }
}
