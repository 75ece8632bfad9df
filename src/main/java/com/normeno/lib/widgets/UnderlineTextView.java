/*
 * Adds a setText overload that wraps the text in a SpannableString with a StrikethroughSpan over
 * its tail.
 */
package com.normeno.lib.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for a former price: the text is drawn with a line through it.
 */
public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context) {
        super(context);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lines through the text from index start to its end.
     */
    public void setText(CharSequence text, int start) {
        SpannableString lined = new SpannableString(text);
        // start must lie between 0 and the text length, or setSpan throws
        // IndexOutOfBoundsException; start 1 on "¥29.9" leaves the symbol plain and strikes
        // "29.9".
        lined.setSpan(new StrikethroughSpan(), start, lined.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(lined);
    }
}
