/*
 * Builds the dialog in code: a title bar with the submit text sits over three equal-width
 * ListViews, and the dialog is shown at the bottom at full width. The selected array is the only
 * state. Item clicks write it through select, setColumn resets a column's entry to 0, and every
 * adapter colours its rows from it. After a change, the affected adapters are told to redraw and
 * the change listener gets the three positions. Submit dismisses the dialog and hands the same
 * positions to the select listener.
 */
package com.normeno.app.ykq.widget.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-level picker in a bottom dialog: three lists side by side (e.g. province, city, district) under a title bar
 * with a submit button. Choosing in a column starts the columns after it again from their first entry and tells the
 * change listener; new second or third options, given while it shows, do the same. Submit reports the three positions.
 */
public class LinkagePickerView {

    private final LinkagePickerBuilder builder;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    /**
     * Chosen position per column, 0 by default. It indexes the list last given to that column and
     * is not checked against that list's size.
     */
    private final int[] selected = new int[3];

    LinkagePickerView(LinkagePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.activity);
        float density = builder.activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(builder.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(builder.activity);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and turned into pixels with the screen density; for example, 16 dp
        // at density 2.0 is 32 px.
        bar.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        TextView title = new TextView(builder.activity);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        TextView submit = new TextView(builder.activity);
        submit.setText(builder.submitText);
        submit.setTextColor(builder.submitColor);
        submit.setTextSize(builder.submitTextSize);
        submit.setGravity(Gravity.CENTER);
        // Reports the stored positions, so a column with an empty list still reports 0.
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            builder.selectListener.onSelected(selected[0], selected[1], selected[2], v);
        });
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar);
        LinearLayout lists = new LinearLayout(builder.activity);
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            columns[i] = new ListView(builder.activity);
            columns[i].setDivider(new ColorDrawable(builder.dividerColor));
            columns[i].setDividerHeight(1);
            // Each list gets its own click listener, bound to its index through the final copy
            // column.
            columns[i].setOnItemClickListener((parent, view, position, id) -> select(column, position));
            // Width 0 with weight 1 splits the row equally among the three lists. The height is
            // fixed at 220 dp.
            lists.addView(columns[i], new LinearLayout.LayoutParams(0, (int) (220 * density), 1));
        }
        root.addView(lists);
        // requestWindowFeature must come before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Makes the window span the screen width at the bottom instead of the default centred,
        // wrapped width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Resets all three selections to 0 but does not call the change listener, unlike
     * setSecondOptions and setThirdOptions.
     */
    public void setOptions(List<?> first, List<?> second, List<?> third) {
        setColumn(0, first);
        setColumn(1, second);
        setColumn(2, third);
    }

    /**
     * Replaces column two and restarts columns two and three at 0. Column three is redrawn so its
     * highlight follows, but it keeps its old list until setThirdOptions is called.
     */
    public void setSecondOptions(List<?> options) {
        setColumn(1, options);
        selected[2] = 0;
        refresh(2);
        changed();
    }

    /**
     * Only column three restarts at 0; the choices in columns one and two stay.
     */
    public void setThirdOptions(List<?> options) {
        setColumn(2, options);
        changed();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Gives the column a new adapter over a copy of options, so later edits to the caller's list
     * do not show; a null list shows an empty column. Rows display each item's toString.
     */
    private void setColumn(final int column, List<?> options) {
        selected[column] = 0;
        columns[column].setAdapter(new ArrayAdapter<Object>(builder.activity, android.R.layout.simple_list_item_1,
                options == null ? new ArrayList<>() : new ArrayList<Object>(options)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(builder.contentTextSize);
                // The row at the column's selected position gets the centre colour and every other
                // row is gray. Because the selection is read at draw time, notifyDataSetChanged is
                // enough to move the highlight.
                view.setTextColor(position == selected[column] ? builder.textColorCenter : Color.GRAY);
                return view;
            }
        });
    }

    /**
     * Sets this column and zeroes every later one. For example, picking row 4 in column 0 when
     * (2,3,1) is selected gives (4,0,0). The later columns keep their lists; replacing them is
     * left to whoever receives the change callback.
     */
    private void select(int column, int position) {
        selected[column] = position;
        for (int i = column + 1; i < columns.length; i++) {
            selected[i] = 0;
        }
        refresh(column);
        changed();
    }

    /**
     * Redraws the given column and every column after it, which are the ones whose selection may
     * have moved.
     */
    private void refresh(int fromColumn) {
        for (int i = fromColumn; i < columns.length; i++) {
            ((BaseAdapter) columns[i].getAdapter()).notifyDataSetChanged();
        }
    }

    private void changed() {
        if (builder.changeListener != null) {
            builder.changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
        }
    }
}
