/*
 * Hosts two tabs in a ViewPager, recommended drugs and a drug-pickup order list, and gives both
 * fragments the same doctorId from the intent. The title depends on whether a doctorId was sent.
 * There is no presenter, and loadData does nothing at this level.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.adapter.personal.SimpleViewPagerAdapter;
import com.normeno.app.ykq.ui.fragment.doctor.DoctorRecommendDrugFragment;
import com.normeno.app.ykq.ui.fragment.doctor.TakeDrugHistoryFragment;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.ArrayList;
import java.util.List;

public class RecommendDrugListActivity extends BaseMVPCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_drug;
    }

    @BindView(R.id.tab_recommend)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.vp_recommend)
    ViewPager mViewPager;

    /**
     * The order must match the fragments added in setupViewPager, because titles are applied by
     * index.
     */
    private String[] tabTitles = {"推荐用药", "取药订单列表"};

    private String doctorId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // doctorId may be null or empty. It then picks the history title and is still passed
        // unchanged to both fragments.
        doctorId = getIntent().getStringExtra("doctorId");
        if (!TextUtils.isEmpty(doctorId)) {
            new DefaultTitleBar.DefaultBuilder(this).setTitle(getString(R.string.recommend_drug_title)).create();
        } else {
            new DefaultTitleBar.DefaultBuilder(this).setTitle(getString(R.string.recommend_drug_history)).create();
        }
        setupViewPager();
    }


    private void setupViewPager() {
        List fragments = new ArrayList<>();
        fragments.add(DoctorRecommendDrugFragment.newInstance(doctorId));
        fragments.add(TakeDrugHistoryFragment.newInstance(doctorId));
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), fragments);
        // An offscreen limit equal to the page count, 2, keeps both fragments alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        // The pager's adapter is set first so the tab layout can read its pages. The title array
        // length must equal the page count.
        mTabLayout.setViewPager(mViewPager, tabTitles);
        // Opens on the recommended-drugs tab.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void loadData() {

    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
