/*
 * Receives the three column positions held when the picker is submitted, along with the submit
 * view that was clicked.
 */
package com.normeno.app.ykq.widget.picker;

import android.view.View;

/**
 * Told the chosen position in each of the three columns when the picker is submitted.
 */
public interface OnLinkageSelectListener {

    void onSelected(int options1, int options2, int options3, View v);
}
