/*
 * AppCompatEditText subclass that draws the clear icon in the end slot of its compound drawables.
 * Two triggers keep that slot up to date: a text watcher added in the constructor and focus
 * changes. onTouchEvent treats a lift of the finger over that slot as a tap on the icon.
 * setWatcher is a separate hook that forwards each text change and sets the keyboard action.
 */
package com.normeno.app.ykq.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

/**
 * Input field with a clear button at its end, shown while it has focus and text; a tap on the
 * button empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private final Drawable deleteIcon;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, so 20 px text gives a 24 px icon. The
        // bounds are needed because setCompoundDrawables draws a drawable with the bounds it
        // already has.
        int size = (int) (getTextSize() * 1.2f);
        deleteIcon.setBounds(0, 0, size, size);
        // This watcher shows the icon after the first character is typed and hides it once the
        // field is empty.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDeleteIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reports every text change to listener. hasNext sets the keyboard action to "next" (another
     * field follows), otherwise "done".
     */
    public void setWatcher(final OnTextChangedListener listener, boolean hasNext) {
        setImeOptions(hasNext ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        // Each call adds one more watcher, so calling setWatcher twice reports every change to
        // both listeners. The listener must be non-null, because it is called on every change.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // A field with no focus, or with no text, gets no icon, so tabbing away hides it.
        boolean show = isFocused() && length() > 0;
        // Only the end slot is replaced. The start, top and bottom drawables set elsewhere are
        // passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only when the finger lifts, only while the icon is shown, and only inside
        // the strip of the icon's width that ends at the right padding. For a width of 300, right
        // padding of 10 and a 24 px icon, that means x ≥ 266.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            // Emptying the text fires the watcher, which hides the icon. Returning true keeps the
            // base class from also handling this lift.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
