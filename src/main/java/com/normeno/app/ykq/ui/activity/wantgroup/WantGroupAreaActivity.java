/*
 * Shows a group-buy area as two swipeable tabs: the full product list and the user's own
 * applications, both built for the areaId from the intent. The tab strip is tied to the pager so
 * that swiping and tapping stay in step. A tip line below changes its text with the selected page.
 * The title uses the area name unless that name is all digits.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.EmptyContract;
import com.normeno.app.ykq.presenter.wantgroup.GroupBuyPresenter;
import com.normeno.app.ykq.ui.adapter.personal.SimpleViewPagerAdapter;
import com.normeno.app.ykq.ui.fragment.wantgroup.OwnerApplyGroupFrgment;
import com.normeno.app.ykq.ui.fragment.wantgroup.WantGroupProductListFrgment;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.ArrayList;
import java.util.List;

public class WantGroupAreaActivity extends BaseMVPCompatActivity<GroupBuyPresenter> implements
        EmptyContract.View {
    /**
     * Titles are matched to pages by position, so their order must follow the order in which
     * initPages adds the fragments.
     */
    private String[] tabTitles = {"全部药品","我申请的"};
    @BindView(R.id.tab_want_group_area)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_want_group_area_content)
    ViewPager mViewPager;
    @BindView(R.id.tv_want_group_area_tips)
    TextView mTips;
    /**
     * Read from the "areaId" extra and handed to both tab fragments.
     */
    private String areaId;
    private String areaName;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return GroupBuyPresenter.newInstance();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        areaId = getIntent().getStringExtra("areaId");
        areaName = getIntent().getStringExtra("areaName");

        if (TextUtils.isEmpty(areaId)) {
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_want_group_area;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // TextUtils.isDigitsOnly returns true for an empty string, so both an empty name and a
        // name such as "123" fall back to the default title.
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(TextUtils.isDigitsOnly(areaName)?getString(R.string.want_to_group_area_title):areaName)
                .create();
        initPages();
    }

    private void initPages() {
        List<Fragment> pageList = new ArrayList<>();
        Fragment wantGroupProductListFrgment = WantGroupProductListFrgment.newInstance(areaId);
        pageList.add(wantGroupProductListFrgment);
        Fragment wantGroupApplyGroupFrgment = OwnerApplyGroupFrgment.newInstance(areaId);
        pageList.add(wantGroupApplyGroupFrgment);

        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager(), pageList);
        // A limit equal to the page count keeps every tab's fragment retained instead of rebuilt
        // on swipe.
        mViewPager.setOffscreenPageLimit(pageList.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(0);
        // The tip changes only when a page is selected. Page 0 gets the first prompt and any other
        // page gets the second. Because setCurrentItem(0) runs before this listener is added, it
        // does not set the tip.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTips != null) {
                    if (position == 0) {
                        mTips.setText(AppContextHolder.getContext().getString(R.string.want_to_group_area_prompt));
                    } else {
                        mTips.setText(AppContextHolder.getContext().getString(R.string.want_to_group_area_prompt1));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Switches back to the product list tab. The null check skips the call when the views are not
     * bound.
     */
    public void selectFirstTab(){
        if (mViewPager!=null){
            mViewPager.setCurrentItem(0);
        }
    }
}
