/*
 * getItemOffsets reserves space and onDraw paints into it, both following the same rules: a bottom
 * divider decided by hasBottom, and a top divider for adapter position 0 when drawFirst is set.
 * The many setters are aliases for one Paint and three flags. These are read at every layout and
 * draw, so a change shows only after the list lays out or draws again.
 */
package com.normeno.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.normeno.lib.R;

/**
 * Horizontal dividers of a vertical list, drawn below each item except the last. Options: a divider also
 * below the last item, one above the first, and dividers across the full width instead of inside the list's
 * padding. Colour setters take a colour resource.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    /**
     * Thickness in raw pixels, not dp; the one-argument constructor uses 1 px.
     */
    private final int dividerHeight;
    private final Paint paint = new Paint();
    private boolean drawLast;
    private boolean drawFirst;
    private boolean fullSpan;

    public DefaultItemDecoration(Context context) {
        this(context, 1);
    }

    public DefaultItemDecoration(Context context, int dividerPx) {
        this.context = context;
        this.dividerHeight = dividerPx;
        // context is assigned first because setDividerColor resolves the colour through it.
        setDividerColor(R.color.lib_divider);
    }

    public void setDividerColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setColor(int colorRes) {
        setDividerColor(colorRes);
    }

    public void setColorRes(int colorRes) {
        setDividerColor(colorRes);
    }

    public void setColorResource(int colorRes) {
        setDividerColor(colorRes);
    }

    public void setShowLastLine(boolean show) {
        drawLast = show;
    }

    public void setShowLastDivider(boolean show) {
        drawLast = show;
    }

    public void setDrawLastItem(boolean draw) {
        drawLast = draw;
    }

    public void setDrawFirst(boolean draw) {
        drawFirst = draw;
    }

    public void setDrawHeader(boolean draw) {
        drawFirst = draw;
    }

    public void setFullSpan(boolean fullSpan) {
        this.fullSpan = fullSpan;
    }

    private boolean hasBottom(RecyclerView parent, View child) {
        // With 5 items, positions 0 to 3 qualify and 4 does not unless drawLast is set. A child
        // with no adapter position (-1, e.g. while being removed) also qualifies, since -1 is
        // below the limit. The adapter must be set.
        return drawLast || parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The top offset appears only for position 0 with drawFirst, and the bottom offset matches
        // hasBottom, so the space reserved here is exactly where onDraw paints.
        outRect.set(0, drawFirst && parent.getChildAdapterPosition(view) == 0 ? dividerHeight : 0, 0,
                hasBottom(parent, view) ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = fullSpan ? 0 : parent.getPaddingLeft();
        int right = parent.getWidth() - (fullSpan ? 0 : parent.getPaddingRight());
        // Only attached children are visited, so dividers are painted just for the items currently
        // laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Dividers sit outside the child's margins, in the gap the offsets open beyond the
            // decorated bounds.
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            int bottom = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            if (drawFirst && parent.getChildAdapterPosition(child) == 0) {
                canvas.drawRect(left, top - dividerHeight, right, top, paint);
            }
            if (hasBottom(parent, child)) {
                canvas.drawRect(left, bottom, right, bottom + dividerHeight, paint);
            }
        }
    }
}
