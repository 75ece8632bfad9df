/*
 * Shows a paged, sortable list of medicines for one search context (keyword, drug, area or coupon)
 * and opens a chosen medicine's detail after a status check. readIntentExtras fills the context
 * from the extras that start writes. initView wires the list, the title and the refresh callbacks.
 * initData, pull-to-refresh, retry and sort taps all reset to page 1 and send the request through
 * requestPage to the presenter. The presenter answers through showSearchResults, showAd, showError
 * and showDrugStatus, which share pageNo, noMoreData and dataList with the request side; a true
 * showAd flag marks a first-page request whose result replaces the list, and false marks a
 * load-more whose result is appended.
 */
package com.normeno.app.ykq.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.b.SearchContract;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.search.DrugStatusBean;
import com.normeno.app.ykq.bean.search.HistoryMedicinal;
import com.normeno.app.ykq.bean.search.SearchMedicinalBean;
import com.normeno.app.ykq.bean.search.SearchMedicinalListBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.SearchPresenter;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.adapter.search.MedicinalListAdapter;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.app.ykq.widget.flowLayout.TagFlowAdapter;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rx.BaseException;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @des 做为展示药品结果的显示的页面
 */
public class MedicineAreaActivity extends BaseMVPCompatActivity<SearchPresenter> implements SearchContract.View {

    private static final String drugIdExtra = "drug_id";
    private static final String areaIdExtra = "area_id";
    private static final String areaNameExtra = "area_name";
    private static final String couponIdExtra = "coupon_id";
    private static final String pageTypeExtra = "page_type";
    /**
     * Taps on list items that come closer together than this many milliseconds are dropped in
     * openDrugDetail.
     */
    public static final long clickIntervalMs = 1000;// 两次点击药品项目的时间间隔
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_status_view)
    StatusViewLayout layoutStatusView;
    @BindView(R.id.tv_search_drug_sort_defaut)
    TextView mSortDefault;
    @BindView(R.id.tv_search_drug_sort_defaut_line)
    View mSortDefaultLine;
    @BindView(R.id.tv_search_drug_sort_price)
    TextView mSortPrice;
    @BindView(R.id.tv_search_drug_sort_price_line)
    View mSortPriceLine;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.ll_search_drug_sort_layout)
    LinearLayout mSortLayout;
    private MedicinalListAdapter adapter;   // 药品列表页展示适配器
    /**
     * Chooses the title in initView, makes a non-empty keyword required when 0, and enables the
     * area advert when 1.
     */
    private int pageType;
    /**
     * Set once a page comes back shorter than PAGE_SIZE or empty; loadMore then ends without a
     * request, and initData, reload and the sort taps clear it again.
     */
    private boolean noMoreData = false;  // 判断当前是否没有数据了
    /**
     * Time of the last tap that actually sent a status request, not of the last tap.
     */
    private long lastClickTime = 0L;
    /**
     * The list handed to the adapter; a first-page result replaces it with a fresh copy and later
     * pages are appended to it.
     */
    private List<SearchMedicinalBean> dataList = new ArrayList<>();
    /**
     * Next page to request; it is incremented only when a non-empty page arrives, so an empty or
     * failed load-more asks for the same page again.
     */
    private int pageNo = 1;// 默认的界面信息号
    private TagFlowAdapter<String> tagAdapter;
    /**
     * True requests the default order; false requests price order in the direction held by
     * sortOrder.
     */
    private boolean sortByDefault = true;// 是否按照默认的规则进行排序
    /**
     * Items from the most recent non-empty reply, used for the short-page check and then merged
     * into dataList.
     */
    private List<SearchMedicinalBean> latestList; // 最新新获取的数据

    /**
     * @param drugId   药品id
     * @param areaId   区域id
     * @param areaName 区域的名称
     * @param couponId 优惠券id
     */
    public static void start(Context context, int pageType, String drugId, String areaId, String areaName, String couponId) {
        // readIntentExtras reads these extras back under the same keys.
        Intent intent = new Intent(context, MedicineAreaActivity.class);
        intent.putExtra(drugIdExtra, drugId);
        intent.putExtra(areaIdExtra, areaId);
        intent.putExtra(areaNameExtra, areaName);
        intent.putExtra(couponIdExtra, couponId);
        intent.putExtra(pageTypeExtra, pageType);
        context.startActivity(intent);
    }

    private String drugId;
    private String areaId;
    private String areaName;
    private String couponId;
    private String keyword;

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return SearchPresenter.create();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        drugId = getIntent().getStringExtra(drugIdExtra);
        areaId = getIntent().getStringExtra(areaIdExtra);
        areaName = getIntent().getStringExtra(areaNameExtra);
        couponId = getIntent().getStringExtra(couponIdExtra);
        // A missing page type reads as 0, which later requires a non-empty keyword.
        pageType = getIntent().getIntExtra(pageTypeExtra, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_area;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        DefaultTitleBar.DefaultBuilder builder = new DefaultTitleBar.DefaultBuilder(context);
        adapter = new MedicinalListAdapter(dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Keeps up to 20 off-screen item views ready for reuse instead of rebinding them.
        mRecyclerView.setItemViewCacheSize(20);
        // Clicks on a registered child view of a row ask for the status with needAddCart true, and
        // clicks on the row itself do the same with false; both need a positive drugstore id and a
        // positive medicine id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, which is dataList after
                // setNewData.
                selectedMedicinal = (SearchMedicinalBean) MedicineAreaActivity.this.adapter.getData().get(position);
                if (selectedMedicinal.getDrugstoreId() > 0 && selectedMedicinal.getMedicineId() > 0) {
                    openDrugDetail(true);
                } else {
                    showToast("缺少参数");
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedMedicinal = (SearchMedicinalBean) MedicineAreaActivity.this.adapter.getData().get(position);
                if (selectedMedicinal.getDrugstoreId() > 0 && selectedMedicinal.getMedicineId() > 0) {
                    openDrugDetail(false);
                } else {
                    showToast("缺少参数");
                }
            }
        });

        // 根据页面类型设置标题
        switch (pageType) {
            // Types 0 and 3 share the search title, 1 uses the area name from the intent and 2 the
            // coupon title; any other value leaves the title unset.
            case 0:
                builder.setTitle(getString(R.string.search_commodity));
                break;
            case 1:
                builder.setTitle(areaName);
                break;
            case 2:
                builder.setTitle(getString(R.string.coupon_use_drug));
                break;
            case 3:
                builder.setTitle(getString(R.string.search_commodity));
                break;
        }
        builder.create();
        initRefreshLayout(mSmartRefreshLayout);
        // Pulling down goes to reload and pulling up goes to loadMore.
        mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) (refreshLayout) -> reload(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) (refreshLayout) -> loadMore((RefreshLayout) refreshLayout));
        layoutStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error or empty state loads page 1 again as a replacing request.
                pageNo = 1;
                requestPage(pageNo, true);
            }
        });
    }

    // 刷新
    private void reload(RefreshLayout refreshlayout) {
        // 重置，默认的参数
        pageNo = 1;
        noMoreData = false;
        mSmartRefreshLayout.setNoMoreData(false);
        requestPage(pageNo, true);
        // The indicator is closed right away; the list itself changes later, when
        // showSearchResults receives the reply.
        refreshlayout.finishRefresh();
        refreshlayout.setNoMoreData(false);
    }

    // 加载更多
    private void loadMore(RefreshLayout refreshlayout) {
        // The footer is closed before anything is decided, so it never waits on the network;
        // appended items arrive later through showSearchResults.
        refreshlayout.finishLoadMore();
        if (noMoreData) {
            // Example: after a reply with fewer than PAGE_SIZE items, the next pull-up ends here
            // and sends no request.
            refreshlayout.finishLoadMoreWithNoMoreData();
        } else {
            // pageNo already points past the last page received, for example 3 after pages 1 and 2
            // have arrived.
            requestPage(pageNo, false);
        }
    }

    // 跳转至药品详情
    private SearchMedicinalBean selectedMedicinal;

    /**
     * Debounces taps: with taps at 5000, 5800 and 6100 ms only the first and third send a request,
     * since 800 is not above 1000 and the dropped tap does not move lastClickTime. showDrugStatus
     * reads selectedMedicinal when the reply arrives.
     */
    private void openDrugDetail(boolean needAddCart) {
        long curTimeMillis = System.currentTimeMillis();
        if (curTimeMillis - lastClickTime > clickIntervalMs) {
            presenter.loadDrugStatus(selectedMedicinal.getDrugstoreId(), selectedMedicinal.getMedicineId(), needAddCart);
            lastClickTime = curTimeMillis;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause ends tracking under the same page name, so each visible period is bracketed by a
        // start and an end.
        ZhugeSDK.getInstance().startTrack("page_SearchOnlineMedicines");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("page_SearchOnlineMedicines", new JSONObject());
    }


    @Override
    protected void initData() {
        // 重置，默认的参数
        pageNo = 1;
        // Same reset as reload, with no refresh indicator to close; this loads the first page when
        // the screen starts.
        noMoreData = false;
        mSmartRefreshLayout.setNoMoreData(false);
        requestPage(pageNo, true);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Tapping the price tab again flips the price direction and tapping the default tab clears it;
     * both reload page 1.
     */
    @OnClick({R.id.rl_search_drug_sort_defaut, R.id.rl_search_drug_sort_price})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_drug_sort_defaut: // 默认的排序
                sortByDefault = true;
                refreshSortTabs();
                break;
            case R.id.rl_search_drug_sort_price: // 价格的排序
                sortByDefault = false;
                refreshSortTabs();
                break;
        }
    }

    // 排序的方式
    private String sortOrder;

    /**
     * Restyles both tabs, updates sortOrder and the price arrow, then reloads page 1 as a
     * replacing request, so it must run after sortByDefault has been set.
     */
    private void refreshSortTabs() {
        Drawable sortIcon = null;
        if (sortByDefault) {// 是否是默认的排序
            // The active tab gets the darker color, the larger text size and its underline; the
            // other tab gets the grey color, the smaller size and no underline.
            mSortDefault.setTextColor(getResources().getColor(R.color.color_292626));
            mSortDefault.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp17));
            mSortDefaultLine.setVisibility(View.VISIBLE);
            mSortPrice.setTextColor(getResources().getColor(R.color.color_8A8080));
            mSortPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp15));
            mSortPriceLine.setVisibility(View.GONE);

            // An empty order makes the next price tap start at ascending.
            sortOrder = "";
            sortIcon = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_default);
        } else {
            mSortDefault.setTextColor(getResources().getColor(R.color.color_8A8080));
            mSortDefault.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp15));
            mSortDefaultLine.setVisibility(View.GONE);
            mSortPrice.setTextColor(getResources().getColor(R.color.color_292626));
            mSortPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp17));
            mSortPriceLine.setVisibility(View.VISIBLE);

            // 考虑排序的方式
            if (TextUtils.isEmpty(sortOrder)) {
                // Example: starting from default, successive price taps give asc, desc, asc; null
                // and "" both count as empty here.
                sortOrder = "asc";
                sortIcon = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_asc);
            } else if (sortOrder.equals("asc")) {
                sortOrder = "desc";
                sortIcon = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_des);
            } else {
                sortOrder = "asc";
                sortIcon = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_asc);
            }
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // minimum size first, otherwise the icon would have no size.
        sortIcon.setBounds(0, 0, sortIcon.getMinimumWidth(), sortIcon.getMinimumHeight());
        mSortPrice.setCompoundDrawables(null, null, sortIcon, null);

        // 重置，默认的参数
        pageNo = 1;
        noMoreData = false;
        mSmartRefreshLayout.setNoMoreData(false);
        requestPage(pageNo, true);
    }

    // 请求对应的页
    private void requestPage(int page, boolean showAd) {
        // A keyword search with no keyword stops here with a prompt and sends no request.
        if (pageType == 0 && TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.please_input_drug_name));
            hideLoading();
            return;
        }
        // sortOrder is null before any tab tap and "" after a default tap.
        // AppConstants.PAGE_SIZE is sent after the page number and is also the full-page size
        // checked in showSearchResults.
        presenter.searchMedicinal(keyword,
                this.drugId,
                areaId,
                couponId,
                sortByDefault,
                sortOrder,
                page,
                AppConstants.PAGE_SIZE,
                LocationHelper.getInstance().getLongitude(),
                LocationHelper.getInstance().getLatitude(),
                showAd);
    }

    @Override
    public void showHistory(List<HistoryMedicinal> list) {

    }

    @Override
    public void showSearchResults(SearchMedicinalListBean bean, boolean showAd) {
        // The sort bar and status view are shown on every reply; the empty branch below may hide
        // the sort bar again.
        hideLoading();
        mSortLayout.setVisibility(View.VISIBLE);
        layoutStatusView.setVisibility(View.VISIBLE);
        // A reply counts as a page only when its list has at least one item; a null bean, a null
        // list and an empty list all take the empty branch.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            // The advert is only requested for pageType 1 on the first page, for the area areaId.
            if (pageType == 1 && pageNo == 1) {
                Map<String, Object> param = RequestParams.newBuilder()
                        .put("navAreaId", areaId)
                        .build();
                presenter.loadAdvert(param);
            }
            latestList = bean.getList();
            layoutStatusView.showContent();
            // Advanced after the advert check above, so that check still sees page 1 on the first
            // reply.
            pageNo++;
            // 判断是否还有更多的数据
            if (latestList.size() < AppConstants.PAGE_SIZE) {
                // Example: if PAGE_SIZE were 20, a reply of 7 items marks the end, while a reply
                // of exactly 20 leaves more to load and an empty next reply ends it.
                noMoreData = true;
            }
            if (showAd) {
                // A first-page result replaces the list with a copy, which drops earlier pages and
                // any results from a previous sort order.
                dataList = new ArrayList<>(latestList);
            } else {
                dataList.addAll(latestList);
            }
            // Called after both replacing and appending, so the adapter holds dataList and
            // redraws.
            adapter.setNewData(dataList);
        } else {
            // An empty first page shows the not-found state and hides the sort bar and the advert;
            // an empty later page only marks the end.
            if (showAd) {
                layoutStatusView.setEmptyText(getString(R.string.not_find_drug));
                layoutStatusView.showEmpty();
                mSortLayout.setVisibility(View.GONE);
                iv_ad.setVisibility(View.GONE);
            } else {
                noMoreData = true;
            }
        }
    }

    @Override
    public void showAd(AdBean ad) {
        if (ad != null) {
            if (!TextUtils.isEmpty(ad.getBannerImage())) {
                // Addresses ending in gif go through the animated loader; an empty image address
                // skips loading, but the banner is still made visible below.
                if (ad.getBannerImage().endsWith("gif")) {
                    ImageLoader.loadGifImage(context, ad.getBannerImage(), iv_ad, R.drawable.ad_default_bg);
                } else {
                    ImageLoader.loadImage(context, ad.getBannerImage(), iv_ad, R.drawable.ad_default_bg);
                }
            }
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner without a link does nothing when tapped.
                    if (TextUtils.isEmpty(ad.getBannerUrl())) {
                        return;
                    }
                    WebViewActivity.start(MedicineAreaActivity.this.context, ad.getBannerUrl(), "");
                }
            });
            iv_ad.setVisibility(View.VISIBLE);
        } else {
            iv_ad.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable throwable, String message) {
        // Only a BaseException with no result changes the view here, and the change is to hide the
        // advert.
        if (throwable instanceof BaseException) {
            BaseException exception = (BaseException) throwable;
            if (exception.getResult() == null) {
                iv_ad.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDrugStatus(DrugStatusBean bean, boolean addToCart) {
        if (bean != null) {
            // Code "0" opens the detail screen; any other code shows the server message, or a
            // fallback text, and refreshes the list.
            if ("0".equals(bean.getCode())) {
                Intent intent = new Intent(context, FindDrugActivity.class);
                // The store id is passed as a String, while the medicine id and the classify id
                // keep their own types.
                intent.putExtra("drug_store_id", "" + selectedMedicinal.getDrugstoreId());
                intent.putExtra("drug_id", selectedMedicinal.getMedicineId());
                intent.putExtra("classfy_id", selectedMedicinal.getMerchandiseClassifyId());
                intent.putExtra("add_to_card", addToCart);
                intent.putExtra("to_scroller", true);
                startActivity(intent);
            } else {
                showToast(TextUtils.isEmpty(bean.getMsg()) ? getString(R.string.drug_status_error) : bean.getMsg());
                // autoRefresh fires the refresh listener, which calls reload and fetches page 1
                // again.
                mSmartRefreshLayout.autoRefresh();
            }
        } else {
            showToast(getString(R.string.drug_status_error));
        }
    }
}
