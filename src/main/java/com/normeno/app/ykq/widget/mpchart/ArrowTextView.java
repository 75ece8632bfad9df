/*
 * A text view that draws a filled speech-bubble background beneath its text: a rounded rectangle
 * over the upper part and a triangular arrow pointing down from the middle of the bottom edge.
 * Size, corner radius and colour come from layout attributes or from the setters, and each setter
 * triggers a redraw.
 */
package com.normeno.app.ykq.widget.mpchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.normeno.app.ykq.ViewIds;

public class ArrowTextView extends AppCompatTextView {

    private float arrowWidth;

    private float arrowHeight;

    private float radius;

    private int bgColor;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Only the two- and three-argument constructors read attributes; the one-argument constructor
     * leaves every field at 0, so the defaults in onDraw take over.
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, ViewIds.Styleable.ArrowTextView);

        radius = ta.getDimension(3, 0f);
        arrowWidth = ta.getDimension(1, 0f);
        arrowHeight = ta.getDimension(0, 0f);
        bgColor = ta.getColor(2, 0xffff0000);
    }


    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public ArrowTextView(Context context) {
        super(context);
    }


    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        // A colour of 0 falls back to the same colour as the attribute default.
        paint.setColor(bgColor == 0 ? 0xffff0000 : bgColor);
        paint.setAntiAlias(true);

        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the defaults are 5,
        // 20 and 15 pixels. They are stored back into the fields, so a later zero from a setter is
        // replaced again on the next draw.
        if (radius == 0) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        }
        if (arrowWidth == 0) {
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        }

        if (arrowHeight == 0) {
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());
        }
        int width = getWidth();
        //圆角矩形底部留出箭头的高度
        Float v = getHeight() - arrowHeight;
        // The rectangle stops arrowHeight above the bottom edge, leaving room for the arrow.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), v), radius, radius, paint);
        Path p = new Path();
        p.setFillType(Path.FillType.EVEN_ODD);
        float middle = width / 2;
        float start = middle - arrowWidth / 2;
        float end = middle + arrowWidth / 2;

        float height = v + arrowHeight;
        p.moveTo(middle, height);   // 此点为多边形的起点
        // The triangle's base sits 1px inside the rectangle so no gap shows at the join. Example:
        // a width of 200 and an arrowWidth of 20 put the base from x 90 to x 110, with the tip at
        // x 100 on the bottom edge.
        p.lineTo(start, v - 1f);
        p.lineTo(end, v - 1f);
        p.lineTo(middle, height);
        p.close();
        canvas.drawPath(p, paint);

        // Text is drawn last so it sits on top of the background.
        super.onDraw(canvas);

    }
}
