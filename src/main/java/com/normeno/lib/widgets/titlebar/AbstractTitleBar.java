/*
 * Base for title bars that inflate a layout and insert it as the first child of a parent view
 * group, replacing any title bar added there earlier. The constructor stores the params, inflates
 * at once, and then calls the subclass's bindViews(). Subclasses therefore find their views
 * through the protected helpers while the super constructor is still running. Params carry the
 * context and an optional parent, and Builder subclasses fill them and construct the bar.
 */
package com.normeno.lib.widgets.titlebar;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractTitleBar<P extends AbstractTitleBar.Builder.Params> implements TitleBarView {

    /**
     * Assigned before inflateTitleBar() runs, so getParams() already works inside bindViews().
     */
    private P params;
    private View titleBarView;

    public P getParams() {
        return params;
    }

    /**
     * bindViews() runs from here, before subclass field initializers; a subclass field given an
     * initializer would overwrite what bindViews() assigned to it.
     */
    public AbstractTitleBar(P params) {
        this.params = params;
        inflateTitleBar();
    }

    //填充TitleBar布局
    private void inflateTitleBar() {
        //如果没有设置父布局，则处理默认父布局
        if (params.group == null) {
            // With no group given, params.context must be an Activity; the first child of its
            // decor view becomes the parent and is written back into params.
            ViewGroup decorView = (ViewGroup) ((Activity) params.context).getWindow().getDecorView();
            params.group = (ViewGroup) decorView.getChildAt(0);
        }
        //如果父布局仍是null，则不处理直接返回
        if (params.group == null) return;
        //设置TitleBar布局，替换已存在的TitleBar
        titleBarView = LayoutInflater.from(params.context).inflate(getLayoutId(), params.group, false);
        // The tag lets a later build find and remove the old bar in the same parent, so bars never
        // stack.
        titleBarView.setTag("titleBar");
        View targetView = params.group.findViewWithTag("titleBar");
        if (targetView != null) {
            params.group.removeView(targetView);
        }
        // Index 0 places the bar before all other children.
        params.group.addView(titleBarView, 0);
        //绑定视图
        bindViews();
    }

    /**
     * Shows the view and sets its text only for non-empty text; null or empty text leaves text and
     * visibility as the layout has them.
     */
    protected TextView findTextView(int tagId, String message) {
        TextView textView = (TextView) findView(tagId);
        if (!TextUtils.isEmpty(message)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        }
        return textView;
    }

    /**
     * Returns the found view for callers to cast. For a Toolbar, icon 0 keeps the navigation icon
     * already there; for an ImageView, 0 clears the image; other views are returned unchanged.
     */
    protected View setIcon(int tagId, int icon) {
        View targetView = findView(tagId);
        if (targetView instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) targetView;
            if (icon == 0) {
                return toolbar;
            } else {
                toolbar.setNavigationIcon(icon);
                return toolbar;
            }
        } else if (targetView instanceof ImageView) {
            ImageView imageView = (ImageView) targetView;
            if (icon != 0) {
                imageView.setImageResource(icon);
            } else {
                imageView.setImageDrawable(null);
            }
            return imageView;
        }
        return targetView;
    }

    /**
     * A Toolbar gets the listener on its navigation button, not on the whole bar.
     */
    protected void setIconClickListener(int tagId, View.OnClickListener listener) {
        View targetView = findView(tagId);
        if (targetView instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) targetView;
            toolbar.setNavigationOnClickListener(listener);
        } else {
            targetView.setOnClickListener(listener);
        }
    }

    /**
     * The cast is unchecked, so a wrong target type fails only where the result is used.
     */
    private <T extends View> T findView(int viewId) {
        return (T) titleBarView.findViewById(viewId);
    }

    public static abstract class Builder {
        public abstract AbstractTitleBar build();

        public Builder(Context context, ViewGroup group) {
        }

        public static class Params {
            public Context context;
            public ViewGroup group;

            public Params(Context context, ViewGroup group) {
                this.context = context;
                this.group = group;
            }
        }
    }

}
