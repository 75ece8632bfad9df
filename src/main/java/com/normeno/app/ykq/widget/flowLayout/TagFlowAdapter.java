/*
 * Hands out tag views by position from the list it holds. TagFlowLayout registers a callback
 * through setOnDataChanged, and notifyDataChanged runs that callback so the layout rebuilds every
 * tag from the list as it is now.
 */
package com.normeno.app.ykq.widget.flowLayout;

import android.view.View;

import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout from a list; notifyDataChanged rebuilds them from the
 * list's current content.
 */
public abstract class TagFlowAdapter<T> {

    /**
     * Kept by reference, so edits the caller makes to this list appear after the next
     * notifyDataChanged.
     */
    private final List<T> datas;
    private Runnable onDataChanged;

    public TagFlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Does nothing until setOnDataChanged has been called, which TagFlowLayout.setAdapter does.
     */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
