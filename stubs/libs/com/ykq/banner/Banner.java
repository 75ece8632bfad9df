// Stand-in for the private banner library's Banner (auto-playing ViewPager with an indicator), written for this app.
package com.ykq.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ykq.banner.holder.BannerViewHolder;
import com.ykq.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

/** Styles: 0 no indicator, 1 dots, 2 page number. Indicator position: 0 left, 1 center, 2 right. */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final float density;
    private final Runnable autoPlayTask = this::showNextPage;
    private List<?> pages = new ArrayList<>();
    private HolderCreator<?> creator;
    private int bannerStyle = 1;
    private int indicatorGravity = 1;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setIndicatorAlign(int indicatorAlign) {
        setIndicatorGravity(indicatorAlign);
    }

    public Banner setPages(List<?> pages, HolderCreator<?> creator) {
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.creator = creator;
        return this;
    }

    public Banner setImages(List<String> imageUrls, HolderCreator<?> creator) {
        return setPages(imageUrls, creator);
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Pages here wrap round only while auto-playing, so looping is auto-play. */
    public Banner setCanLoop(boolean canLoop) {
        return setAutoPlay(canLoop);
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public void start() {
        removeCallbacks(autoPlayTask);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BannerViewHolder<Object> holder = (BannerViewHolder<Object>) creator.create();
                View page = holder.createView(container.getContext());
                container.addView(page, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                holder.onBind(container.getContext(), position, pages.get(position));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (indicatorGravity == 0 ? Gravity.START : indicatorGravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        int margin = (int) (8 * density);
        ((LayoutParams) indicator.getLayoutParams()).setMargins(margin, margin, margin, margin);
        indicator.removeAllViews();
        if (bannerStyle == 2) {
            TextView number = new TextView(getContext());
            number.setTextColor(Color.WHITE);
            number.setBackgroundColor(0x66000000);
            number.setPadding(margin, margin / 4, margin, margin / 4);
            indicator.addView(number);
        } else if (bannerStyle == 1 && pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin * 3 / 4, margin * 3 / 4);
                params.setMargins(margin / 4, 0, margin / 4, 0);
                indicator.addView(dot, params);
            }
        }
        indicator.requestLayout();
        updateIndicator(0);
        scheduleNextPage();
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View child = indicator.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText((position + 1) + "/" + pages.size());
            } else {
                ((GradientDrawable) child.getBackground()).setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            }
        }
    }

    private void scheduleNextPage() {
        removeCallbacks(autoPlayTask);
        if (autoPlay && pages.size() > 1) postDelayed(autoPlayTask, delayTime);
    }

    private void showNextPage() {
        if (pages.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
        scheduleNextPage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(autoPlayTask);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) scheduleNextPage();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (creator != null) scheduleNextPage();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
