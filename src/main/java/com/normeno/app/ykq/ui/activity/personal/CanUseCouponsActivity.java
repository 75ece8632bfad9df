/*
 * Lists the group-buys a coupon can be used on, with one tab per area. start writes the coupon id
 * into the intent, initView reads it back, and loadData sends it with the user token to
 * GroupShoppingPresenter.loadClassify. The presenter answers through the
 * GroupClassifyContract.View methods below: showClassify builds a tab and a child fragment for
 * each area, and onRequestFinished shows the error state. The layout is
 * activity_my_discount_coupon, which must contain the three views found in initView.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.contract.personal.GroupClassifyContract;
import com.normeno.app.ykq.presenter.order.GroupShoppingPresenter;
import com.normeno.app.ykq.ui.adapter.personal.SimpleViewPagerAdapter;
import com.normeno.app.ykq.ui.fragment.personal.CanUseCouponsActChildFragment;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券可用商品: the group buys a coupon can be used on, a tab per area (couponAreaList), each a
 * CanUseCouponsActChildFragment. Opened from a usable coupon of the home pop-up.
 */
public class CanUseCouponsActivity extends BaseMVPCompatActivity<GroupShoppingPresenter> implements GroupClassifyContract.View {
    /**
     * start writes this key and initView reads it, so both must use the same constant.
     */
    private static final String COUPON_ID_EXTRA = "couponId";
    private StatusViewLayout statusViewLayout;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager vp;
    private String couponId;

    public static void start(Context context, String couponId) {
        Intent intent = new Intent(context, CanUseCouponsActivity.class);
        intent.putExtra(COUPON_ID_EXTRA, couponId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold statusViewLayout, slidingTabLayout and vp, or the lookups in
        // initView return null.
        return R.layout.activity_my_discount_coupon;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return GroupShoppingPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(context)
                .setTitle("可用商品")
                .create();
        statusViewLayout = findViewById(R.id.statusViewLayout);
        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        vp = findViewById(R.id.vp);
        // The id is read once here and then used both in the request and for every child fragment.
        couponId = getIntent().getStringExtra(COUPON_ID_EXTRA);
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("couponId", couponId);
        // The token comes from the stored UserInfoBean, the same source the other order screens
        // use.
        params.put("token", AppPreferences.getInstance().getUserInfo().getUserToken());
        mPresenter.loadClassify(params);
    }

    @Override
    public void showClassify(List<ClassifyBean> classifyBeans) {
        // With no areas, only the empty state shows, and the pager gets no adapter.
        if (classifyBeans == null || classifyBeans.isEmpty()) {
            statusViewLayout.showEmpty();
            return;
        }
        statusViewLayout.showContent();
        List<Fragment> fragmentList = new ArrayList<>();
        String[] titles = new String[classifyBeans.size()];
        // Fragments and titles share the index i, so tab i shows area i. With three areas, both
        // fragmentList and titles get three entries, at indices 0 to 2. Each child also receives
        // couponId along with its ClassifyBean.
        for (int i = 0; i < classifyBeans.size(); i++) {
            fragmentList.add(CanUseCouponsActChildFragment.newInstance(couponId, classifyBeans.get(i)));
            titles[i] = classifyBeans.get(i).getAreaName();
        }
        // A new adapter replaces any earlier one, so a later reply rebuilds every tab. The tab
        // layout is bound only after the pager has its adapter, with one title per page.
        vp.setAdapter(new SimpleViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        slidingTabLayout.setViewPager(vp, titles);
    }

    @Override
    public void onRequestFinished() {
        // Only the status layout changes here; the pager is left as it was.
        statusViewLayout.showError();
    }

    /**
     * Required by GroupClassifyContract.View. This screen uses only the area list, so this method
     * and onLoadFinished do nothing.
     */
    @Override
    public void showGroupShopping(GroupShoppingBean classifyGoodsBeans) {
    }

    @Override
    public void onLoadFinished() {
    }
}
