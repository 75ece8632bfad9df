/*
 * A TextView that styles itself as a badge in its constructor and maps a count to text and
 * visibility in setBadgeCount.
 */
package com.normeno.lib.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.normeno.lib.R;
import com.normeno.lib.utils.DensityUtils;

/**
 * A red round badge with an unread count; hidden at 0, "99+" above 99.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ContextCompat.getColor(context, R.color.lib_badge));
        // A 100 dp radius exceeds half the height of any small badge, so GradientDrawable draws
        // the short ends as semicircles.
        shape.setCornerRadius(DensityUtils.dp2px(100));
        setBackground(shape);
        setTextColor(ContextCompat.getColor(context, R.color.lib_white));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth(DensityUtils.dp2px(16));
        setPadding(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);
    }

    public void setBadgeCount(int count) {
        // 5 shows "5" and 100 shows "99+"; 0 or a negative count hides the view, although its text
        // is still set.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
