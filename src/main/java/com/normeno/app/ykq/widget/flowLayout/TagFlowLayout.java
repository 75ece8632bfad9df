/*
 * Shows one child view per adapter item and rebuilds all of them whenever the adapter reports new
 * data. setAdapter hooks the adapter's change callback to fill and fills at once. fill clears the
 * children and asks the adapter for a view for each position. Each view is wrapped in a click
 * handler that forwards to the tag listener.
 */
package com.normeno.app.ykq.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagFlowAdapter, reporting taps on its tags.
 */
public class TagFlowLayout extends FlowLayout {

    private TagFlowAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagFlowAdapter<?> adapter) {
        this.adapter = adapter;
        // After this, each notifyDataChanged on the adapter clears and rebuilds every tag.
        adapter.setOnDataChanged(this::fill);
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private void fill() {
        // Every view is made afresh, so state kept only in the old tag views, such as a checked
        // look, is lost on each refill.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(tagView(adapter, i));
        }
    }

    /**
     * Generic helper, so getView receives an item of the adapter's own T rather than the wildcard
     * type.
     */
    private <T> View tagView(TagFlowAdapter<T> adapter, final int position) {
        final View view = adapter.getView(this, position, adapter.getItem(position));
        // The listener is read at click time, so one set after setAdapter still gets clicks. Its
        // boolean result is ignored.
        view.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(view, position, this);
            }
        });
        return view;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
