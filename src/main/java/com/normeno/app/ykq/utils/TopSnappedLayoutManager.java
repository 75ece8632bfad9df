/*
 * Replaces LinearLayoutManager's smooth scroll with one that always brings the target item's top
 * edge to the top padding, even when the item is already fully visible. The inner scroller reuses
 * LinearSmoothScroller's search toward the target and fixes only the vertical snap direction.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * makes the item scrolled up to the top.
 *
 * @see LinearLayoutManager#smoothScrollToPosition(RecyclerView, RecyclerView.State, int)
 */
public class TopSnappedLayoutManager extends LinearLayoutManager {

    public TopSnappedLayoutManager(Context context) {
        super(context);
    }

    public TopSnappedLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopSnappedLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is created for each call and given the position before it starts.
        RecyclerView.SmoothScroller smoothScroller = new SnapToTopScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * An override to make smoothscroller animate always to top.
     */
    private class SnapToTopScroller extends LinearSmoothScroller {

        public SnapToTopScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Asks this manager for the direction directly, which is the same vector the base
            // class would find through getLayoutManager.
            return TopSnappedLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapDirection() {
            // With SNAP_TO_START, calculateDtToFit returns boxStart minus viewStart. For example,
            // an item whose top is at 300 px with zero top padding gives a dy of -300, and the
            // action then scrolls by 300 so the item lands at the top.
            return SNAP_TO_START;
        }
    }

}
