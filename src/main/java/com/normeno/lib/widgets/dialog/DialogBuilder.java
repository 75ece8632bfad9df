/*
 * Wraps a DialogPlus dialog whose header layout holds a title and a second content text, and whose
 * footer layout holds left and right buttons. Each constructor picks a content view and builds the
 * dialog at once through a DialogPlusBuilder. It then colours the title, content and buttons from
 * the shared default DialogStyle. The chained setters look up views by id inside the built header
 * or footer and change them in place, and show() and dismiss() drive visibility. dismiss() drops
 * the dialog reference, so one instance serves a single showing.
 */
package com.normeno.lib.widgets.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.normeno.lib.R;

public class DialogBuilder {

    /**
     * builder
     */
    private DialogPlusBuilder builder;

    /**
     * dialog
     */
    private DialogPlus dialog;

    /**
     * Holds the content view; setCancelable() attaches its back-key listener here.
     */
    private ViewHolder holder;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 默认样式
     */
    private static DialogStyle defaultStyle;

    /**
     * Same as the four-argument form with a null click listener.
     */
    public DialogBuilder(Context context, BaseAdapter adapter, boolean isCancelable) {

        this(context, adapter, isCancelable, null);
    }

    /**
     * The content area is an empty, centred, full-width TextView; text given to setContent() goes
     * to the header's second content view, so this one stays empty.
     */
    public DialogBuilder(Context context, BaseAdapter adapter, boolean isCancelable, OnClickListener listener) {
        // 上下文对象
        this.context = context;

        // 设置内容view
        TextView contentText = new TextView(context);
        contentText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentText.setGravity(Gravity.CENTER);
        holder = new ViewHolder(contentText);

        // 创建dialog对象
        builder = DialogPlus.newDialog(context);
        // Only this constructor hands a click listener to the builder, and the three-argument form
        // passes null.
        dialog = builder
                .setGravity(Gravity.CENTER)
                .setContentHolder(holder)
                .setHeader(R.layout.dialog_plus_header)
                .setCancelable(isCancelable)
                .setFooter(R.layout.dialog_plus_footer)
                .setOnClickListener(listener)
                .create();

        // 初始化样式
        applyStyle(getDefaultStyle());
    }

    /**
     * Uses a builder supplied by the caller instead of a new one, so options already set on it
     * carry into create(); the given view becomes the content.
     */
    public DialogBuilder(Context context, BaseAdapter adapter, View view, boolean isCancelable, DialogPlusBuilder builder) {
        // 上下文对象
        this.context = context;

        // 设置内容view
        holder = new ViewHolder(view);

        // 创建dialog对象
        this.builder = builder;
        dialog = builder
                .setGravity(Gravity.CENTER)
                .setContentHolder(holder)
                .setHeader(R.layout.dialog_plus_header)
                .setCancelable(isCancelable)
                .setFooter(R.layout.dialog_plus_footer)
                .create();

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
        holder = new ViewHolder(view);

        // 创建dialog对象
        builder = DialogPlus.newDialog(context);
        dialog = builder
                .setGravity(Gravity.CENTER)
                .setContentHolder(holder)
                .setHeader(R.layout.dialog_plus_header)
                .setCancelable(isCancelable)
                .setFooter(R.layout.dialog_plus_footer)
                .create();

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
        holder = new ViewHolder(contentText);

        // 创建dialog对象
        builder = DialogPlus.newDialog(context);
        // The only difference between the branches is the extra setMargin(300, 0, 300, 0) call at
        // the start of the chain.
        if (orientation) {
            dialog = builder
                    .setMargin(300, 0, 300, 0)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(holder)
                    .setHeader(R.layout.dialog_plus_header)
                    .setCancelable(isCancelable)
                    .setFooter(R.layout.dialog_plus_footer)
                    .create();
        } else {
            dialog = builder
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(holder)
                    .setHeader(R.layout.dialog_plus_header)
                    .setCancelable(isCancelable)
                    .setFooter(R.layout.dialog_plus_footer)
                    .create();
        }
        // 初始化样式
        applyStyle(getDefaultStyle());
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Does nothing once dismiss() has cleared the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Clearing the reference makes a second dismiss() or a later show() a no-op.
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
            // Style fields hold color resource ids, resolved to a ColorStateList so pressed or
            // disabled states can carry their own colours; -1 skips that view. The default
            // DialogStyle has all three at -1, so nothing changes unless fields were set on
            // getDefaultStyle() before construction.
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
            // One button colour covers both footer buttons.
            getLeftButton().setTextColor(colors);
            getRightButton().setTextColor(colors);
        }
    }

    /**
     * 获取默认样式
     */
    public static DialogStyle getDefaultStyle() {
        // The first call creates a style with every field at -1; later calls return that same
        // object.
        if (defaultStyle == null) {
            defaultStyle = new DialogStyle();
        }
        return defaultStyle;
    }

    /**
     * 设置标题文字
     */
    public DialogBuilder setTitle(CharSequence text) {
        // The title lives in the header layout and is found by id on each call rather than cached.
        TextView title = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_title);
        title.setText(text);
        return this;
    }

    /**
     * 设置标题背景
     */
    public DialogBuilder setTitleBackground(int resId) {
        TextView title = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_title);
        title.setBackground(context.getResources().getDrawable(resId));
        return this;
    }

    /**
     * 设置标题可见
     */
    public DialogBuilder setTitleVisible(boolean visible) {
        TextView title = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_title);

        if (visible) {
            title.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden title takes no space.
            title.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置内容文字
     */
    public DialogBuilder setContent(CharSequence text) {
        // Looked up in the header layout, not in the content holder built by the constructors.
        TextView content = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);
        content.setText(text);
        return this;
    }

    /**
     * 设置内容文字背景
     */
    public DialogBuilder setContentBackground(int resId) {
        TextView content = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);
        // Also recentres the text both ways, undoing the CENTER_HORIZONTAL that
        // setContentAlignedText() sets.
        content.setGravity(Gravity.CENTER);
        content.setBackground(context.getResources().getDrawable(resId));
        return this;
    }

    /**
     * 设置水平居中的文字内容
     */
    public DialogBuilder setContentAlignedText(CharSequence text) {
        TextView content = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);
        // Horizontal centring only, so when the view is taller than its text the text sits at the
        // top.
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setText(text);
        return this;
    }

    /**
     * 设置内容可见
     */
    public DialogBuilder setContentVisible(boolean visible) {
        TextView content = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);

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
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_left_button);
        button.setText(text);
        // Replaces any earlier listener; nothing here closes the dialog on click, so the listener
        // must call dismiss() itself if the dialog should close.
        button.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧按钮
     */
    public DialogBuilder setRightButton(CharSequence text, View.OnClickListener listener) {
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
        button.setText(text);
        button.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置左侧按钮颜色
     */
    public DialogBuilder setLeftButtonTextColor(int color) {
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_left_button);
        // Takes a colour value, not a resource id as DialogStyle's fields do.
        button.setTextColor(color);
        return this;
    }

    /**
     * 设置右侧按钮颜色
     */
    public DialogBuilder setRightButtonTextColor(int color) {
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
        button.setTextColor(color);
        return this;
    }

    /**
     * 设置左侧按钮粗体
     */
    public DialogBuilder boldLeftButton() {
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_left_button);
        // Fake bold thickens the strokes of the current typeface instead of switching to a bold
        // typeface.
        button.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * 设置右侧按钮粗体
     */
    public DialogBuilder boldRightButton() {
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
        button.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * 设置左侧按钮可见
     */
    public DialogBuilder setLeftButtonVisible(boolean visible) {
        View footerView = dialog.getFooterView();
        Button button = footerView.findViewById(R.id.footer_left_button);
        // The left button's visibility also drives both divider lines; setRightButtonVisible()
        // touches only its own button, so hiding only the right button leaves the dividers
        // showing.
        View horizontal_line = footerView.findViewById(R.id.view_horizontal_line);
        View vertical_line = footerView.findViewById(R.id.view_vertical_line);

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
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);

        if (visible) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Same as setContent.
     */
    public DialogBuilder setMessage(CharSequence text) {
        return setContent(text);
    }

    /**
     * The right button.
     */
    public DialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
        return setRightButton(text, listener);
    }

    /**
     * The left button.
     */
    public DialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
        return setLeftButton(text, listener);
    }

    /**
     * Negative maps to the left button, which also hides or shows the dividers.
     */
    public DialogBuilder setNegativeButtonVisible(boolean visible) {
        return setLeftButtonVisible(visible);
    }

    public DialogBuilder hideTitle() {
        return setTitleVisible(false);
    }

    /**
     * Content text colour, a color value.
     */
    public DialogBuilder setContentColor(int color) {
        // Takes a colour value and overrides any contentColor applied from the style at
        // construction.
        getContentView().setTextColor(color);
        return this;
    }

    public DialogBuilder setMessageColor(int color) {
        return setContentColor(color);
    }

    /**
     * Text colour of both buttons, a color value.
     */
    public DialogBuilder setButtonTextColor(int color) {
        // Both setters run; the right one's return value keeps the chain going.
        setLeftButtonTextColor(color);
        return setRightButtonTextColor(color);
    }

    /**
     * The names below all colour the right (positive) button's text, like setRightButtonTextColor.
     */
    public DialogBuilder setPositiveTextColor(int color) {
        return setRightButtonTextColor(color);
    }

    public DialogBuilder setPositiveButtonColor(int color) {
        return setRightButtonTextColor(color);
    }

    public DialogBuilder setHighlightColor(int color) {
        return setRightButtonTextColor(color);
    }

    public DialogBuilder setTextColor(int color) {
        return setRightButtonTextColor(color);
    }

    /**
     * The dialog is built in the constructor, so this rewires outside taps and the back key of the
     * built dialog. Call it before show().
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        // Calling this again replaces both listeners. The touch listener sits on the root of the
        // header's view tree so taps beyond the header and footer reach it; returning false lets
        // the touch carry on to other handlers.
        dialog.getHeaderView().getRootView().setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN is checked, so one tap dismisses once; with cancelable false the
            // listener stays attached but does nothing.
            if (cancelable && event.getAction() == MotionEvent.ACTION_DOWN && isOutsideDialog(event)) {
                dismiss();
            }
            return false;
        });
        // Returning true for every back-key event, down and up, keeps the key from other handlers:
        // with cancelable false the back key is swallowed and the dialog stays open, with true it
        // is dismissed on release.
        holder.setOnKeyListener((v, keyCode, event) -> {
            if (cancelable && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return this;
    }

    /**
     * Tests the raw screen point against a box whose left and right edges come from the header and
     * whose height runs from the header's top to the footer's bottom. Example: a header at (100,
     * 200) with width 500 and a footer at y 700 with height 100 give x 100..600 and y 200..800; a
     * tap at (50, 300) is outside, one at (300, 750) inside.
     */
    private boolean isOutsideDialog(MotionEvent event) {
        if (dialog == null) {
            return false;
        }
        View header = dialog.getHeaderView();
        View footer = dialog.getFooterView();
        int[] top = new int[2];
        int[] bottom = new int[2];
        header.getLocationOnScreen(top);
        footer.getLocationOnScreen(bottom);
        float x = event.getRawX();
        float y = event.getRawY();
        return x < top[0] || x > top[0] + header.getWidth()
                || y < top[1] || y > bottom[1] + footer.getHeight();
    }

    /**
     * 获取标题view
     */
    public TextView getTitleView() {
        // These getters search the header or footer by id on each call, so they need a live
        // dialog.
        TextView title = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_title);
        return title;
    }

    /**
     * 获取内容view
     */
    public TextView getContentView() {
        TextView content = (TextView) dialog.getHeaderView().findViewById(R.id.dialog_second_content);
        return content;
    }

    /**
     * 获取左侧按钮view
     */
    public Button getLeftButton() {
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_left_button);
        return button;
    }

    /**
     * 获取右侧按钮view
     */
    public Button getRightButton() {
        Button button = (Button) dialog.getFooterView().findViewById(R.id.footer_right_button);
        return button;
    }

    /**
     * Returns the builder this instance was made from, or whatever setBuilder() stored later.
     */
    public DialogPlusBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(DialogPlusBuilder builder) {
        this.builder = builder;
    }
}
