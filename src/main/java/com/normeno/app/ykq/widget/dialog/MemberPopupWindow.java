/*
 * Shows a full-screen popup over a half-transparent backdrop with an icon, a title, a message and
 * one confirm button. The constructor inflates the views and wires the button. setContent must be
 * called before the button is tapped, because the click handler reports true through the callback
 * stored there. showAtCenter places the popup in the middle of the parent's window.
 */
package com.normeno.app.ykq.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.dialog.ValueCallback;

public class MemberPopupWindow extends PopupWindow {

    private Button confirmButton;

    private TextView titleView;
    private TextView contentView;
    private ImageView avatarView;

    /**
     * Assigned only in setContent. The confirm handler invokes it directly, so it must be set
     * before the popup is shown.
     */
    private ValueCallback<Boolean> callback;

    public MemberPopupWindow(Context context) {
        super(context);

        initView(context);
        initListener();
    }

    /**
     * Width and height of MATCH_PARENT together with the half-transparent background make the
     * popup a dimmed overlay over the whole window. Setting it focusable lets it receive input
     * ahead of the screen below.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_member, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.half_transparent)));

        confirmButton = view.findViewById(R.id.btn);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        avatarView = view.findViewById(R.id.iv_head);
    }

    public void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.accept(true);
                dismiss();
            }
        });
    }

    public void setContent(int iconRes, String title, String content, ValueCallback<Boolean> callback) {
        titleView.setText(title);
        contentView.setText(content);
        // The icon is set as the image view's background, not as its source.
        avatarView.setBackgroundResource(iconRes);

        this.callback = callback;
    }

    public void showAtCenter(View parent) {
        // With a null parent nothing is shown and no error is raised.
        if (parent == null) return;

        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
