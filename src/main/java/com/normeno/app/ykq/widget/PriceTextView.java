/*
 * Text view subclass whose setTextContent builds a spannable string: the price with the currency
 * sign in front, and the sign alone scaled down.
 */
package com.normeno.app.ykq.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * Shows a price after a smaller "¥" sign.
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** price is the formatted amount, e.g. "12.50". */
    public void setTextContent(String price) {
        SpannableString text = new SpannableString("¥" + price);
        // The span covers only index 0 up to 1, which is the sign. For "12.50" the text is
        // "¥12.50", with the sign drawn at 0.7 times the text size and the digits at full size.
        text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
