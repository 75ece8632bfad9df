/*
 * Makes an Activity's status bar transparent and draws a chosen colour or drawable in its place,
 * padding the content so it starts below the bar. Callers chain the setters and then call apply().
 * apply() first lets content lay out under the bar, then adds the colour view, the drawable view,
 * drawer fitting and optional translucent padding, in that order. In drawer mode, the drawer's
 * content view is moved into a new vertical LinearLayout whose first child is a strip of
 * status-bar height. Before KitKat, apply() does nothing except drawer fitting.
 */
package com.normeno.app.ykq.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class ImmersiveBarHelper {
    private Activity activity;
    /**
     * -1 means no colour is set, and apply() skips the colour view.
     */
    private int statusBarColor = -1;
    private Drawable statusBarDrawable;
    /**
     * Id of the drawer's main content view, which is wrapped under the status strip in drawer
     * mode.
     */
    private int drawerContentId;
    private boolean drawerMode;
    private boolean translucent;

    public ImmersiveBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImmersiveBarHelper create(Activity activity) {
        return new ImmersiveBarHelper(activity);
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public ImmersiveBarHelper setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public Drawable getStatusBarDrawable() {
        return statusBarDrawable;
    }

    /**
     * Returns nothing, so unlike the other setters it cannot be chained.
     */
    public void setStatusBarDrawable(Drawable statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }

    public boolean isDrawerMode() {
        return drawerMode;
    }

    public boolean isTranslucent() {
        return translucent;
    }

    public ImmersiveBarHelper setTranslucent(boolean translucent) {
        this.translucent = translucent;
        return this;
    }

    /**
     * The id should name the content view inside the DrawerLayout that is the first child of
     * android.R.id.content, because the status-view steps cast and rearrange that layout.
     */
    public ImmersiveBarHelper setDrawerMode(boolean drawerMode, int drawerContentId) {
        this.drawerMode = drawerMode;
        this.drawerContentId = drawerContentId;
        return this;
    }

    public void apply() {
        // Runs first because the later padding and strip views assume content is drawn under the
        // status bar.
        setTransparentStatusBar(activity);
        if (statusBarColor != -1) {
            // If both a colour and a drawable are set, both steps run; in drawer mode the drawable
            // step replaces the wrapper the colour step built.
            addStatusBarColorView(activity, statusBarColor);
        }
        if (statusBarDrawable != null) {
            addStatusBarDrawableView(activity, statusBarDrawable);
        }
        if (isDrawerMode()) {
            fitDrawerLayout(activity);
        }
        if (isTranslucent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById
                    (android.R.id.content);
            // Top padding is status bar plus action bar height, e.g. 72 + 168 = 240 px on a
            // density-3 screen with a 24dp bar and a 56dp action bar.
            contentView.setPadding(0, getStatusBarHeight(activity) + getActionBarHeight(activity), 0, 0);
        }
    }

    /**
     * 去掉ActionBar阴影
     *
     * @return ImmersiveBarHelper
     */
    public ImmersiveBarHelper hideActionBarShadow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Casts to AppCompatActivity, so on Lollipop and later the activity must be one;
            // without a support action bar nothing changes.
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (null != actionBar) {
                actionBar.setElevation(0.f);
            }
        }
        return this;
    }

    private void fitDrawerLayout(Activity activity) {
        final ViewGroup contentLayout = activity.findViewById(android.R.id.content);
        // The first content child is taken as the drawer root; fitsSystemWindows makes it receive
        // window insets, and clipToPadding false lets children draw into the padded top area.
        View drawerLayout = contentLayout.getChildAt(0);
        if (drawerLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            drawerLayout.setFitsSystemWindows(true);
            if (drawerLayout instanceof DrawerLayout) {
                DrawerLayout drawerLayout1 = (DrawerLayout) drawerLayout;
                drawerLayout1.setClipToPadding(false);
            }
        }
    }

    /**
     * 根据资源获取应用设置的状态栏(顶部栏)的高
     *
     * @param context Activity
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity context) {
        int resourceId, result = 0;
        // Looks up the platform dimension by name and returns 0 if it is not found.
        resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("getStatusBarHeight", "" + result);
        return result;
    }

    /**
     * 根据资源获取应用设置的ActionBar高
     * <p>
     * 每个app的ActionBar高是不一样的,可以在Style文件里面重写actionBarSize,从而去获取该值
     *
     * @param context Context
     * @return ActionBar高度
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TypedValue tv = new TypedValue();
            // Resolves the theme's actionBarSize and converts it to pixels, e.g. 56dp at density 3
            // gives 168; below Ice Cream Sandwich the result stays 0.
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context
                    .getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    private void addStatusBarColorView(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isDrawerMode()) {
                //DrawerLayout模式
                ViewGroup contentLayout = activity.findViewById(android.R.id.content);
                // Assumes the first content child is a DrawerLayout; the cast below fails
                // otherwise.
                View drawerLayout = contentLayout.getChildAt(0);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                View statusBarView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(statusBarColor);
                linearLayout.addView(statusBarView, lp);
                DrawerLayout drawerLayout1 = (DrawerLayout) drawerLayout;
                View drawerContentView = activity.findViewById(drawerContentId);
                // The content view has to be detached before it can join the LinearLayout, because
                // a view can have only one parent.
                drawerLayout1.removeView(drawerContentView);
                linearLayout.addView(drawerContentView, drawerContentView.getLayoutParams());
                // Index 0 keeps the wrapped content as the first child, ahead of the drawer
                // panels.
                drawerLayout1.addView(linearLayout, 0);
            } else {
                //正常模式
                ViewGroup contentLayout = (ViewGroup) activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                // Pads the content down by the bar height because setTransparentStatusBar let it
                // draw under the bar.
                contentLayout.setPadding(0, getStatusBarHeight(activity), 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Lollipop and later colour the bar directly; KitKat instead gets a coloured
                    // View of bar height added to the decor view.
                    activity.getWindow().setStatusBarColor(statusBarColor);
                } else {
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    View statusBarView = new View(activity);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                    statusBarView.setBackgroundColor(statusBarColor);
                    decorView.addView(statusBarView, lp);
                }
            }
        }
    }

    private void addStatusBarDrawableView(Activity activity, Drawable statusBarDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            // setBackground exists from Jelly Bean; the older call covers earlier levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                statusBarView.setBackground(statusBarDrawable);
            } else {
                statusBarView.setBackgroundDrawable(statusBarDrawable);
            }
            if (isDrawerMode()) {
                //DrawerLayout模式
                ViewGroup contentLayout = activity.findViewById(android.R.id.content);
                View drawerLayout = contentLayout.getChildAt(0);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(statusBarView, lp);
                DrawerLayout drawerLayout1 = (DrawerLayout) drawerLayout;
                View drawerContentView = activity.findViewById(drawerContentId);
                // Detaches the view from its actual parent; if that parent is not the
                // DrawerLayout, e.g. the wrapper the colour step just added, the wrapper itself is
                // removed so only the new one remains.
                ViewGroup oldParent = (ViewGroup) drawerContentView.getParent();
                oldParent.removeView(drawerContentView);
                if (oldParent != drawerLayout1) {
                    drawerLayout1.removeView(oldParent);
                }
                linearLayout.addView(drawerContentView, drawerContentView.getLayoutParams());
                drawerLayout1.addView(linearLayout, 0);
            } else {
                //正常模式
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                // The strip sits on the decor view above the content, and the content is padded by
                // the same height.
                decorView.addView(statusBarView, lp);
                ViewGroup contentLayout = (ViewGroup) activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                contentLayout.setPadding(0, getStatusBarHeight(activity), 0, 0);
            }
        }
    }

    /**
     * 设置状态栏为透明状态
     *
     * @param activity 目标Activity
     */
    private void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // LAYOUT_FULLSCREEN lets content start at the top of the screen and LAYOUT_STABLE
                // keeps insets fixed when system bars change; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // required for setStatusBarColor to take effect.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // KitKat has no status bar colour API, so the bar is made translucent instead.
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(localLayoutParams);
            }
        }
    }

    /**
     * 同时设置状态栏和导航栏透明化
     *
     * @param activity 目标Activity
     */
    public static void setTranslucentWindow(Activity activity) {
        // Levels 19 and 21 are KitKat and Lollipop; unlike apply(), this static method uses no
        // builder state and also makes the navigation bar transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                //这行代码是把app的主体内容显示到底部
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attributes);
                // LAYOUT_HIDE_NAVIGATION only lays content out behind the navigation bar; it does
                // not hide the bar.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                //这行代码是把app的主体内容显示到导航栏上面
                window.getDecorView().setSystemUiVisibility(flags);
                //再把状态栏透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                //这个属性可以设置导航栏的颜色，我们设置为透明，要不会无法线性导航栏透明，出现一片黑色区域，也会显示不出导航栏的图标
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // On KitKat both bars are made translucent through window flags.
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(localLayoutParams);
            }
        }
    }
}
