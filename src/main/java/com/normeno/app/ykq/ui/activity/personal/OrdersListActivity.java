/*
 * Shows the user's orders in four swipeable tabs. Each tab is an AllOrdersFragment built with its
 * own filter string, and the tab opened first comes from an intent extra. readIntentExtras stores
 * that index. initView then builds the title bar and the pager, and the pager selects the stored
 * index only after the adapter and tab strip are attached.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.personal.PersonalBaseContract;
import com.normeno.app.ykq.presenter.order.SettingsPresenter;
import com.normeno.app.ykq.ui.adapter.personal.SimpleViewPagerAdapter;
import com.normeno.app.ykq.ui.fragment.personal.orders.AllOrdersFragment;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe : 订单列表页
 */
public class OrdersListActivity extends BaseMVPCompatActivity<SettingsPresenter> implements PersonalBaseContract.View {

    /**
     * Filled by OrdersListActivity_ViewBinding, so these fields are null until that binding runs.
     */
    @BindView(R.id.tl_switch)
    SlidingTabLayout tlSwitch;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;

    /**
     * Index of the tab to open first, and 0 when the extra is absent.
     */
    private int initialTab;
    /**
     * Order must match the fragment order in setupViewPager, because titles are paired with pages
     * by position.
     */
    private String[] tabTitles = {"全部", "待收货", "待取药", "已完成"};

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // With no intent, initialTab stays at its default 0, which opens the first tab.
        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra("key_personal_to_order_list", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    /**
     * No listeners to set up; the tab strip and pager handle their own touch input.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.order_list_title))
                .create();
        setupViewPager();
    }

    /**
     * Builds four pages, passing each filter string to newInstance as given, including the
     * comma-separated pair on the second page.
     */
    private void setupViewPager() {
        List fragmentList = new ArrayList<>();
        fragmentList.add(AllOrdersFragment.newInstance("0"));
        fragmentList.add(AllOrdersFragment.newInstance("10,11"));
        fragmentList.add(AllOrdersFragment.newInstance("2"));
        fragmentList.add(AllOrdersFragment.newInstance("3"));

        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not destroy and recreate their pages.
        vpFragment.setOffscreenPageLimit(fragmentList.size());
        vpFragment.setAdapter(adapter);
        // FlycoTabLayout requires the title count to equal the adapter's page count, so adding a
        // fragment means adding a title too.
        tlSwitch.setViewPager(vpFragment, tabTitles);
        // Done last so the tab indicator follows the change; ViewPager clamps an out-of-range
        // index, so an extra of 7 opens index 3.
        vpFragment.setCurrentItem(initialTab);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return SettingsPresenter.create();
    }
}
