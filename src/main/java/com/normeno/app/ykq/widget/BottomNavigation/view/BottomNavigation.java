/*
 * Configure it through the chained setters, then call build() last. build() clears earlier views
 * and adds a weighted FrameLayout for fragments, a divider and a row of equal-width tabs. It then
 * adds any fragment not yet attached and selects tab 0. selectTab and tab clicks both go through
 * switchTab, which recolours every tab and shows the fragment at that position while hiding the
 * others, in one transaction. titles, normalIcons and selectIcons must have the same length: one
 * tab is made per title, and icons and fragments are matched to tabs by index.
 */
package com.normeno.app.ykq.widget.BottomNavigation.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeno.app.ykq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host of the main screen: the tab fragments above, a row of tabs (icon over title) below. It adds the
 * fragments to its own container and switches them with show/hide. navigationHeight is in px of a 2x design.
 */
public class BottomNavigation extends LinearLayout {

    public interface OnTabClickListener {
        /** Returns true when the click is handled and the tab must not switch. */
        boolean onTabClick(View view, int position);
    }

    /**
     * Empty by default, so build() with no titles makes no tabs.
     */
    private String[] titles = new String[0];
    private int[] normalIcons;
    private int[] selectIcons;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * 100 design px becomes 50 dp of row height. lineHeight is in real px.
     */
    private int navigationHeight = 100;
    private int lineHeight = 1;
    private OnTabClickListener onTabClickListener;
    /**
     * Tab views in position order. switchTab casts each one back to LinearLayout and reads child 0
     * as the icon and child 1 as the title.
     */
    private final List<View> tabs = new ArrayList<>();

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BottomNavigation titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public BottomNavigation normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public BottomNavigation selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public BottomNavigation fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public BottomNavigation fragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    /** Only the icon-over-title mode exists. */
    public BottomNavigation mode(int mode) {
        return this;
    }

    public BottomNavigation navigationHeight(int height) {
        navigationHeight = height;
        return this;
    }

    public BottomNavigation onTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    public BottomNavigation lineHeight(int height) {
        lineHeight = height;
        return this;
    }

    /** Tabs switch without a pager, so there is no scroll to smooth. */
    public BottomNavigation smoothScroll(boolean smooth) {
        return this;
    }

    public void build() {
        // Clearing first makes a repeated build() replace the layout instead of stacking a second
        // one.
        removeAllViews();
        tabs.clear();
        FrameLayout content = new FrameLayout(getContext());
        content.setId(R.id.bottom_navigation_content);
        // Height 0 with weight 1 gives the content all the space the line and the tab row leave.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(getContext());
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lib_divider));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        float density = getResources().getDisplayMetrics().density;
        // Example: navigationHeight 100 at density 3 gives 100 * 3 / 2 = 150 px, which is 50 dp.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (navigationHeight * density / 2)));
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            // position is a final copy of i for the lambda. The listener runs first; the tab
            // switches only when there is no listener or it returns false.
            tab.setOnClickListener(v -> {
                if (onTabClickListener == null || !onTabClickListener.onTabClick(v, position)) {
                    selectTab(position);
                }
            });
            row.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Fragments already added are not added twice. New ones are tagged with their class
            // name.
            if (!fragment.isAdded()) {
                transaction.add(R.id.bottom_navigation_content, fragment, fragment.getClass().getName());
            }
        }
        // One transaction adds the fragments and shows tab 0, so both are committed together.
        switchTab(0, transaction);
    }

    public void selectTab(int position) {
        // Positions outside the tabs are ignored. Before build(), tabs is empty, so every call is
        // ignored.
        if (position >= 0 && position < tabs.size()) {
            switchTab(position, fragmentManager.beginTransaction());
        }
    }

    private void switchTab(int position, FragmentTransaction transaction) {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = (LinearLayout) tabs.get(i);
            boolean selected = i == position;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? selectIcons[i] : normalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.colorPrimary : R.color.text_color_999999));
        }
        // A fragment whose index has no tab is always hidden.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // commitAllowingStateLoss lets a switch go through even after the activity saved its
        // state; if that state is later restored, the switch can be lost.
        transaction.commitAllowingStateLoss();
    }
}
