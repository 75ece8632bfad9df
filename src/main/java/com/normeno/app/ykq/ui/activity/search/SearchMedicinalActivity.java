/*
 * Shows a drug search screen whose behaviour depends on an integer page type passed to start. Type
 * 0 offers a keyword box and search history, while the other types search at once using the drug,
 * area or coupon id from the Intent. Every search goes through requestSearch to the presenter,
 * whose showSearchResult callback replaces or appends rows and advances pageNum. Keyword, sort
 * state, pageNum and noMoreData are therefore shared state, and each new search resets them to
 * page 1 before calling requestSearch. Tapping a result asks the presenter for the drug status,
 * and showDrugStatus then opens the drug page or refreshes the list.
 */
package com.normeno.app.ykq.ui.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.normeno.app.ykq.bean.finddrug.FindDrugRightBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.search.DrugStatusBean;
import com.normeno.app.ykq.bean.search.HistoryMedicinal;
import com.normeno.app.ykq.bean.search.SearchMedicinalBean;
import com.normeno.app.ykq.bean.search.SearchMedicinalListBean;
import com.normeno.app.ykq.contract.nearby.MedicineSearchContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.home.MedicinalSearchPresenter;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.adapter.search.MedicinalListAdapter;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.flowLayout.FlowLayout;
import com.normeno.app.ykq.widget.flowLayout.TagFlowAdapter;
import com.normeno.app.ykq.widget.flowLayout.TagFlowLayout;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.widgets.SimpleTextWatcher;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.roundview.RoundTextView;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 搜索药品
 *
 */
public class SearchMedicinalActivity extends BaseMVPCompatActivity<MedicinalSearchPresenter> implements
        MedicineSearchContract.View {

    /**
     * Intent extra keys written by start and read back by readIntentExtras, so both sides must use
     * these same constants.
     */
    private static final String PAGE_TYPE_EXTRA = "page_type";
    private static final String DRUG_ID_EXTRA = "drug_id";
    private static final String AREA_ID_EXTRA = "area_id";
    private static final String AREA_NAME_EXTRA = "area_name";
    private static final String COUPON_ID_EXTRA = "coupon_id";
    /**
     * Minimum gap between two drug status requests in jumpToDrugDetail; a tap within 1000 ms of
     * the last accepted one is dropped.
     */
    public static final long CLICK_INTERVAL_MS = 1000L;
    /**
     * Time of the last accepted status request. Starting at 0 lets the first tap through, since
     * the current time minus 0 is far above 1000.
     */
    private long lastRequestTime = 0L;
    /**
     * Set once a page comes back shorter than the page size, or empty during load-more; onLoadMore
     * then stops requesting. Each new search from page 1 clears it.
     */
    private boolean noMoreData = false;
    /**
     * Rows shown by medicinalAdapter. A refresh replaces this list object with a new one, and a
     * load-more appends to it.
     */
    private List<SearchMedicinalBean> dataList = new ArrayList<>();
    /**
     * History titles, left null until showSearchHistory receives at least one entry.
     * onHistoryTagClick reads it by tag position.
     */
    List<String> historyList;
    private TagFlowAdapter<String> historyAdapter;
    private List<SearchMedicinalBean> resultList;
    private MedicinalListAdapter medicinalAdapter;
    /**
     * The row last tapped. showDrugStatus reads it when the reply arrives, so a second tap before
     * that reply changes which drug is opened.
     */
    private SearchMedicinalBean selectedMedicinal;

    /**
     * Screen mode: 0 is keyword search with history, 1 and 4 use areaName as the title, 2 is the
     * coupon title and 3 the plain search title. A value outside 0 to 4 leaves the title unset but
     * still searches at once.
     */
    private int pageType;
    private String drugId;
    private String areaId;
    private String couponId;
    private DefaultTitleBar.DefaultBuilder titleBar;
    private String areaName;

    /**
     * Price sort direction sent with each search: empty after choosing default sort, otherwise
     * "asc" or "desc". It starts as null, which TextUtils treats as empty.
     */
    private String sortOrder;
    /**
     * Next page to request. It starts at 1 and is advanced only when a non-empty page arrives.
     */
    private int pageNum = 1;
    private boolean sortByDefault = true;
    /**
     * Search term. In type 0 it must be non-empty for requestSearch to proceed; the other types
     * send it even when null.
     */
    private String keyword;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.ll_header)
    LinearLayout mSearchHeader;
    @BindView(R.id.cl_search_history)
    ConstraintLayout mSearchHistory;
    @BindView(R.id.iv_del_history)
    ImageView ivDelHistory;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.et_medicinal_name)
    EditText mMedicinalName;
    @BindView(R.id.ll_search_drug_sort_layout)
    LinearLayout mSortLayout;
    @BindView(R.id.tv_search_drug_sort_defaut)
    TextView mSortDefault;
    @BindView(R.id.tv_search_drug_sort_defaut_line)
    View mSortDefaultLine;
    @BindView(R.id.tv_search_drug_sort_price)
    TextView mSortPrice;
    @BindView(R.id.tv_search_drug_sort_price_line)
    View mSortPriceLine;
    @BindView(R.id.iv_clear)
    ImageView mClear;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_status_view)
    StatusViewLayout layoutStatusView;


    /**
     * Launches this screen. Each id may be null or empty when the chosen mode does not use it; the
     * row child click below uses this to open a type 4 search for one drug.
     */
    public static void start(Context context, int pageType, String drugId, String areaId, String areaName, String couponId) {
        Intent intent = new Intent(context, SearchMedicinalActivity.class);
        intent.putExtra(DRUG_ID_EXTRA, drugId);
        intent.putExtra(AREA_ID_EXTRA, areaId);
        intent.putExtra(AREA_NAME_EXTRA, areaName);
        intent.putExtra(COUPON_ID_EXTRA, couponId);
        intent.putExtra(PAGE_TYPE_EXTRA, pageType);
        context.startActivity(intent);
    }

    @Override
    public
    @NonNull
    BasePresenter createPresenter() {
        return MedicinalSearchPresenter.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_medicinal;
    }

    /**
     * Reads back the extras written by start; a missing page type defaults to 0, the keyword mode.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        drugId = getIntent().getStringExtra(DRUG_ID_EXTRA);
        areaId = getIntent().getStringExtra(AREA_ID_EXTRA);
        areaName = getIntent().getStringExtra(AREA_NAME_EXTRA);
        couponId = getIntent().getStringExtra(COUPON_ID_EXTRA);
        pageType = getIntent().getIntExtra(PAGE_TYPE_EXTRA, 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleBar = new DefaultTitleBar.DefaultBuilder(context);
        medicinalAdapter = new MedicinalListAdapter(dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(medicinalAdapter);
        mRecyclerView.setItemViewCacheSize(20);
        // Tapping a child view of a row opens a type 4 search for that drug id, titled with its
        // name and common name joined by two spaces. An id of 0 or below only shows a toast.
        medicinalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转查药
                selectedMedicinal = medicinalAdapter.getData().get(position);
                if (selectedMedicinal.getMedicineId() > 0) {
                    start(context, 4, selectedMedicinal.getMedicineId() + "", "", selectedMedicinal.getMedicineName() + "  "
                            + selectedMedicinal.getMedicineCommonName(), "");
                } else {
                    showToast("缺少参数");
                }
            }
        });

        // Tapping a row needs both drugstore and medicine ids above zero, and then goes through
        // the throttled status check.
        medicinalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedMedicinal = medicinalAdapter.getData().get(position);
                if (selectedMedicinal.getDrugstoreId() > 0 && selectedMedicinal.getMedicineId() > 0) {
                    jumpToDrugDetail(true);
                } else {
                    showToast("缺少参数");
                }
            }
        });

        // Only type 0 shows the keyword header and history and wires the text and key listeners;
        // the other types only set a title.
        switch (pageType) {
            case 0:
                mSearchHeader.setVisibility(View.VISIBLE);
                mSearchHistory.setVisibility(View.VISIBLE);
                titleBar.setTitle(getString(R.string.search_commodity));
                mFlowLayout.setMaxLine(3);
                mFlowLayout.setOnTagClickListener(this::onHistoryTagClick);
                mMedicinalName.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Whitespace-only text counts as empty. INVISIBLE keeps the icon's space
                        // in the layout, unlike GONE.
                        if (TextUtils.isEmpty(editable.toString().trim())) {
                            mClear.setVisibility(View.INVISIBLE);
                        } else {
                            mClear.setVisibility(View.VISIBLE);
                        }
                    }
                });
                mMedicinalName.setOnKeyListener(this::onSearchKey);
                break;
            case 1:
                titleBar.setTitle(areaName);
                break;
            case 2:
                titleBar.setTitle(getString(R.string.coupon_use_drug));
                break;
            case 3:
                titleBar.setTitle(getString(R.string.search_commodity));
                break;
            case 4:
                titleBar.setTitle(areaName);
                break;
        }

        // The title bar is created only after the switch above has set its title.
        titleBar.create();
        initRefreshLayout(mSmartRefreshLayout);
        mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mSmartRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this::onLoadMore);
        // Retry restarts the search at page 1 as a refresh.
        layoutStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                requestSearch(pageNum, true);
            }
        });
    }

    /**
     * Fills the box with the tapped history title, puts the cursor at its end and runs a fresh
     * search from page 1. Returning true marks the tap as handled.
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        keyword = historyList.get(position);
        mMedicinalName.setText(historyList.get(position));
        mMedicinalName.setSelection(historyList.get(position).length());
        pageNum = 1;
        noMoreData = false;
        mSmartRefreshLayout.setNoMoreData(false);
        requestSearch(pageNum, true);
        return true;
    }

    /**
     * Searches only on the down event of Enter, so the matching up event does not trigger a second
     * search. Returning false lets the EditText handle the key as well.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = mMedicinalName.getText().toString().trim();
            pageNum = 1;
            noMoreData = false;
            mSmartRefreshLayout.setNoMoreData(false);
            requestSearch(pageNum, true);
        }
        return false;
    }

    /**
     * Pull to refresh restarts at page 1 and closes the refresh indicator right away, without
     * waiting for the presenter's reply.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        noMoreData = false;
        mSmartRefreshLayout.setNoMoreData(false);
        requestSearch(pageNum, true);
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Closes the load-more indicator first. When noMoreData is set the footer switches to its
     * no-more state; otherwise pageNum is requested, which showSearchResult has already moved past
     * the last page received.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            requestSearch(pageNum, false);
        }
    }

    /**
     * Example: with a last accepted tap at 5000 ms, a tap at 5800 ms is ignored, while one at 6001
     * ms is sent and becomes the new reference time.
     */
    private void jumpToDrugDetail(boolean goShop) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastRequestTime > CLICK_INTERVAL_MS) {
            mPresenter.loadDrugStatus(selectedMedicinal.getDrugstoreId(), selectedMedicinal.getMedicineId(), goShop);
            lastRequestTime = currentTimeMillis;
        }
    }

    /**
     * Starts analytics timing for this page on each resume; onPause ends it under the same event
     * name, so each visible stretch is tracked separately.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("page_SearchOnlineMedicines");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("page_SearchOnlineMedicines", new JSONObject());
    }

    @Override
    protected void loadData() {
        // Type 0 loads history first and searches only once a keyword is entered. Every other type
        // searches at once from page 1. Type 1 also loads the advert of the area areaId.
        if (pageType == 0) {
            // History is fetched as page 1 with the shared page size, sent as a request body,
            // while the advert request below is sent as a map.
            RequestBody params = RequestParams.newBuilder()
                    .put("pageNum", Integer.valueOf(1))
                    .put("pageSize", AppConstants.PAGE_SIZE)
                    .buildBody();
            mPresenter.loadSearchHistory(params);
        } else {
            if (pageType == 1) {
                Map<String, Object> p = RequestParams.newBuilder()
                        .put("navAreaId", areaId)
                        .buildMap();
                mPresenter.loadAds(p);
            }
            // Paging is reset before the first search so that a reload starts from page 1 with
            // loading enabled.
            pageNum = 1;
            noMoreData = false;
            mSmartRefreshLayout.setNoMoreData(false);
            requestSearch(pageNum, true);
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_del_history, R.id.iv_clear, R.id.tv_search,
            R.id.rl_search_drug_sort_defaut, R.id.rl_search_drug_sort_price})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_clear:
                // Only empties the box. The text watcher then hides this icon, and the results
                // already shown stay.
                mMedicinalName.setText("");
                break;
            case R.id.iv_del_history:
                showClearHistoryDialog();
                break;
            // The search button behaves the same as pressing Enter in the box.
            case R.id.tv_search:
                keyword = mMedicinalName.getText().toString().trim();
                pageNum = 1;
                noMoreData = false;
                mSmartRefreshLayout.setNoMoreData(false);
                requestSearch(pageNum, true);
                break;
            // Tapping default sort again reruns the search, and tapping price again flips its
            // direction; see updateSortUi.
            case R.id.rl_search_drug_sort_defaut:
                sortByDefault = true;
                updateSortUi();
                break;
            case R.id.rl_search_drug_sort_price:
                sortByDefault = false;
                updateSortUi();
                break;
        }
    }

    /**
     * Styles the active tab larger and darker and the other smaller and greyer, sets sortOrder and
     * the arrow icon, then reruns the search from page 1.
     */
    private void updateSortUi() {
        Drawable nav_up;
        if (sortByDefault) {
            mSortDefault.setTextColor(getResources().getColor(R.color.color_292626));
            mSortDefault.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp17));
            mSortDefaultLine.setVisibility(View.VISIBLE);

            mSortPrice.setTextColor(getResources().getColor(R.color.color_8A8080));
            mSortPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp15));
            mSortPriceLine.setVisibility(View.GONE);
            sortOrder = "";
            nav_up = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_default);

        } else {

            mSortDefault.setTextColor(getResources().getColor(R.color.color_8A8080));
            mSortDefault.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp15));
            mSortDefaultLine.setVisibility(View.GONE);

            mSortPrice.setTextColor(getResources().getColor(R.color.color_292626));
            mSortPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp17));
            mSortPriceLine.setVisibility(View.VISIBLE);

            // Price sort starts at asc when coming from default or an empty order, and each
            // further price tap toggles it. Example: default, price, price, price gives empty,
            // asc, desc, asc; choosing default again resets it to empty.
            if (TextUtils.isEmpty(sortOrder)) {
                sortOrder = "asc";
                nav_up = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_asc);
            } else if (sortOrder.equals("asc")) {
                sortOrder = "desc";
                nav_up = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_des);
            } else {
                sortOrder = "asc";
                nav_up = getResources().getDrawable(R.drawable.icon_search_drug_price_sort_asc);
            }
        }
        // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum width
        // and height before being placed to the right of the price label.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mSortPrice.setCompoundDrawables(null, null, nav_up, null);
        // In type 0 the box is read again, so a sort tap searches whatever is typed even if Enter
        // was never pressed.
        if (pageType == 0) {
            keyword = mMedicinalName.getText().toString().trim();
        }
        pageNum = 1;
        noMoreData = false;
        mSmartRefreshLayout.setNoMoreData(false);
        requestSearch(pageNum, true);
    }


    /**
     * Type 0 refuses to search without a keyword, shows a toast and hides any loading state. The
     * other types pass the ids and sort fields as they are, with the location read from
     * LocationHelper at call time.
     */
    private void requestSearch(int pageNum, boolean isRefresh) {
        if (pageType == 0 && TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.please_input_drug_name));
            hideLoading();
            return;
        }
        mPresenter.searchMedicinal(keyword, drugId, areaId,
                couponId, sortByDefault, sortOrder, pageNum, AppConstants.PAGE_SIZE,
                LocationHelper.getInstance().getLongitude(),
                LocationHelper.getInstance().getLatitude(), isRefresh);
    }

    /**
     * Sends the stored user token; the history section itself is emptied later in
     * onHistoryCleared, not here.
     */
    private void clearSearchHistory() {
        String token = AppPreferences.getInstance().getUserInfo().getUserToken();
        mPresenter.clearSearchHistory(token);
    }

    @Override
    public void showSearchResult(SearchMedicinalListBean resultMedicinals, boolean isRefresh) {
        hideLoading();
        if (pageType == 0) {
            // Once results arrive, the history section gives way to the sort bar and the list.
            mSearchHistory.setVisibility(View.GONE);
        }
        mSortLayout.setVisibility(View.VISIBLE);

        layoutStatusView.setVisibility(View.VISIBLE);
        if (resultMedicinals != null && resultMedicinals.getList() != null && resultMedicinals.getList().size() > 0) {
            resultList = resultMedicinals.getList();
            layoutStatusView.showContent();
            // Example: when page 1 arrives, pageNum becomes 2, which the next load-more requests.
            pageNum++;
            // A page shorter than the requested size is treated as the last one.
            // AppConstants.PAGE_SIZE is the page size sent in requestSearch, so the two must
            // stay the same value. With a size of 20, a page of 7 items stops further loading.
            if (resultList.size() < AppConstants.PAGE_SIZE) {
                noMoreData = true;
            }
            // A refresh builds a new list, so rows from an earlier keyword or sort order are
            // dropped; a load-more appends. setNewData receives dataList in both cases, so the
            // adapter always shows this field's current list.
            if (isRefresh) {
                this.dataList = new ArrayList<>(resultList);
            } else {
                this.dataList.addAll(resultList);
            }

            medicinalAdapter.setNewData(dataList);
        } else {
            // An empty first page shows the empty view, while an empty later page only stops
            // further loading and keeps the rows already shown.
            if (isRefresh) {
                layoutStatusView.setEmptyText(getString(R.string.not_find_drug));
                layoutStatusView.showEmpty();
            } else {
                //加载更多没有数据了
                noMoreData = true;
            }
        }
    }

    /**
     * A null advert hides the image. Otherwise a URL ending in gif is loaded as an animation and
     * any other as a still image, both over a default background; an empty image URL loads
     * nothing, but the view is still shown and clickable.
     */
    @Override
    public void showAd(final AdBean adBean) {
        if (adBean == null) {
            iv_ad.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(adBean.getBannerImage())) {
                if (adBean.getBannerImage().endsWith("gif")) {
                    ImageLoader.loadGif(context, adBean.getBannerImage(), iv_ad, R.drawable.ad_default_bg);
                } else {
                    ImageLoader.loadImage(context, adBean.getBannerImage(), iv_ad, R.drawable.ad_default_bg);
                }
            }

            // The click opens the banner URL in the web view screen with an empty title.
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = adBean.getBannerUrl();
                    WebViewActivity.start(context, url, "");
                }
            });
            iv_ad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty history makes the section INVISIBLE. Otherwise the titles are copied into a
     * new historyList, and a fresh adapter inflates one rounded tag view per title. In both cases
     * the keyword box then takes focus and the keyboard is asked to show.
     */
    @Override
    public void showSearchHistory(List<HistoryMedicinal> histories) {
        if (histories == null || histories.size() == 0) {
            mSearchHistory.setVisibility(View.INVISIBLE);
        } else {
            mSearchHistory.setVisibility(View.VISIBLE);
            ivDelHistory.setVisibility(View.VISIBLE);
            historyList = new ArrayList<>();
            historyList.addAll(extractHistoryTitles(histories));
            historyAdapter = new TagFlowAdapter<String>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    RoundTextView tv = (RoundTextView) LayoutInflater.from(SearchMedicinalActivity.this).inflate(R.layout.flow_layout_tv,
                            mFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mFlowLayout.setAdapter(historyAdapter);
        }
        focusEditText(this, mMedicinalName);
    }

    @Override
    public void showLoading() {
        layoutStatusView.setEmptyText(getString(R.string.not_find_drug));
        layoutStatusView.showEmpty();
    }

    /**
     * Hides the delete icon and the section, then empties historyList in place. The adapter holds
     * that same list, so notifying it removes the tags.
     */
    @Override
    public void onHistoryCleared() {
        ivDelHistory.setVisibility(View.GONE);
        mSearchHistory.setVisibility(View.INVISIBLE);
        historyList.clear();
        if (null != historyAdapter) {
            historyAdapter.notifyDataChanged();
        }
    }

    /**
     * Code "0" opens the drug page for selectedMedicinal, passing its store id as text, its drug
     * and classify ids, astore as the add-to-cart flag and a scroll flag. Any other code shows the
     * server message, or a default one, and triggers an automatic refresh of the list. A null bean
     * only shows the default message.
     */
    @Override
    public void showDrugStatus(DrugStatusBean drugStatusBean, boolean astore) {
        if (drugStatusBean != null) {
            if ("0".equals(drugStatusBean.getCode())) {
                //jump drug
                Intent intent = new Intent(context, FindDrugActivity.class);
                intent.putExtra("drug_store_id", selectedMedicinal.getDrugstoreId() + "");
                intent.putExtra("drug_id", selectedMedicinal.getMedicineId());
                intent.putExtra("classfy_id", selectedMedicinal.getMerchandiseClassifyId());
                intent.putExtra("add_to_card", astore);
                intent.putExtra("to_scroller", true);
                startActivity(intent);
            } else {
                showToast(TextUtils.isEmpty(drugStatusBean.getMsg()) ? getString(R.string.drug_status_error) : drugStatusBean.getMsg());
                mSmartRefreshLayout.autoRefresh();
            }

        } else {
            showToast(getString(R.string.drug_status_error));
        }
    }


    /**
     * Keeps the order and count of the history entries, one search title per entry.
     */
    private List<String> extractHistoryTitles(List<HistoryMedicinal> histories) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < histories.size(); i++) {
            titles.add(histories.get(i).getSearchTitle());
        }
        return titles;
    }

    /**
     * Builds a confirm dialog: cancel only dismisses it, while confirm sends the clear request and
     * then dismisses.
     */
    protected void showClearHistoryDialog() {
        DialogBuilder builder = new DialogBuilder(this, null, true);
        builder.setContent(getString(R.string.confirm_clear_search_history));
        builder.setRightButtonTextColor(ColorUtils.getColor(context, R.color.color_007AFF));
        builder
                .setLeftButton(getString(R.string.cancel), view -> cancelClearHistory(builder, view)).show();
        builder
                .setRightButton(getString(R.string.confirm), view -> confirmClearHistory(builder, view)).show();
    }

    private static void cancelClearHistory(DialogBuilder builder, View view) {
        builder.dismiss();
    }

    private void confirmClearHistory(DialogBuilder builder, View view) {
        clearSearchHistory();
        builder.dismiss();
    }

    @Override
    public void showFindDrugRight(FindDrugRightBean findDrugRightBean) {

    }

    @Override
    public void showStatusViewLoading() {
        layoutStatusView.showLoading();
    }

    /**
     * Makes the field focusable in touch mode as well, requests focus and sets the window's soft
     * input mode so that the keyboard is shown.
     */
    public static void focusEditText(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}
