/*
 * ViewGroup that places children left to right and starts a new row when the next child would pass
 * the right edge. onMeasure and onLayout use the same wrap test, so the rows they count match.
 * Margins come from MarginLayoutParams, enforced by the layout-param overrides. setMaxLine caps
 * the rows and asks for a new layout.
 */
package com.normeno.app.ykq.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right, wrapping into rows; rows past the maximum line count are not
 * shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Starts with no limit on rows.
     */
    private int maxLine = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        // The row count changes both size and placement, so a full new layout is needed.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingX = getPaddingLeft() + getPaddingRight();
        // In UNSPECIFIED mode the width is unbounded, so every child fits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - paddingX;
        // width holds the widest finished row and height the sum of the finished rows. lineWidth
        // and lineHeight track the current row.
        int width = 0, height = 0, lineWidth = 0, lineHeight = 0, line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Nothing is passed as used space, so each child is measured against the full width. A
            // child wider than the row gets a row of its own.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test places the first child of a row even if it is too wide, so
            // there are no empty rows.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                // With a row width of 100, children of width 60, 60 and 60, and maxLine 2, the
                // second child opens row 2. The third would open row 3, so measuring stops there.
                if (++line > maxLine) break;
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop only folds in a row when another starts, so the last row is added here, plus
        // horizontal padding.
        width = Math.max(width, lineWidth) + paddingX;
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the EXACTLY size, and under AT_MOST it takes the smaller of the
        // content size and the limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The same rule as onMeasure: wrap only when the row already has a child and this
            // child would pass the limit.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                line++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (line > maxLine) {
                // Children past maxLine get zero size at the origin, so they are not drawn but
                // stay in the group.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            // The row height includes vertical margins, as in onMeasure.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * Returning margin params from XML lets the layout_margin attributes be read.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // When p is plain LayoutParams, only its width and height carry over, and the margins
        // start at 0.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Anything else fails this check, so addView converts it through generateLayoutParams(p)
        // before the casts in onMeasure and onLayout run.
        return p instanceof MarginLayoutParams;
    }
}
