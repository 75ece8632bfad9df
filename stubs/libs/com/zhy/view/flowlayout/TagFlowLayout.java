// Stand-in for zhy FlowLayout 1.1.2 TagFlowLayout (a FlowLayout filled from a TagAdapter), written for this app.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        if (adapter.tagDatas == null) return;
        for (int i = 0; i < adapter.tagDatas.size(); i++) {
            // Views go in bare; zhy wraps each in a checkable TagView.
            addView(adapter.getView(this, i, adapter.tagDatas.get(i)));
        }
    }
}
