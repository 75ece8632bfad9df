/*
 * Shows a notice title and message in a full-screen popup over a half-transparent backdrop, and
 * the close icon dismisses it. setContent must come before showAtCenter, because showing is
 * skipped while the message is empty. A notice with no content therefore never appears.
 */
package com.normeno.app.ykq.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normeno.app.ykq.R;

public class NoticePopupWindow extends PopupWindow {

    private ImageView closeButton;

    private TextView titleView;
    private TextView contentView;

    public NoticePopupWindow(Context context) {
        super(context);

        initView(context);
        initListener();
    }

    /**
     * The popup covers the whole parent window and takes focus, so the overlay receives touches
     * meant for the screen below.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_notice, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.half_transparent)));

        closeButton = view.findViewById(R.id.iv_close);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
    }

    public void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    public void showAtCenter(View parent) {
        // The popup is not shown for a null parent or a missing or empty message. For example,
        // setContent("Title", "") followed by showAtCenter does nothing.
        if (parent == null || contentView == null || contentView.getText() == null || contentView.getText().toString().isEmpty()) return;

        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
