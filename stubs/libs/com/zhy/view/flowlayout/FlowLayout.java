// Stand-in for zhy FlowLayout 1.1.2 (children laid out left to right, wrapping into rows), written for this app:
// it lays its children out as the app's own widget.flowLayout.FlowLayout does.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.normeno.app.ykq.widget.flowLayout.FlowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
