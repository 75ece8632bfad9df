/*
 * Concrete title bar with a title, right-side text and icon, and a Toolbar navigation icon,
 * configured through DefaultBuilder. The builder writes into one DefaultParams object, and
 * create() passes it to a new bar. That bar's bindViews() reads the params while the base
 * constructor inflates the layout. By default a navigation click finishes the host activity.
 */
package com.normeno.lib.widgets.titlebar;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.lib.R;

public class DefaultTitleBar extends AbstractTitleBar<DefaultTitleBar.DefaultBuilder.DefaultParams> {
    /**
     * Assigned by bindViews() during the super constructor; having no initializers is what lets
     * those values survive.
     */
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightIconView;
    public Toolbar toolbar;

    public DefaultTitleBar(DefaultBuilder.DefaultParams params) {
        super(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.defaulthead_layout;
    }

    @Override
    public void bindViews() {
        titleView = findTextView(R.id.tv_toolbar_title, getParams().title);
        rightTextView = findTextView(R.id.tv_rightText, getParams().rightText);
        // rightIcon defaults to 0, which clears the right image unless setRightIcon() was called.
        rightIconView = (ImageView) setIcon(R.id.iv_rightBt, getParams().rightIcon);
        // navigationIcon 0 keeps the icon the layout gives the Toolbar.
        toolbar = (Toolbar) setIcon(R.id.default_toolbar, getParams().navigationIcon);
        // The same right listener goes on both the icon and the text, so either one triggers it.
        setIconClickListener(R.id.iv_rightBt, getParams().rightClickListener);
        setIconClickListener(R.id.tv_rightText, getParams().rightClickListener);
        setIconClickListener(R.id.default_toolbar, getParams().navigationClickListener);
    }

    public static class DefaultBuilder extends Builder {

        /**
         * Shared by every create() call, so setter calls made later change only bars created
         * afterwards.
         */
        DefaultParams params;

        @Override
        public DefaultTitleBar build() {
            return create();
        }

        /**
         * A null group makes the bar attach under the activity's decor view, which needs the
         * context to be an Activity.
         */
        public DefaultBuilder(Context context, ViewGroup group) {
            super(context, group);
            params = new DefaultParams(context, group);
        }

        public DefaultBuilder(Context context) {
            super(context, null);
            params = new DefaultParams(context, null);
        }

        /**
         * Each call inflates and inserts a new bar, replacing the one built before in the same
         * parent.
         */
        public DefaultTitleBar create() {
            return new DefaultTitleBar(params);
        }

        public DefaultBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        public DefaultBuilder setRightText(String rightText) {
            params.rightText = rightText;
            return this;
        }

        public DefaultBuilder setNavigationIcon(int navigationIcon) {
            params.navigationIcon = navigationIcon;
            return this;
        }

        public DefaultBuilder setRightIcon(int rightIcon) {
            params.rightIcon = rightIcon;
            return this;
        }

        public DefaultBuilder setRightClickListener(View.OnClickListener rightClickListener) {
            params.rightClickListener = rightClickListener;
            return this;
        }

        /**
         * Replaces the default finish-the-activity listener.
         */
        public DefaultBuilder setNavigationClickListener(View.OnClickListener navigationClickListener) {
            params.navigationClickListener = navigationClickListener;
            return this;
        }

        public static class DefaultParams extends AbstractTitleBar.Builder.Params {

            private String title;
            private String rightText;
            private int navigationIcon;
            private int rightIcon;
            private View.OnClickListener rightClickListener;
            private View.OnClickListener navigationClickListener;

            public DefaultParams(Context context, ViewGroup group) {
                super(context, group);
                // Default navigation action: finish the context when it is an Activity, otherwise
                // do nothing.
                navigationClickListener = view -> finishActivity(context, view);
            }

            private static void finishActivity(Context context, View view) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }
}
