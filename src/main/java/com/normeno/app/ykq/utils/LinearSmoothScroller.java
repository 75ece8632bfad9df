package com.normeno.app.ykq.utils;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Smooth scroller that moves toward an off-screen target in long linear steps, then decelerates
 * onto it once the target view is laid out. Its state lives in remainingDx/Dy and targetVector,
 * and onStop resets it.
 */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    /**
     * Align child view's top or left with parent view's top or left
     */
    public static final int SNAP_TO_START = -1;

    /**
     * Align child view's bottom or right wit parent view's bottom or right
     */
    public static final int SNAP_TO_END = 1;

    /**
     * <p>Decides if the child should be snapped from start or end, depending on where it
     * currently is in relation to its parent.</p>
     * <p> For instance, if the view is virtually on the left of RecyclerView, using
     * {@code SNAP_TO_ANY} is same as using {@code SNAP_TO_END} because it wants to move the
     * view to right end of the RecyclerView.
     * <p> If the view is on the right, the same method will behave as {@code SNAP_TO_START}
     * since moving the view to 0 offset from the left reduces the scroll distance.</p>
     */
    public static final int SNAP_TO_ANY = 0;

    //Milliseconds needed to scroll one inch
    private static final float MILLISECONDS_PER_INCH = 25f;
    //When scrolling towards a child view, this value is intentionally increased by SPEED_SCALE times
    //so we can make sure the end of the list is not reached before reaching the update list position
    private static final float SPEED_SCALE = 1.2f;
    /**
     * Each interim step aims this many pixels along the unit scroll vector.
     */
    private static final int SCROLL_PRECISION = 10000;

    protected final LinearInterpolator linearInterpolator;
    protected final DecelerateInterpolator decelerateInterpolator;
    // Temporary target point.
    protected PointF targetVector;
    protected int remainingDx;
    protected int remainingDy;
    private final float millisecondsPerPixel;

    public LinearSmoothScroller(Context context) {
        decelerateInterpolator = new DecelerateInterpolator();
        remainingDx = 0;
        remainingDy = 0;
        linearInterpolator = new LinearInterpolator();
        // At 480 dpi this is 25 / 480, about 0.052 ms per pixel.
        this.millisecondsPerPixel = this.calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int dx = this.calculateDxToMakeVisible(targetView, this.getHorizontalSnapDirection());
        int dy = this.calculateDyToMakeVisible(targetView, this.getVerticalSnapDirection());
        // Straight-line length of the final move. A zero move gives time 0 and no update.
        int dis = (int) Math.sqrt((double) (dx * dx + dy * dy));
        int time = this.calculateTimeForDeceleration(dis);
        if (time > 0) {
            // Negated because the action scrolls content, so moving the view by dx means scrolling
            // by -dx.
            action.update(-dx, -dy, time, this.decelerateInterpolator);
        }

    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // With no children there is nothing to scroll toward, so the scroll ends.
        if (this.getChildCount() == 0) {
            this.stop();
        } else {

            this.remainingDx = this.getRemainingDistance(this.remainingDx, dx);
            this.remainingDy = this.getRemainingDistance(this.remainingDy, dy);
            // Both start at 0, so the first step always sets an interim target. A new one is set
            // each time the previous step's distance is used up.
            if (this.remainingDx == 0 && this.remainingDy == 0) {
                this.updateActionForInterimTarget(action);
            }
        }
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
        this.remainingDy = 0;
        this.remainingDx = 0;
        // Clearing state lets the same instance start again from a fresh interim target.
        this.targetVector = null;
    }

    protected int getHorizontalSnapDirection() {
        // Sign of the vector toward the target. Positive gives SNAP_TO_END, negative
        // SNAP_TO_START, and a null or zero vector SNAP_TO_ANY.
        return this.targetVector != null && this.targetVector.x != 0.0F ? (this.targetVector.x > 0.0F ? 1 : -1) : 0;
    }

    /**
     * Override this method if you want to adjust how the RecyclerView scrolls the target view
     * vertically.
     * <p>
     * By default, SNAP_TO_START is used for views above the RecyclerView and SNAP_TO_END is used for
     * the views below the RecyclerView.
     *
     * @return {@link #SNAP_TO_START}, {@link #SNAP_TO_END} or {@link #SNAP_TO_ANY}
     * based on why this ViewHolder will be scrolled.
     */
    protected int getVerticalSnapDirection() {
        return this.targetVector != null && this.targetVector.y != 0.0F ? (this.targetVector.y > 0.0F ? 1 : -1) : 0;
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / (float) displayMetrics.densityDpi;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil((double) ((float) Math.abs(dx) * this.millisecondsPerPixel));
    }

    protected int calculateTimeForDeceleration(int dx) {
        double time = (double) this.calculateTimeForScrolling(dx);
        // Deceleration takes longer than a linear scroll over the same distance. 100 px at 0.052
        // ms/px is ceil(5.2) = 6 ms, then ceil(6 / 0.3356) = 18 ms.
        return (int) Math.ceil(time / 0.3356);
    }

    protected void updateActionForInterimTarget(RecyclerView.SmoothScroller.Action action) {
        int position = this.getTargetPosition();
        PointF scrollVector = this.computeScrollVectorForPosition(position);
        if (scrollVector != null && (scrollVector.x != 0.0F || scrollVector.y != 0.0F)) {
            // Normalized to unit length, so remainingDx/Dy never exceed SCROLL_PRECISION. At 480
            // dpi one step is 10000 px over 521 ms, sent as 12000 px over 625 ms.
            this.normalize(scrollVector);
            this.targetVector = scrollVector;
            this.remainingDx = (int) ((float) SCROLL_PRECISION * scrollVector.x);
            this.remainingDy = (int) ((float) SCROLL_PRECISION * scrollVector.y);
            int time = this.calculateTimeForScrolling(SCROLL_PRECISION);
            action.update((int) ((float) this.remainingDx * SPEED_SCALE), (int) ((float) this.remainingDy * SPEED_SCALE), (int) ((float) time * SPEED_SCALE), this.linearInterpolator);
        } else {
            // With no usable direction, because the layout manager gives no vector or a zero one,
            // it jumps straight to the position and stops.
            action.jumpTo(this.getTargetPosition());
            this.stop();
        }

    }

    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            // The cases match SNAP_TO_START, SNAP_TO_ANY and SNAP_TO_END.
            case -1:
                return boxStart - viewStart;
            case 0:
                int dtStart = boxStart - viewStart;
                // For SNAP_TO_ANY, a view starting before the box aligns to its start and one
                // ending past it aligns to its end. A view that already fits gets 0.
                if (dtStart > 0) {
                    return dtStart;
                }

                int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }

                return 0;
            case 1:
                return boxEnd - viewEnd;
            default:
                throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Margins are included so the view's margins also end up inside the padded area.
            int top = layoutManager.getDecoratedTop(view) - params.topMargin;
            int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            int start = layoutManager.getPaddingTop();
            int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            return this.calculateDtToFit(top, bottom, start, end, snapPreference);
        } else {
            return 0;
        }
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = layoutManager.getDecoratedLeft(view) - params.leftMargin;
            int right = layoutManager.getDecoratedRight(view) + params.rightMargin;
            int start = layoutManager.getPaddingLeft();
            int end = layoutManager.getWidth() - layoutManager.getPaddingRight();
            return this.calculateDtToFit(left, right, start, end, snapPreference);
        } else {
            return 0;
        }
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int position) {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        return layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider ? ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(position) : null;
    }

    private int getRemainingDistance(int remaining, int change) {
        int distance = remaining - change;
        // A sign change or reaching zero counts as used up. Remaining 100 with change 30 gives 70,
        // but change 120 gives 0, not -20.
        return remaining * distance <= 0 ? 0 : distance;
    }
}
