/*
 * Inflates four state views into itself at construction, all hidden, ahead of any XML children.
 * show() walks every child and makes the chosen state visible and everything else gone, or, given
 * null, makes every non-state child visible. The no-network view reuses the error layout with its
 * own picture and text, and one retry listener serves both.
 */
package com.normeno.lib.widgets.statusview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.lib.R;

/**
 * Shows exactly one of: its layout children (the content), or a loading, empty, error or no-network view.
 * The content shows until a state is chosen. The retry listener goes on the button of the error and
 * no-network views.
 */
public class StatusViewLayout extends FrameLayout {

    private final View loadingView;
    private final View errorView;
    private final View noNetworkView;
    /**
     * Not final, because setEmptyView replaces it.
     */
    private View emptyView;

    public StatusViewLayout(Context context) {
        this(context, null);
    }

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = addState(R.layout.status_view_loading);
        emptyView = addState(R.layout.status_view_empty);
        errorView = addState(R.layout.status_view_error);
        // It shares the error layout and so its ids; the next two lines give it a different
        // picture and text.
        noNetworkView = addState(R.layout.status_view_error);
        setNoNetWorkDrawable(R.drawable.icon_status_view_net_error_green);
        ((TextView) noNetworkView.findViewById(R.id.status_view_tv_error)).setText(R.string.lib_status_no_network);
    }

    private View addState(int layoutId) {
        // With attachToRoot false, inflate returns the view itself with layout params built for
        // this FrameLayout, and addView then uses them.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /**
     * Shows the given state view, or the content when it is null.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
            // This reads as child == state || (state == null && !isState): showLoading hides
            // content and the other states, and showContent shows every non-state child and hides
            // all four states.
            child.setVisibility(child == state || state == null && !isState ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showEmpty(String text) {
        // setEmptyText does nothing when the empty view has no status_view_tv_empty, so on a
        // custom view this call only shows that view.
        setEmptyText(text);
        showEmpty();
    }

    public void showError() {
        show(errorView);
    }

    public void showError(String text) {
        ((TextView) errorView.findViewById(R.id.status_view_tv_error)).setText(text);
        showError();
    }

    public void showNetworkError() {
        show(noNetworkView);
    }

    public void showNetError() {
        showNetworkError();
    }

    public void showNoNetwork() {
        showNetworkError();
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        errorView.findViewById(R.id.bt_afreshLoad).setOnClickListener(listener);
        noNetworkView.findViewById(R.id.bt_afreshLoad).setOnClickListener(listener);
    }

    /**
     * Replaces the empty view and shows it.
     */
    public void setEmptyView(View view) {
        // The old view must go: left in place, it would no longer count as a state, and
        // showContent would make it visible. The new view must have no parent, or addView throws.
        removeView(emptyView);
        emptyView = view;
        addView(view);
        showEmpty();
    }

    /**
     * Text and picture setters of the empty view act on the built-in one; a replaced view keeps its own.
     */
    public void setEmptyText(String text) {
        TextView textView = emptyView.findViewById(R.id.status_view_tv_empty);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setEmptyDrawable(int drawableRes) {
        ImageView imageView = emptyView.findViewById(R.id.status_view_iv_empty);
        if (imageView != null) {
            imageView.setImageResource(drawableRes);
        }
    }

    public void setEmptyViewBackgroundColor(int colorRes) {
        // Unlike the text and picture setters, this applies to whichever empty view is current,
        // built-in or replaced.
        emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setNoNetWorkDrawable(int drawableRes) {
        ((ImageView) noNetworkView.findViewById(R.id.status_view_iv_error)).setImageResource(drawableRes);
    }
}
