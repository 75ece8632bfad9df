/*
 * Drives the home tab through HomePresenter: each load goes out through the presenter and returns
 * through a show… callback, which fills a shared list and notifies an adapter built once in
 * initView(). onLazyLoad() runs the full load, refresh repeats it, and load-more pages the article
 * list. locate() settles coordinates in LocationHelper; showCity() then saves the address and
 * loads drugstores and doctor departments for them, and choosing a department loads its doctors.
 * Bus events for picked locations, cities and logins reload the affected parts, and
 * onDestroyView() undoes the bus registration and stops location.
 */
package com.normeno.app.ykq.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.b.HomeContract;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreBean;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreListBean;
import com.normeno.app.ykq.bean.NearDoctorTypeBean;
import com.normeno.app.ykq.bean.NewsListBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.home.CouponListBean;
import com.normeno.app.ykq.bean.home.HomeAlertAdvertBean;
import com.normeno.app.ykq.bean.home.HomeBannerBean;
import com.normeno.app.ykq.bean.home.HomeContentTypeBean;
import com.normeno.app.ykq.bean.home.HomeNavigationBean;
import com.normeno.app.ykq.bean.home.HomeNavigationTwoBean;
import com.normeno.app.ykq.bean.home.HomeOrderBean;
import com.normeno.app.ykq.bean.home.HomeWaitOrderBean;
import com.normeno.app.ykq.bean.home.UserOrderListBean;
import com.normeno.app.ykq.bean.location.AddressBean;
import com.normeno.app.ykq.bean.location.LocationBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.http.ParamsBuilder;
import com.normeno.app.ykq.misc.SelectCityEvent;
import com.normeno.app.ykq.presenter.HomePresenter;
import com.normeno.app.ykq.ui.activity.MedicineAreaActivity;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.ui.activity.address.SelectCityActivity;
import com.normeno.app.ykq.ui.activity.address.SelectLocationActivity;
import com.normeno.app.ykq.ui.activity.doctor.NearDoctorActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendSelectDrugActivity;
import com.normeno.app.ykq.ui.activity.drugstore.NearDrugStoreActivity;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.activity.group.GroupHomeActivity;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.OrdersListActivity;
import com.normeno.app.ykq.ui.activity.personal.CanUseCouponsActivity;
import com.normeno.app.ykq.ui.activity.search.SearchMedicinalActivity;
import com.normeno.app.ykq.ui.adapter.drugstore.NearDrugStoreAdapter;
import com.normeno.app.ykq.ui.adapter.home.HomeNavigationAdapter;
import com.normeno.app.ykq.ui.adapter.home.HomeWaitTaskAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.BaiduLocationUtil;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.widget.BannerImageHolder;
import com.normeno.app.ykq.widget.CustomTabLayout;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.app.ykq.widget.dialog.HomeAlertDialog;
import com.normeno.app.ykq.widget.dialog.ServiceAgreementDialog;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.roundview.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ykq.banner.Banner;
import com.ykq.banner.holder.BannerHolder;
import com.ykq.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: located city and address, banners, capsule advert, navigation areas, the user's waiting tasks, two
 * nearby drugstores, nearby doctors by department and health articles by content type, plus the pop-up advert.
 */
public class HomeFragment extends BaseMVPCompatFragment<HomePresenter> implements HomeContract.View, HomeWaitTaskAdapter.TabActionListener {

    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAppBarLayout;
    Banner mBanner;
    RecyclerView mRecyclerView;
    LinearLayout mTaskEmpty;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout mHomeNewsTitleParent;
    TextView tv_address;
    LinearLayout ll_home_classify;
    RecyclerView mClassifyRecyclerView;
    ProgressBar mProgressBarClassify;
    LinearLayout ll_home_order;
    RecyclerView mOrderRecyclerView;
    ProgressBar mProgressBarOrder;
    RecyclerView mDrugstoreRecyclerView;
    TextView mMoreDrugstore;
    RoundLinearLayout mRlDrugstoreNodata;
    RelativeLayout mRlDoctorType;
    RecyclerView mDoctorRecyclerView;
    LinearLayout mLlHomeDoctor;
    RoundLinearLayout mRlDoctorNodata;
    RoundLinearLayout mRlMoreDoctor;
    LinearLayout mHomeDoctoOut;
    LinearLayout llContentHeader;
    ImageView iv_ad;

    /**
     * The backing lists are handed to their adapters by reference, so the show… callbacks change
     * them in place and then notify; assigning a new list would detach it from its adapter.
     */
    private final List<UserOrderListBean> orderItems = new ArrayList<>();
    private final List<UserOrderListBean> doctorItems = new ArrayList<>();
    /**
     * Whenever content types exist, index 0 holds the type-5 title row and articles follow from
     * index 1, which showNews() relies on when it clears from 1.
     */
    private final List<UserOrderListBean> newsItems = new ArrayList<>();
    private final List<DrugStoreBean> drugStores = new ArrayList<>();
    private HomeNavigationAdapter navigationAdapter;
    private HomeWaitTaskAdapter orderAdapter;
    private HomeWaitTaskAdapter doctorAdapter;
    private HomeWaitTaskAdapter newsAdapter;
    private NearDrugStoreAdapter drugStoreAdapter;
    /**
     * A copy of the article-type strip, shown above the list once the in-list strip scrolls away.
     * It is null while there are no content types, which also keeps the pinned header hidden.
     */
    private CustomTabLayout pinnedTabs;
    private List<HomeContentTypeBean> contentTypes = new ArrayList<>();
    /**
     * Banner click handlers read this at click time, so they use the latest list passed to
     * showBanners().
     */
    private List<HomeBannerBean> banners = new ArrayList<>();
    /**
     * Index into contentTypes of the selected article type, and the next page to request for it;
     * onTabSelected() resets the page to 1 and showNews() advances it after each reply.
     */
    private int newsTab;
    private int newsPage = 1;
    /**
     * Department of the doctors last requested, 0 meaning all; the more-doctors button passes it
     * on.
     */
    private int deptId;
    /**
     * Created on first use and then reused, so repeated refreshes restart one client;
     * onDestroyView() stops it.
     */
    private BaiduLocationUtil locationUtil;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public BasePresenter createPresenter() {
        return HomePresenter.create();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        initRefreshLayout(mRefreshLayout);
        // Refresh reloads every section, while load-more only appends the next article page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadAll());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNews());
        navigationAdapter = new HomeNavigationAdapter();
        mClassifyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mClassifyRecyclerView.setAdapter(navigationAdapter);
        // Each adapter row holds two navigation entries, and the id of the clicked child view
        // picks the first or the second.
        navigationAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            HomeNavigationTwoBean pair = navigationAdapter.getItem(position);
            openNavigation(v.getId() == R.id.linearLayout1 ? pair.getBean1() : pair.getBean2());
        });
        // The three task-style lists share one adapter class and one child-click handler, and
        // differ only in their backing list.
        orderAdapter = taskList(mOrderRecyclerView, orderItems);
        doctorAdapter = taskList(mDoctorRecyclerView, doctorItems);
        newsAdapter = taskList(mRecyclerView, newsItems);
        // Only the article list reports tab selections and strip scrolling back here, through the
        // TabActionListener methods.
        newsAdapter.setListener(this);
        newsAdapter.setOnItemClickListener((adapter, v, position) -> {
            UserOrderListBean item = newsItems.get(position);
            // Only article rows (type 6) open on tap; the title row ignores taps. The page URL
            // goes along with the whole item.
            if (item.getItemType() == 6) {
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", item.getContentH5Url())
                        .putExtra("title", "").putExtra("bean", item));
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is the title row that holds the in-list strip; once it leaves the
                // top, the pinned copy shows, if one exists. The cast relies on the
                // LinearLayoutManager set in taskList().
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                mHomeNewsTitleParent.setVisibility(first > 0 && pinnedTabs != null ? View.VISIBLE : View.GONE);
            }
        });
        drugStoreAdapter = new NearDrugStoreAdapter(drugStores);
        mDrugstoreRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDrugstoreRecyclerView.setNestedScrollingEnabled(false);
        mDrugstoreRecyclerView.setAdapter(drugStoreAdapter);
        // A row tap opens the store's drug search with its id as text, and a child click opens a
        // map route to the store; the map call takes longitude before latitude.
        drugStoreAdapter.setOnItemClickListener((adapter, v, position) -> startActivity(new Intent(mContext, FindDrugActivity.class)
                .putExtra("drug_store_id", String.valueOf(drugStores.get(position).getId()))));
        drugStoreAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            DrugStoreBean store = drugStores.get(position);
            CommonUtils.navigateToMap(getActivity(), store.getLongitude(), store.getLatitude(), store.getDrugstore_name());
        });
        RxBus.getDefault().register(this);
        // On first launch the service agreement must be answered: accepting clears the
        // first-launch flag, declining closes the host activity, and the dialog returns on the
        // next launch.
        if (AppPreferences.getInstance().isFirstLaunch()) {
            new ServiceAgreementDialog().showServiceAgreement(mContext, "", new ValueCallback<Boolean>() {
                @Override
                public void accept(Boolean agreed) {
                    if (agreed) {
                        AppPreferences.getInstance().saveFirstLaunch(false);
                    } else {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Builds a HomeWaitTaskAdapter over the given backing list, attaches it with a vertical
     * layout, and routes its child clicks to onTaskChildClick().
     */
    private HomeWaitTaskAdapter taskList(RecyclerView list, List<UserOrderListBean> items) {
        HomeWaitTaskAdapter adapter = new HomeWaitTaskAdapter(items);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // Every list except the article list has nested scrolling turned off, so only the article
        // list drives the collapsing app bar.
        if (list != mRecyclerView) {
            list.setNestedScrollingEnabled(false);
        }
        adapter.setOnItemChildClickListener(this::onTaskChildClick);
        return adapter;
    }

    @Override
    public void onLazyLoad() {
        // The pop-up advert is requested only here and after login, not on pull-to-refresh.
        loadAll();
        loadAlertAdvert();
    }

    private void loadAll() {
        // locate() answers asynchronously, so drugstores and doctors wait for showCity(), while
        // the other sections are requested right away.
        locate();
        presenter.loadBanners();
        presenter.loadAd();
        presenter.loadNavigation();
        presenter.loadContentTypes();
        loadOrders();
    }

    private void loadOrders() {
        // Guests get a hidden order section and no request; onLoggedIn() calls this again after
        // login.
        boolean loggedIn = AppPreferences.getInstance().isLoggedIn();
        ll_home_order.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            presenter.loadOrders();
        }
    }

    private void loadAlertAdvert() {
        // Guests never send the pop-up advert request.
        if (AppPreferences.getInstance().isLoggedIn()) {
            presenter.loadAlertAdvert();
        }
    }

    /**
     * A stored fix (from the splash screen or an address the user picked) is used as it is; only without one is
     * the device located.
     */
    private void locate() {
        LocationHelper helper = LocationHelper.getInstance();
        // Both stored coordinate strings must be non-empty to skip the device fix.
        if (!TextUtils.isEmpty(helper.getLatitude()) && !TextUtils.isEmpty(helper.getLongitude())) {
            presenter.queryCity(helper.getLatitude(), helper.getLongitude());
            return;
        }
        if (locationUtil == null) {
            locationUtil = new BaiduLocationUtil(new BaiduLocationUtil.MListener() {
                @Override
                public void onGetLocation(BDLocation location) {
                    // The fix is stored before the city query, so showCity() and loadDoctors()
                    // read the same coordinates from LocationHelper.
                    LocationHelper.getInstance().setLatitude("" + location.getLatitude());
                    LocationHelper.getInstance().setLongitude("" + location.getLongitude());
                    presenter.queryCity("" + location.getLatitude(), "" + location.getLongitude());
                }

                @Override
                public void onGetLocationFail() {
                    onLocationRequestFailed();
                }
            });
        }
        // After one successful fix the coordinates are stored, so later refreshes take the early
        // return, and this start is reached only while none are stored.
        locationUtil.start();
    }

    @Override
    public void showCity(QueryCityBean cityBean) {
        LocationHelper helper = LocationHelper.getInstance();
        // An address already stored, such as a picked one, wins over the one in this reply;
        // onSelectCity() clears it so that the new city's address takes its place.
        if (TextUtils.isEmpty(helper.getAddress())) {
            helper.setAddress(cityBean.getAddress());
        }
        String lat = helper.getLatitude();
        String lng = helper.getLongitude();
        // The coordinates are parsed back from the LocationHelper strings, so parseDouble needs
        // them to be stored and numeric by the time the city reply arrives.
        AppPreferences.getInstance().saveAddress(new AddressBean(helper.getAddress(),
                new LocationBean(Double.parseDouble(lat), Double.parseDouble(lng)), null, cityBean.getCity(), cityBean.getCityCode(), null));
        tv_address.setText(helper.getAddress());
        // Drugstores are requested from page 1 with the city code from this reply.
        presenter.loadDrugStores(lat, lng, cityBean.getCityCode(), 1);
        presenter.loadNearDoctorTypes(lat, lng);
    }

    @Override
    public void onLocationRequestFailed() {
        tv_address.setText(R.string.home_location_failed);
        showDrugStores(null);
        showNearDoctors(new HomeWaitOrderBean());
    }

    @Override
    public void showAlertAdvert(HomeAlertAdvertBean bean) {
        // The server answers {} when no pop-up runs: show one only with an advert image or coupons.
        boolean advert = bean.getAlertNotify() != null && !TextUtils.isEmpty(bean.getAlertNotify().getNotifyImage());
        boolean coupons = bean.getCouponBanner() != null || (bean.getCouponList() != null && !bean.getCouponList().isEmpty());
        if (!advert && !coupons) {
            return;
        }
        // The dialog's callback receives the tapped coupon: a GOODS coupon opens the medicine
        // search with its id, and any other type opens CanUseCouponsActivity for that coupon id.
        HomeAlertDialog.showHomeAlert(mContext, bean, new ValueCallback<CouponListBean>() {
            @Override
            public void accept(CouponListBean coupon) {
                if ("GOODS".equals(coupon.getCouponType())) {
                    SearchMedicinalActivity.start(mContext, 2, "", "", "", coupon.getCouponId());
                } else {
                    CanUseCouponsActivity.start(mContext, coupon.getCouponId());
                }
            }
        });
    }

    @Override
    public void showBanners(List<HomeBannerBean> list) {
        // A null list counts as empty and hides the banner; the field keeps the list for click
        // lookups.
        banners = list == null ? new ArrayList<>() : list;
        mBanner.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        List<String> images = new ArrayList<>();
        for (HomeBannerBean banner : banners) {
            images.add(banner.getBannerImage());
        }
        mBanner.setPages(images, new HolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerImageHolder() {
                    // Each holder keeps the view it created so that onBind() can attach a click
                    // handler, which looks up banners at the bound position when tapped.
                    private View page;

                    @Override
                    public View createView(Context context) {
                        return page = super.createView(context);
                    }

                    @Override
                    public void onBind(Context context, int position, Object data) {
                        super.onBind(context, position, data);
                        page.setOnClickListener(v -> openUrl(banners.get(position).getBannerUrl()));
                    }
                };
            }
        }).setAutoPlay(true).setDelayTime(3000).start();
    }

    @Override
    public void showAd(AdBean ad) {
        // A missing advert or image hides the capsule. An image URL ending in gif is loaded as an
        // animation and anything else as a still, both with the same placeholder.
        if (ad == null || TextUtils.isEmpty(ad.getBannerImage())) {
            iv_ad.setVisibility(View.GONE);
            return;
        }
        if (ad.getBannerImage().endsWith("gif")) {
            ImageLoader.loadGif(mContext, ad.getBannerImage(), iv_ad, R.drawable.ad_default_bg);
        } else {
            ImageLoader.loadImage(mContext, ad.getBannerImage(), iv_ad, R.drawable.ad_default_bg);
        }
        iv_ad.setOnClickListener(v -> openUrl(ad.getBannerUrl()));
        iv_ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailed(Throwable e, String message) {
        iv_ad.setVisibility(View.GONE);
    }

    private void openUrl(String url) {
        // Null or empty URLs are ignored, so banners and adverts without a link do nothing on tap.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(mContext, url, "");
        }
    }

    @Override
    public void showNavigation(List<HomeNavigationBean> navigations) {
        mProgressBarClassify.setVisibility(View.GONE);
        List<HomeNavigationTwoBean> pairs = new ArrayList<>();
        // Entries are paired two per row: 5 entries give (0,1), (2,3) and (4,null), so the last
        // row has no second entry. A null list gives no pairs and hides the section.
        for (int i = 0; navigations != null && i < navigations.size(); i += 2) {
            HomeNavigationTwoBean pair = new HomeNavigationTwoBean();
            pair.setBean1(navigations.get(i));
            pair.setBean2(i + 1 < navigations.size() ? navigations.get(i + 1) : null);
            pairs.add(pair);
        }
        ll_home_classify.setVisibility(pairs.isEmpty() ? View.GONE : View.VISIBLE);
        navigationAdapter.setNewData(pairs);
    }

    private void openNavigation(HomeNavigationBean navigation) {
        // Navigation type 1 opens GroupHomeActivity; any other type opens the medicine area with
        // this navigation's id and title.
        if (navigation.getNavigationType() == 1) {
            startActivity(new Intent(mContext, GroupHomeActivity.class));
        } else {
            MedicineAreaActivity.start(mContext, 1, "", String.valueOf(navigation.getId()), navigation.getNavigationTitle(), "");
        }
    }

    @Override
    public void showOrders(HomeOrderBean orderBean) {
        mProgressBarOrder.setVisibility(View.GONE);
        // The list is refilled in place, and a non-empty result gets a type-7 row appended after
        // it, so 3 orders become 4 rows. An empty result shows the empty-task view and gets no
        // extra row.
        orderItems.clear();
        if (orderBean != null && orderBean.getUserOrderList() != null) {
            orderItems.addAll(orderBean.getUserOrderList());
        }
        mTaskEmpty.setVisibility(orderItems.isEmpty() ? View.VISIBLE : View.GONE);
        if (!orderItems.isEmpty()) {
            UserOrderListBean footer = new UserOrderListBean();
            footer.setType(7);
            orderItems.add(footer);
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDrugStores(DrugStoreListBean bean) {
        // A null bean or null list clears the stores, and the no-data box and the more link swap
        // visibility on emptiness.
        drugStores.clear();
        if (bean != null && bean.getList() != null) {
            drugStores.addAll(bean.getList());
        }
        mRlDrugstoreNodata.setVisibility(drugStores.isEmpty() ? View.VISIBLE : View.GONE);
        mMoreDrugstore.setVisibility(drugStores.isEmpty() ? View.GONE : View.VISIBLE);
        drugStoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNearDoctorTypes(List<NearDoctorTypeBean> types) {
        // The first tab is always the all-departments entry with id 0, so a null or empty list
        // still gives one tab; each tab's tag carries its department id, which the listener casts
        // back.
        List<NearDoctorTypeBean> all = new ArrayList<>();
        all.add(new NearDoctorTypeBean(getString(R.string.home_all_dept), 0));
        if (types != null) {
            all.addAll(types);
        }
        TabLayout tabs = new TabLayout(mContext);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setTabTextColors(getResources().getColor(R.color.color_666666), getResources().getColor(R.color.colorPrimaryGreen));
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryGreen));
        for (NearDoctorTypeBean type : all) {
            tabs.addTab(tabs.newTab().setText(type.getName()).setTag(type.getId()));
        }
        // The listener is added after the tabs, so building them triggers no load; the explicit
        // loadDoctors(0) below loads the first tab, and each call replaces the previous strip.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadDoctors((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mRlDoctorType.removeAllViews();
        mRlDoctorType.addView(tabs);
        loadDoctors(0);
    }

    private void loadDoctors(int dept) {
        // deptId is set before the request, so the more-doctors button passes the department
        // chosen last, even before its reply arrives.
        deptId = dept;
        presenter.loadNearDoctors(LocationHelper.getInstance().getLatitude(), LocationHelper.getInstance().getLongitude(), dept);
    }

    @Override
    public void showNearDoctors(HomeWaitOrderBean doctors) {
        doctorItems.clear();
        // The bean itself must be non-null; only its inner list may be null.
        if (doctors.getUserOrderList() != null) {
            doctorItems.addAll(doctors.getUserOrderList());
        }
        // An empty result shows the no-data box and hides both the list and the more-doctors
        // button.
        mDoctorRecyclerView.setVisibility(doctorItems.isEmpty() ? View.GONE : View.VISIBLE);
        mRlDoctorNodata.setVisibility(doctorItems.isEmpty() ? View.VISIBLE : View.GONE);
        mRlMoreDoctor.setVisibility(doctorItems.isEmpty() ? View.GONE : View.VISIBLE);
        doctorAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContentTypes(List<HomeContentTypeBean> types) {
        // A new types list discards all articles; with no types, the pinned strip is dropped and
        // the list is left empty.
        contentTypes = types == null ? new ArrayList<>() : types;
        newsItems.clear();
        if (contentTypes.isEmpty()) {
            pinnedTabs = null;
            newsAdapter.notifyDataSetChanged();
            return;
        }
        // The title row goes in first. The adapter is given the types and told its strip must be
        // rebuilt, and that strip is drawn in this row.
        UserOrderListBean title = new UserOrderListBean();
        title.setType(5);
        newsItems.add(title);
        newsAdapter.setContentTypes(contentTypes);
        newsAdapter.setTabsDirty(true);
        newsAdapter.notifyDataSetChanged();
        // The pinned strip lists the types in the same order as the in-list strip, so a tab
        // position means the same type in both.
        pinnedTabs = new CustomTabLayout(mContext);
        pinnedTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        pinnedTabs.setTabTextColors(getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_333333));
        for (HomeContentTypeBean type : contentTypes) {
            pinnedTabs.addTab(pinnedTabs.newTab().setText(type.getTypeName()));
        }
        // A pinned tab selects the same position in the in-list strip when that strip has it;
        // otherwise the fragment's onTabSelected(int) is called directly.
        pinnedTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CustomTabLayout listTabs = newsAdapter.getTabLayout();
                if (listTabs != null && listTabs.getTabCount() > tab.getPosition()) {
                    listTabs.getTabAt(tab.getPosition()).select();
                } else {
                    HomeFragment.this.onTabSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mHomeNewsTitleParent.removeAllViews();
        mHomeNewsTitleParent.addView(pinnedTabs);
        // Starts on the first type, which resets the page and loads its first articles.
        onTabSelected(0);
    }

    @Override
    public void onTabSelected(int position) {
        newsTab = position;
        newsPage = 1;
        // Choosing tab 2 sets newsTab to 2 and newsPage to 1, so loadNews() asks for page 1 of
        // contentTypes[2]. The pinned strip is selected only when it shows another tab, so the two
        // strips do not keep triggering each other.
        if (pinnedTabs != null && pinnedTabs.getSelectedTabPosition() != position) {
            pinnedTabs.getTabAt(position).select();
        }
        loadNews();
    }

    @Override
    public void onScrolled(int x, int y, int oldx, int oldy) {
        // The in-list strip's horizontal scroll is copied to the pinned strip so both show the
        // same tabs; the vertical offset stays 0.
        if (pinnedTabs != null) {
            pinnedTabs.scrollTo(x, 0);
        }
    }

    @Override
    public void onTabLockChanged(boolean lockScroll) {
        // A rebuilt strip starts on its first tab, as the pinned copy does after showContentTypes.
    }

    private void loadNews() {
        // With no content types, or a tab index past them, load-more ends without a request; for
        // example, 0 types and tab 0 just finish.
        if (newsTab >= contentTypes.size()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        // The request carries the selected type's id, the current page number and the shared page
        // size.
        presenter.loadNews(ParamsBuilder.create().put("contentTypeId", contentTypes.get(newsTab).getId())
                .put("pageNo", newsPage).put("pageSize", AppConstants.PAGE_SIZE).build());
    }

    @Override
    public void showNews(NewsListBean news) {
        // A first page replaces every article after the title row at index 0, and later pages
        // append.
        if (newsPage == 1) {
            newsItems.subList(1, newsItems.size()).clear();
        }
        if (news != null && news.getList() != null) {
            for (UserOrderListBean item : news.getList()) {
                // Every received item is tagged type 6, the row type that the click handler in
                // initView() opens.
                item.setType(6);
                newsItems.add(item);
            }
        }
        // The page advances even after an empty reply, and a null reply or the last page turns off
        // further load-more.
        newsPage++;
        mRefreshLayout.setNoMoreData(news == null || news.isLastPage());
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorState() {
        // A failed article request only ends the load-more animation; newsPage is unchanged, so
        // the next load-more asks for the same page.
        mRefreshLayout.finishLoadMore();
    }

    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from whichever of the three task adapters was clicked, so every case
        // reads fields of that row.
        UserOrderListBean item = (UserOrderListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_item_select_store:
                startActivity(new Intent(mContext, RecommendSelectDrugActivity.class).putExtra("diagnosisId", String.valueOf(item.getDiagnosisId())));
                break;
            case R.id.tv_to_drugstore:
                // Routes take longitude first and latitude second, as in the drugstore list.
                CommonUtils.navigateToMap(getActivity(), item.getDrugstoreLng(), item.getDrugstoreLat(), item.getDrugstoreName());
                break;
            case R.id.tv_contact_drugstore:
                BottomCallPhoneDialog.show((BaseCompatActivity) getActivity(), item.getDrugstoreTel());
                break;
            case R.id.tv_invite_friends:
                // Sharing needs a batch number, so rows without one do nothing; the shared path
                // carries it as its query parameter.
                if (!TextUtils.isEmpty(item.getBatchNumber())) {
                    ShareHelper.Companion.share(getActivity(), ShareHelper.SocialMedia.PLATFORM_WECHAT, item.getOrderHeadImg(), item.getShareTitle(),
                            item.getShareTitle(), "pages/group/groupLoading/joinGroup/joinGroup?batchNumber=" + item.getBatchNumber(), !MyApplication.isDebug(), null);
                }
                break;
            case R.id.tv_again_open_group:
                MedicineDetailActivity.start(mContext, "", String.valueOf(item.getGroupPurchaseId()));
                break;
            case R.id.ll_more_order:
                // The orders list opens with 0 under its extra key.
                startActivity(new Intent(mContext, OrdersListActivity.class).putExtra("key_personal_to_order_list", 0));
                break;
            case R.id.tv_distance:
                CommonUtils.navigateToMap(getActivity(), item.getLongitude(), item.getLatitude(), item.getDoctorInstitutionName());
                break;
            default:
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_drugstore:
                NearDrugStoreActivity.start(mContext);
                break;
            case R.id.rl_more_doctor:
                // Passes the department of the last doctor request, 0 for all, to the full doctor
                // list.
                startActivity(new Intent(mContext, NearDoctorActivity.class).putExtra("officeId", deptId));
                break;
            case R.id.ll_address:
            case R.id.tv_change_location:
                startActivity(new Intent(mContext, SelectLocationActivity.class));
                break;
            case R.id.ll_search:
                SearchMedicinalActivity.start(mContext, 0, "", "", "", "");
                break;
            case R.id.tv_change_city:
                // The city chooser receives the current city name from LocationHelper.
                startActivity(new Intent(mContext, SelectCityActivity.class).putExtra("city_name", LocationHelper.getInstance().getCity()));
                break;
            default:
                break;
        }
    }

    public void scrollToTop() {
        // A null list means the views are not set up, so the call is ignored.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            mAppBarLayout.setExpanded(true, true);
        }
    }

    /**
     * Reloads the waiting tasks and scrolls the header so that they are at the top.
     */
    public void scrollToTaskList() {
        if (mRecyclerView == null) {
            return;
        }
        loadOrders();
        mRecyclerView.scrollToPosition(0);
        // Moves the app bar offset directly to minus the smaller of the order section's top and
        // the bar's total scroll range. For example, a section at 600 px with a 400 px range gives
        // -400, fully collapsed.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-Math.min(ll_home_order.getTop(), mAppBarLayout.getTotalScrollRange()));
        }
    }

    /**
     * On bus code 10010, re-queries the city for the coordinates now in LocationHelper, which
     * through showCity() reloads drugstores and doctors.
     */
    @RxSubscribe(code = 10010)
    public void onLocationPicked() {
        presenter.queryCity(LocationHelper.getInstance().getLatitude(), LocationHelper.getInstance().getLongitude());
    }

    @RxSubscribe
    public void onSelectCity(SelectCityEvent event) {
        // A city without a location is ignored. Otherwise the stored address is cleared so that
        // showCity() takes the new city's address instead of keeping the old one.
        LocationBean location = event.getCityBean() == null ? null : event.getCityBean().getLocation();
        if (location != null) {
            LocationHelper.getInstance().setLatitude("" + location.getLat());
            LocationHelper.getInstance().setLongitude("" + location.getLng());
            LocationHelper.getInstance().setAddress(null);
            presenter.queryCity("" + location.getLat(), "" + location.getLng());
        }
    }

    @RxSubscribe(code = 10003)
    public void onLoggedIn() {
        // On bus code 10003, loads the order section and the pop-up advert, both of which are
        // skipped for guests.
        loadOrders();
        loadAlertAdvert();
    }

    @RxSubscribe(code = 10006)
    public void onRecommendationsChanged() {
        // Bus code 10006 reloads only the order section.
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in initView(), so no bus event reaches views
        // being torn down, and stopping the client ends location callbacks the same way.
        RxBus.getDefault().unregister(this);
        if (locationUtil != null) {
            locationUtil.stop();
        }
        super.onDestroyView();
    }
}
