/*
 * Collects the settings of a three-column linkage picker in package-visible fields that
 * LinkagePickerView reads. Every setter stores one value and returns the builder for chaining, and
 * build makes the view. The title bar, submit and divider settings are read once, when the view is
 * built. The list text size, centre colour and change listener are read from this builder each
 * time they are used, so changing those later still has an effect.
 */
package com.normeno.app.ykq.widget.picker;

import android.app.Activity;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

/**
 * Sets up a {@link LinkagePickerView}: its title bar, colours, text sizes and listeners.
 */
public class LinkagePickerBuilder {

    final Activity activity;
    /**
     * Called when submit is clicked and must not be null.
     */
    final OnLinkageSelectListener selectListener;
    /**
     * Optional; every selection change is reported to it if it is set.
     */
    OnOptionsSelectChangeListener changeListener;
    String titleText = "";
    String submitText = "确定";
    int titleColor = Color.BLACK;
    int titleBgColor = Color.WHITE;
    int submitColor = Color.BLACK;
    int dividerColor = Color.LTGRAY;
    int textColorCenter = Color.BLACK;
    /**
     * Text sizes are in sp, the unit TextView.setTextSize takes by default.
     */
    int submitTextSize = 16;
    int contentTextSize = 18;

    public LinkagePickerBuilder(Activity activity, OnLinkageSelectListener listener) {
        this.activity = activity;
        this.selectListener = listener;
    }

    public LinkagePickerBuilder setOnSelectChangeListener(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public LinkagePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public LinkagePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public LinkagePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public LinkagePickerBuilder setSubmitTextSize(int sizeSp) {
        submitTextSize = sizeSp;
        return this;
    }

    public LinkagePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    /**
     * The columns are plain lists, which never wrap around; only false can be honoured.
     */
    public LinkagePickerBuilder setCyclic(boolean cyclic) {
        return this;
    }

    public LinkagePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public LinkagePickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public LinkagePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public LinkagePickerBuilder setContentTextSize(int sizeSp) {
        contentTextSize = sizeSp;
        return this;
    }

    /**
     * Each call makes a new view and a new dialog from the current settings.
     */
    public LinkagePickerView build() {
        return new LinkagePickerView(this);
    }
}
