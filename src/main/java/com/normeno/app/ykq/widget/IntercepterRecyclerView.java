/*
 * RecyclerView subclass that toggles its parent's disallow-intercept flag at the start and end of
 * each gesture, then dispatches normally.
 */
package com.normeno.app.ykq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal list inside a vertically scrolling page: while a finger is down on it, the parents may not take the
 * touch away, so sideways swipes scroll this list.
 */
public class IntercepterRecyclerView extends RecyclerView {

    public IntercepterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (getParent() != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL)) {
            // The flag is set to true on ACTION_DOWN and to false on UP or CANCEL, so it lasts for
            // exactly one gesture. Moves in between leave it unchanged, and the request passes up
            // the whole parent chain.
            getParent().requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN);
        }
        return super.dispatchTouchEvent(ev);
    }
}
