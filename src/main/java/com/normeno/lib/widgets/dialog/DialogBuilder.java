package com.normeno.lib.widgets.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.g;
import com.orhanobut.dialogplus.j;
import com.normeno.lib.R;

/**
 * All setters and getters look up views by id on every call, so they need the dialog that
 * dismiss() clears. After dismiss() they throw NullPointerException.
 */
public class DialogBuilder {

    /**
     * builder
     */
    private DialogPlus.a_2 builder;

    /**
     * dialog
     */
    private DialogPlus dialog;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 默认样式
     */
    private static DialogStyle defaultStyle;

    public DialogBuilder(Context context, BaseAdapter adapter, boolean isCancelable) {

        // Same as the four-argument constructor, with a null listener.
        this(context, adapter, isCancelable, null);
    }

    /**
     * The content is a centered TextView built here. The header and footer come from the
     * dialog_plus_header and dialog_plus_footer layouts.
     */
    public DialogBuilder(Context context, BaseAdapter adapter, boolean isCancelable, g listener) {
        // 上下文对象
        this.context = context;

        // 设置内容view
        TextView contentText = new TextView(context);
        // Full width, and only as tall as its text.
        contentText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentText.setGravity(Gravity.CENTER);
        j customHolder = new j(contentText);

        // 创建dialog对象
        builder = new DialogPlus.a_2(context);
        dialog = builder
                .a(DialogPlus.Gravity.CENTER)
                .a(customHolder)
                .b(R.layout.dialog_plus_header)
                .a(isCancelable)
                .a(R.layout.dialog_plus_footer)
                .a(listener)
                .a();

        // 初始化样式
        applyStyle(getDefaultStyle());
    }

    /**
     * The caller's builder is used and stored instead of a new one, so getBuilder() returns the
     * caller's object.
     */
    public DialogBuilder(Context context, BaseAdapter adapter, View view, boolean isCancelable, DialogPlus.a_2 builder) {
        // 上下文对象
        this.context = context;

        // 设置内容view
        j customHolder = new j(view);

        // 创建dialog对象
        this.builder = builder;
        dialog = builder
                .a(DialogPlus.Gravity.CENTER)
                .a(customHolder)
                .b(R.layout.dialog_plus_header)
                .a(isCancelable)
                .a(R.layout.dialog_plus_footer)
                .a((float) 0.6)
                .a();

        // 初始化样式
        applyStyle(getDefaultStyle());
    }

    /**
     * 构造方法
     */
    public DialogBuilder(Context context, BaseAdapter adapter, View view, boolean isCancelable) {
        // 上下文对象
        this.context = context;

        // 设置内容view
        j customHolder = new j(view);

        // 创建dialog对象
        builder = new DialogPlus.a_2(context);
        dialog = builder
                .a(DialogPlus.Gravity.CENTER)
                .a(customHolder)
                .b(R.layout.dialog_plus_header)
                .a(isCancelable)
                .a(R.layout.dialog_plus_footer)
                .a();

        // 初始化样式
        applyStyle(getDefaultStyle());
    }

    /**
     * 构造方法
     */
    public DialogBuilder(Context context, BaseAdapter adapter, boolean isCancelable, boolean orientation) {
        // 上下文对象
        this.context = context;

        // 设置内容view
        TextView contentText = new TextView(context);
        contentText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentText.setGravity(Gravity.CENTER);
        j customHolder = new j(contentText);

        // 创建dialog对象
        builder = new DialogPlus.a_2(context);
        // The only difference between the branches is the extra b(300, 0, 300, 0) call at the
        // start of the chain.
        if (orientation) {
            dialog = builder
                    .b(300, 0, 300, 0)
                    .a(DialogPlus.Gravity.CENTER)
                    .a(customHolder)
                    .b(R.layout.dialog_plus_header)
                    .a(isCancelable)
                    .a(R.layout.dialog_plus_footer)
                    .a();
        } else {
            dialog = builder
                    .a(DialogPlus.Gravity.CENTER)
                    .a(customHolder)
                    .b(R.layout.dialog_plus_header)
                    .a(isCancelable)
                    .a(R.layout.dialog_plus_footer)
                    .a();
        }
        // 初始化样式
        applyStyle(getDefaultStyle());
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Does nothing once dismiss() has run.
        if (dialog != null) {
            dialog.a();
        }
    }

    /**
     * 隐藏dialog
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.c();
        }

        // Nulled even if it was already null. After this, show() is a no-op and every view getter
        // or setter throws.
        dialog = null;
    }

    /**
     * 设置样式
     */
    private void applyStyle(DialogStyle style) {
        // 获取res对象
        Resources res = context.getResources();

        // 设置标题颜色
        if (style.titleColor != -1) {
            ColorStateList colors = res.getColorStateList(style.titleColor);
            getTitleView().setTextColor(colors);
        }

        // 设置内容颜色
        if (style.contentColor != -1) {
            ColorStateList colors = res.getColorStateList(style.contentColor);
            getContentView().setTextColor(colors);
        }

        // 设置按钮颜色
        if (style.buttonColor != -1) {
            ColorStateList colors = res.getColorStateList(style.buttonColor);
            getLeftButton().setTextColor(colors);
            getRightButton().setTextColor(colors);
        }
    }

    /**
     * 获取默认样式
     */
    public static DialogStyle getDefaultStyle() {
        // The instance is created lazily and shared by all builders. Changing its fields affects
        // every DialogBuilder constructed afterwards, not ones already built.
        if (defaultStyle == null) {
            defaultStyle = new DialogStyle();
        }
        return defaultStyle;
    }

    /**
     * 设置标题文字
     */
    public DialogBuilder setTitle(CharSequence text) {
        TextView title = (TextView) dialog.d().findViewById(R.id.dialog_title);
        title.setText(text);
        return this;
    }

    /**
     * 设置标题背景
     */
    public DialogBuilder setTitleBackground(int resId) {
        TextView title = (TextView) dialog.d().findViewById(R.id.dialog_title);
        title.setBackground(context.getResources().getDrawable(resId));
        return this;
    }

    /**
     * 设置标题可见
     */
    public DialogBuilder setTitleVisible(boolean visible) {
        TextView title = (TextView) dialog.d().findViewById(R.id.dialog_title);

        if (visible) {
            title.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the title from layout, so the content moves up instead of leaving a
            // gap.
            title.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置内容文字
     */
    public DialogBuilder setContent(CharSequence text) {
        TextView content = (TextView) dialog.d().findViewById(R.id.dialog_second_content);
        content.setText(text);
        return this;
    }

    /**
     * 设置内容文字背景
     */
    public DialogBuilder setContentBackground(int resId) {
        TextView content = (TextView) dialog.d().findViewById(R.id.dialog_second_content);
        // This resets gravity to CENTER. Calling it after setContentAlignedText undoes that
        // method's horizontal-only alignment.
        content.setGravity(Gravity.CENTER);
        content.setBackground(context.getResources().getDrawable(resId));
        return this;
    }

    /**
     * 设置水平居中的文字内容
     */
    public DialogBuilder setContentAlignedText(CharSequence text) {
        TextView content = (TextView) dialog.d().findViewById(R.id.dialog_second_content);
        // Horizontal centering only, so the text sits at the top vertically.
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setText(text);
        return this;
    }

    /**
     * 设置内容可见
     */
    public DialogBuilder setContentVisible(boolean visible) {
        TextView content = (TextView) dialog.d().findViewById(R.id.dialog_second_content);

        if (visible) {
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置左侧按钮
     */
    public DialogBuilder setLeftButton(CharSequence text, View.OnClickListener listener) {
        Button button = (Button) dialog.e().findViewById(R.id.footer_left_button);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧按钮
     */
    public DialogBuilder setRightButton(CharSequence text, View.OnClickListener listener) {
        Button button = (Button) dialog.e().findViewById(R.id.footer_right_button);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置左侧按钮颜色
     */
    public DialogBuilder setLeftButtonTextColor(int color) {
        Button button = (Button) dialog.e().findViewById(R.id.footer_left_button);
        // Takes a color value, not a resource id as DialogStyle does. It overrides any buttonColor
        // applied at construction.
        button.setTextColor(color);
        return this;
    }

    /**
     * 设置右侧按钮颜色
     */
    public DialogBuilder setRightButtonTextColor(int color) {
        Button button = (Button) dialog.e().findViewById(R.id.footer_right_button);
        button.setTextColor(color);
        return this;
    }

    /**
     * 设置左侧按钮粗体
     */
    public DialogBuilder boldLeftButton() {
        Button button = (Button) dialog.e().findViewById(R.id.footer_left_button);
        // Draws bolder strokes with the current typeface, so no bold font is needed.
        button.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * 设置右侧按钮粗体
     */
    public DialogBuilder boldRightButton() {
        Button button = (Button) dialog.e().findViewById(R.id.footer_right_button);
        button.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * 设置左侧按钮可见
     */
    public DialogBuilder setLeftButtonVisible(boolean visible) {
        View footerView = dialog.e();
        Button button = (Button) footerView.findViewById(R.id.footer_left_button);
        // Hiding the left button also hides both divider lines.
        View horizontal_line = (View) footerView.findViewById(R.id.view_horizontal_line);
        View vertical_line = (View) footerView.findViewById(R.id.view_vertical_line);

        if (visible) {
            button.setVisibility(View.VISIBLE);
            horizontal_line.setVisibility(View.VISIBLE);
            vertical_line.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
            horizontal_line.setVisibility(View.GONE);
            vertical_line.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置右侧按钮可见
     */
    public DialogBuilder setRightButtonVisible(boolean visible) {
        // Only the button changes here. The divider lines keep their visibility.
        Button button = (Button) dialog.e().findViewById(R.id.footer_right_button);

        if (visible) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 获取标题view
     */
    public TextView getTitleView() {
        TextView title = (TextView) dialog.d().findViewById(R.id.dialog_title);
        return title;
    }

    /**
     * 获取内容view
     */
    public TextView getContentView() {
        TextView content = (TextView) dialog.d().findViewById(R.id.dialog_second_content);
        return content;
    }

    /**
     * 获取左侧按钮view
     */
    public Button getLeftButton() {
        Button button = (Button) dialog.e().findViewById(R.id.footer_left_button);
        return button;
    }

    /**
     * 获取右侧按钮view
     */
    public Button getRightButton() {
        Button button = (Button) dialog.e().findViewById(R.id.footer_right_button);
        return button;
    }

    public DialogPlus.a_2 getBuilder() {
        return builder;
    }

    /**
     * Only replaces the stored reference. The dialog that was already built is unaffected.
     */
    public void setBuilder(DialogPlus.a_2 builder) {
        this.builder = builder;
    }
}
