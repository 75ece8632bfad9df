/*
 * Shows coupons on three swipeable tabs, one child fragment each for the statuses NOTUSED,
 * ALREADYUSED and EXPIRED. Each tab title carries a count. The counts start at zero and change
 * only through updateTabTitles, which rebuilds the tab titles when any count differs.
 * showDiscountCoupons toggles only the empty and content states.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.personal.MyDiscountCouponContract;
import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.app.ykq.presenter.order.CouponPresenter;
import com.normeno.app.ykq.ui.adapter.personal.SimpleViewPagerAdapter;
import com.normeno.app.ykq.ui.fragment.personal.MyDiscountCouponChildFragment;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyDiscountCouponActivity extends BaseMVPCompatActivity<CouponPresenter> implements MyDiscountCouponContract.View {
    @BindView(R.id.statusViewLayout)
    StatusViewLayout statusViewLayout;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * The counts shown in the tab titles; updateTabTitles keeps them in step with the labels.
     */
    int unusedCount = 0;
    int usedCount = 0;
    int expiredCount = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_discount_coupon;
    }

    @Override
    protected void loadData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return CouponPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置titleBar
        new DefaultTitleBar.DefaultBuilder(context)
                .setTitle("我的优惠券")
                .create();

        List<Fragment> fragmentList = new ArrayList<>();

        // The fragment order must match the title order used both in initView and in
        // updateTabTitles.
        fragmentList.add(MyDiscountCouponChildFragment.newInstance("NOTUSED"));
        fragmentList.add(MyDiscountCouponChildFragment.newInstance("ALREADYUSED"));
        fragmentList.add(MyDiscountCouponChildFragment.newInstance("EXPIRED"));
        SimpleViewPagerAdapter simpleViewPagerAdapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(simpleViewPagerAdapter);
        // With only three pages, a limit of 3 keeps every page's fragment alive once it is
        // created.
        vp.setOffscreenPageLimit(3);


        // The first titles read "未使用(0)", "已使用(0)" and "已过期(0)" because every count starts at
        // zero.
        slidingTabLayout.setViewPager(vp, new String[]{"未使用(" + unusedCount + ")", "已使用(" + usedCount + ")", "已过期(" + expiredCount + ")"});
    }


    @Override
    public void showDiscountCoupons(MyDiscountCouponRequestBean bean) {
        // Empty when there is no bean or its count is null; otherwise the content is shown.
        if (bean == null || bean.getCount() == null) {
            statusViewLayout.showEmpty();
        } else {
            statusViewLayout.showContent();
        }
    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void showLoading() {
        statusViewLayout.showError();
    }

    public void updateTabTitles(int unusedCount, int usedCount, int expiredCount) {
        // Skips rebinding when nothing changed. For example, two calls with (2, 1, 0) rebuild the
        // tabs only once.
        if (this.unusedCount == unusedCount && this.usedCount == usedCount && this.expiredCount == expiredCount) {
            return;
        }
        this.unusedCount = unusedCount;
        this.usedCount = usedCount;
        this.expiredCount = expiredCount;
        // Rebinding with a fresh title array is how the labels are replaced.
        slidingTabLayout.setViewPager(vp, new String[]{"未使用(" + unusedCount + ")", "已使用(" + usedCount + ")", "已过期(" + expiredCount + ")"});
    }
}
