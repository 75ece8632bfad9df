/*
 * Shows a full-width selection sheet anchored to the bottom of the screen, with the list entries
 * in a RecyclerView and a dimmed backdrop. The adapter receives selectPosi, and tapping any row
 * reports that row's position through the callback and closes the sheet. The single static method
 * builds a new dialog on each call, so no state is kept between calls.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.adapter.wantgroup.DialogSelectChannelAdapter;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.widgets.DefaultItemDecoration;
import com.normeno.lib.widgets.dialog.ValueCallback;

import java.util.List;

public class ChannelSelectDialog {
    public static void showChannelSelect(Context context, List<String> list, int selectPosi, ValueCallback<Integer> callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AppTheme).create();
        View view = View.inflate(context, R.layout.dialog_select_channel, null);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before setContentView and setAttributes are called, so the window
        // content and layout parameters are applied to a window that already exists.
        dialog.show();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags outright replaces any earlier window flags with only the dim flag. A
        // dimAmount of 0.5 darkens the content behind the sheet by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        RecyclerView mRv = view.findViewById(R.id.dialog_select_channel);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // The divider is 1 dp thick, converted to pixels for the current screen density.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(context, DensityUtils.dp2px(1));
        itemDecoration.setColor(R.color.color_F4F4F4);
        mRv.addItemDecoration(itemDecoration);
        DialogSelectChannelAdapter mAdapter = new DialogSelectChannelAdapter(list, selectPosi);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int posi) {
                // posi is the adapter position and is passed back unchanged, so tapping the third
                // row reports 2.
                callback.accept(posi);
                dialog.dismiss();
            }
        });

    }
}
