/*
 * Hosts three tabbed group-buying pages and gives each of them a location and a drugstore id. The
 * location comes from the Baidu locator, started in initUI and again after login. When locating
 * fails it comes from a saved drugstore, and an RxBus drugstore-selection event also supplies one.
 * dispatchLocation forwards each location to every child page. showDrugStoreInfo fills the
 * drugstore header and marquee, and a click on the header opens drugstore selection. onDestroy
 * releases the bus registration and the locator.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.common.MarqueeBean;
import com.normeno.app.ykq.contract.group.BaseGroupContract;
import com.normeno.app.ykq.misc.SelectDrugstoreEvent;
import com.normeno.app.ykq.presenter.group.GroupInfoPresenter;
import com.normeno.app.ykq.ui.activity.address.SelectDrugstoreActivity;
import com.normeno.app.ykq.ui.fragment.online.OnLineFragment;
import com.normeno.app.ykq.ui.fragment.wantgroup.WantGroupFragment;
import com.normeno.app.ykq.utils.AnalyticsUtils;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.BaiduLocationUtil;
import com.normeno.app.ykq.widget.marquee.MarqueeView;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：拼团页面对应的fragment
 */

public class GroupHomeFragment extends BaseMVPCompatFragment<GroupInfoPresenter> implements BaseGroupContract.View {


    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    //药店信息

    @BindView(R.id.mDrugShopName)
    TextView mDrugShopName;

    /**
     * Set only when showDrugStoreInfo receives a non-null drugstore; until then the header click
     * does nothing.
     */
    DrugStoreInfoBean drugStoreInfo;
    @BindView(R.id.mDrugShopLayout)
    View mDrugShopLayout;

    @BindView(R.id.mMarqueeView)
    MarqueeView mMarqueeView;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    //子fragment

    private GroupShoppingFragment shoppingFragment;

    /**
     * The child pages are created in initUI and are null before it, which is why every use checks
     * them.
     */
    private OnLineFragment onLineFragment;
    private WantGroupFragment wantGroupFragment;

    /**
     * Created by the first requestLocation call and reused by later calls.
     */
    private BaiduLocationUtil locationHelper;

    /**
     * The order must match the pages added in initUI and the cases in onPageSelected.
     */
    private String[] tabTitles = {
            "正在拼团",
            "即将上线",
            "我想拼"
    };

    public static GroupHomeFragment newInstance() {
        Bundle args = new Bundle();
        GroupHomeFragment fragment = new GroupHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return GroupInfoPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_group;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        shoppingFragment = new GroupShoppingFragment();
        onLineFragment = new OnLineFragment();
        wantGroupFragment = new WantGroupFragment();
        fragments.add(shoppingFragment);
        fragments.add(onLineFragment);
        fragments.add(wantGroupFragment);


        // A limit of 3 covers all three pages, since the farthest is two away, so no page is torn
        // down when switching tabs.
        vp.setOffscreenPageLimit(3);
        slidingTabLayout.setViewPager(vp, tabTitles, getActivity(), fragments);
        requestLocation();
        // The @RxSubscribe methods below receive events only between this call and the unregister
        // in onDestroy.
        RxBus.getDefault().register(this);
        //拦截触摸事件
        coordinator.setOnTouchListener((v, event) -> consumeTouch(v, event));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Each page position reports its own analytics event; any position above 2 reports
                // nothing.
                switch (pos) {
                    case 0: {
                        AnalyticsUtils.trackEvent(mContext, "0014");
                    }
                    break;
                    case 1: {
                        AnalyticsUtils.trackEvent(mContext, "0015");
                    }
                    break;
                    case 2: {
                        AnalyticsUtils.trackEvent(mContext, "0016");
                    }
                    break;
                    default:
                        break;
                }
                // Expands the app bar, with animation, on every page change, so the header shows
                // even if the previous page had collapsed it.
                appBarLayout.setExpanded(true, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        });

    }

    /**
     * Returning true makes the coordinator's touch listener consume every event that reaches the
     * coordinator itself, so its own onTouchEvent never handles them.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        //禁止滑动
        return true;
    }

    /**
     * 把位置和药店分发给各子页面
     */

    private void dispatchLocation(double lat, double lng, int drugstoreId, String drugstoreName) {
        if (shoppingFragment != null) {
            shoppingFragment.onLocationChanged(lat, lng, drugstoreId);
        }
        if (onLineFragment != null) {
            onLineFragment.onLocationChanged(lat, lng, drugstoreId);
        }

        if (wantGroupFragment != null) {
            wantGroupFragment.onLocationChanged(lat, lng, drugstoreId);
        }
    }


    /**
     * Applies a drugstore received over RxBus, using its coordinates and id in place of the device
     * location.
     */
    @RxSubscribe
    public void onGetDrugstore(SelectDrugstoreEvent event) {
        DrugStoreInfoBean drugstore = event.getDrugstore();
        dispatchLocation(drugstore.getLatitude(), drugstore.getLongitude(), drugstore.getDrugstore_id(), drugstore.getDrugstore_name());
    }

    /**
     * Locates again after login, because currentDrugstoreId then yields -1 instead of the saved
     * drugstore's id.
     */
    @RxSubscribe(code = 10003)
    public void onLoginSuccess() {
        requestLocation();
    }

    @RxSubscribe(code = 10004)
    public void scrollToOnePage() {
        // vp is null when the views are not bound, and the event is then ignored.
        if (vp != null)
            vp.setCurrentItem(0);
    }


    public void requestLocation() {

        // Only one locator is kept; repeated calls start it again with the same listener.
        if (locationHelper == null)
            locationHelper = new BaiduLocationUtil(new BaiduLocationUtil.MListener() {
                @Override
                public void onGetLocation(BDLocation location) {
                    // Sends the device coordinates with the id from currentDrugstoreId, for
                    // example -1 for a logged-in user.
                    dispatchLocation(location.getLatitude(), location.getLongitude(), currentDrugstoreId());
                }

                private void dispatchLocation(final double latitude, final double longitude, int drugstoreId) {
                    GroupHomeFragment.this.dispatchLocation(latitude, longitude, drugstoreId, null);
                }


                @Override
                public void onGetLocationFail() {
                    // When locating fails, the saved drugstore's coordinates are used instead;
                    // with nothing saved, the child pages are told that locating failed.
                    DrugStoreInfoBean drugStoreInfo = AppPreferences.getInstance().getDrugStoreInfo();
                    if (drugStoreInfo == null) {
                        refreshChildren();
                        return;
                    }
                    dispatchLocation(drugStoreInfo.getLatitude(), drugStoreInfo.getLongitude(), currentDrugstoreId());
                }

                private int currentDrugstoreId() {
                    //未登录且有选中药店
                    boolean isLogin = AppPreferences.getInstance().isLoggedIn();
                    DrugStoreInfoBean drugStoreInfo = AppPreferences.getInstance().getDrugStoreInfo();
                    // Only a logged-out user with a saved drugstore gets that drugstore's id, for
                    // example 12; a logged-in user, or one with nothing saved, gets -1.
                    if (!isLogin && drugStoreInfo != null) {
                        return drugStoreInfo.getDrugstore_id();
                    }
                    return -1;
                }
            });
        locationHelper.start();
    }


    /**
     * Puts each child into its no-location state: the shopping and want-group pages get
     * onLocateFailed, and the online page shows its empty view.
     */
    private void refreshChildren() {
        if (shoppingFragment != null) {
            shoppingFragment.onLocateFailed();
        }
        if (onLineFragment != null) {
            onLineFragment.showEmpty();
        }

        if (wantGroupFragment != null) {
            wantGroupFragment.onLocateFailed();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering and stopping the locator keep later bus events and location results from
        // reaching the children of a destroyed fragment.
        RxBus.getDefault().unregister(this);
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }

    @OnClick(R.id.mDrugShopLayout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mDrugShopLayout:
                // Clicks do nothing until a drugstore has been stored; after that, its id is
                // passed to SelectDrugstoreActivity.
                if (drugStoreInfo != null) {
                    AnalyticsUtils.trackEvent(mContext, "0001");
                    SelectDrugstoreActivity.Companion.start(mContext, true, drugStoreInfo != null ? drugStoreInfo.getDrugstore_id() : 0, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跑马灯是否已经显示
     */
    private boolean marqueeShown = false;

    /**
     * A null or empty list leaves both the marquee and marqueeShown unchanged.
     */
    private void showMarquee(List<MarqueeBean> marqueeBeans) {
        if (marqueeBeans == null || marqueeBeans.size() == 0) {
            return;
        }
        mMarqueeView.updateNotices(marqueeBeans);
        marqueeShown = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flipping resumes only if notices were shown at least once and the marquee is currently
        // stopped.
        if (marqueeShown && !mMarqueeView.isFlipping()) {
            mMarqueeView.resumeFlipping();
        }
    }

    /**
     * A null drugstore shows the no-service text but keeps any drugstore stored earlier, so the
     * header click still opens selection for it; the header becomes visible in both cases.
     */
    public void showDrugStoreInfo(DrugStoreInfoBean drugStoreInfo, List<MarqueeBean> marqueeBeans) {
        if (drugStoreInfo != null) {
            this.drugStoreInfo = drugStoreInfo;
            mDrugShopName.setText(drugStoreInfo.getDrugstore_name());
        } else {
            mDrugShopName.setText("暂无服务");
        }
        mDrugShopLayout.setVisibility(View.VISIBLE);
        showMarquee(marqueeBeans);
    }


}
