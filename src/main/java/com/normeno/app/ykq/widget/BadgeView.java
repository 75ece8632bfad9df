/*
 * Adds nothing to the library BadgeView. Both constructors pass straight through, so code and
 * layouts can use the app's package.
 */
package com.normeno.app.ykq.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The library's count badge under the app's widget package. */
public class BadgeView extends com.normeno.lib.widgets.BadgeView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
