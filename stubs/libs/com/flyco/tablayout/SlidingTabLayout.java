// Stand-in for FlycoTabLayout 2.1.2 SlidingTabLayout (scrollable tab strip bound to a ViewPager), written for this app.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Colours, text size, padding and indicator shape are fixed and the XML attributes go unread;
     * the library takes them from those attributes.
     */
    private static final int SELECTED_COLOR = 0xFF00B9AD;
    private static final int NORMAL_COLOR = 0xFF666666;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The indicator moves only on page selection; the library also slides it while pages
            // are dragged.
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // Nothing is checked: null titles fall back to page titles and a missing adapter gives no
        // tabs, where the library throws for a missing pager, adapter or titles, or a titles count
        // unlike the page count.
        this.titles = titles;
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        setViewPager(vp, titles);
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        int padding = (int) (10 * density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles != null ? titles[i] : adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        viewPager.setCurrentItem(currentTab, smoothScroll);
    }

    private void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.getPaint().setFakeBoldText(i == position);
        }
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) post(() -> smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected == null) return;
        float inset = selected.getWidth() / 4f;
        canvas.drawRect(selected.getLeft() + inset, getHeight() - 2 * density,
                selected.getRight() - inset, getHeight(), indicatorPaint);
    }
}
