// Stand-in for BaseRecyclerViewAdapterHelper 2.9 listener.OnItemChildClickListener, written for this app.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Taps are recognized only on child views registered through addOnClickListener; the library's
 * version is built on its SimpleClickListener, which also tracks long presses and pressed-state
 * feedback.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return onTap(recyclerView, event);
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    private boolean onTap(RecyclerView recyclerView, MotionEvent e) {
        View item = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (item == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
        if (!(holder instanceof BaseViewHolder)) return false;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        Rect rect = new Rect();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = item.findViewById(id);
            if (child == null || !child.isShown()) continue;
            rect.set(0, 0, child.getWidth(), child.getHeight());
            recyclerView.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                onItemChildClick(adapter, child, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
