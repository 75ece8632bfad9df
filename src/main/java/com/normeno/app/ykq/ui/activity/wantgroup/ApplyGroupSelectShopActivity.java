/*
 * Shows nearby drugstores page by page so the user can pick one and hands the pick back to the
 * calling screen. At start-up, initViews checks the network, reads the stored coordinates and asks
 * the presenter to locate the city. The showCityList callback then loads the first page, and
 * pull-to-refresh, load-more and the retry button also go through loadShops. Each page arrives in
 * showDrugstoreList, which updates the count, the empty and no-more-data states and the adapter,
 * using the shared pageIndex and adapter fields. Tapping a store opens a confirm dialog, and
 * confirming sets result code 205 with the store's id and name, then finishes.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.finddrug.ProductAndNum;
import com.normeno.app.ykq.bean.location.DrugstoreListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.contract.DrugstoreContract;
import com.normeno.app.ykq.presenter.wantgroup.DrugstoreListPresenter;
import com.normeno.app.ykq.ui.adapter.wantgroup.SelectDrugStoreAdapter;
import com.normeno.app.ykq.utils.BaiduLocationUtil;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.NetworkUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApplyGroupSelectShopActivity extends BaseMVPCompatActivity<DrugstoreListPresenter> implements
        BaseQuickAdapter.OnItemClickListener,
        OnLoadMoreListener,
        OnRefreshListener, DrugstoreContract.View {
    @BindView(R.id.rv_apply_group_shop_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_apply_group_shop_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_apply_group_selet_shop_count)
    TextView mShopCount;
    @BindView(R.id.status_apply_group_select_shop)
    StatusViewLayout mStatusViewLayout;
    /**
     * Taken from the "group_purchase_id" extra, or -1 when absent. It is used only by the city
     * lookup in initViews.
     */
    private int groupPurchaseId;
    private BaiduLocationUtil dataHelper;
    private SelectDrugStoreAdapter adapter;
    private String userLatitude;
    private String userLongitude;
    /**
     * One-based page number. loadShops resets it to 1 on refresh and increments it before each
     * load-more request, and showDrugstoreList treats 1 as the first page.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-data threshold: a page with fewer items than this closes load-more.
     */
    private int pageSize = AppConstants.PAGE_SIZE;
    /**
     * Overwritten by the "productAndNums" extra and sent only with the product-aware store query.
     */
    private ArrayList<ProductAndNum> productAndNums = new ArrayList<>();

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return DrugstoreListPresenter.newInstance();
    }

    /**
     * The "id" extra, -1 when absent. It is passed to the product-aware query and to the adapter.
     */
    private int sourceId;
    /**
     * Name of the calling screen. The value "FindConfirmOrderActivity" switches on page tracking
     * and the product-aware query.
     */
    private String source;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        sourceId = getIntent().getIntExtra("id", -1);
        groupPurchaseId = getIntent().getIntExtra("group_purchase_id", -1);
        source = getIntent().getStringExtra("source");
        productAndNums = (ArrayList<ProductAndNum>) getIntent().getSerializableExtra("productAndNums");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_group_select_shop;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Tracking starts here and ends in onPause, so each visible interval is timed. Both calls
     * carry the same page name and the same source check, so they stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("FindConfirmOrderActivity".equals(source)) {
            ZhugeSDK.getInstance().startTrack("page_OnlineMedicinesChooseDrugStore");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("FindConfirmOrderActivity".equals(source)) {
            ZhugeSDK.getInstance().endTrack("page_OnlineMedicinesChooseDrugStore", new JSONObject());
        }
    }

    /**
     * The loading state is shown and the refresh layout is wired before any request, so the first
     * response has a configured list to fill.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.apply_group_select_shop_title))
                .create();
        mStatusViewLayout.setOnRetryListener(new RetryClickListener());
        mStatusViewLayout.showLoading();
        initRefreshLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            userLatitude = LocationHelper.getInstance().getLatitude();
            userLongitude = LocationHelper.getInstance().getLongitude();
            // Without both coordinates no request is made here, and the loading view shown above
            // is left as it is.
            if (!TextUtils.isEmpty(userLatitude) && !TextUtils.isEmpty(userLongitude)) {
                mPresenter.locateCity(userLatitude, userLongitude, groupPurchaseId);
            }
        } else {
            mStatusViewLayout.showError();
        }


    }

    //初始化刷新列表
    private void initRefreshLayout() {
        setupRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
    }


    /**
     * A refresh sets pageIndex to 1 and drops the adapter, so setShopData builds a new list
     * instead of appending. For example, after one refresh and two load-mores, pageIndex is 3, and
     * the next refresh sends page 1 again.
     */
    private void loadShops(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            adapter = null;
            // Clears an earlier no-more-data mark so that load-more works again after the refresh.
            mRefreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
        } else {
            pageIndex++;
        }
        if (!TextUtils.isEmpty(source) && "FindConfirmOrderActivity".equals(source)) {
            mPresenter.loadDrugstoreProducts(pageIndex, pageSize, sourceId, productAndNums);
        } else {
            mPresenter.loadDrugstoreList(pageIndex, pageSize);
        }

    }


    @Override
    public void showError() {
        mStatusViewLayout.showError();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadShops(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadShops(false);
    }


    @Override
    public void showCityList(QueryCityBean queryCityBean) {
        loadShops(true);
    }

    /**
     * On the first page it sets the total count and shows the empty state if no stores came back.
     * On any page, a short or empty list ends load-more. For example, if pageSize were 20 and 7
     * stores arrived, load-more would close, while 20 would keep it open.
     */
    @Override
    public void showDrugstoreList(DrugstoreListBean drugstoreListBean) {
        if (pageIndex == 1) {
            if (drugstoreListBean != null) {
                String countText = String.format(AppContextHolder.getContext().getString(R.string.nearly_drugstore_count), drugstoreListBean.getTotal());
                mShopCount.setText(countText);
            }
            if (drugstoreListBean == null || drugstoreListBean.getList() == null || drugstoreListBean.getList().size() == 0) {
                mStatusViewLayout.showEmpty();
            }
        }
        if (drugstoreListBean != null && drugstoreListBean.getList() != null && drugstoreListBean.getList().size() != 0) {
            if (drugstoreListBean.getList().size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            mStatusViewLayout.showContent();
            setShopData(drugstoreListBean.getList());
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A null adapter, as left by a refresh, means a first page: a new adapter is created and
     * attached. Otherwise the rows are appended to the existing list.
     */
    private void setShopData(List<DrugStoreInfoBean> data) {
        if (adapter == null) {
            adapter = new SelectDrugStoreAdapter(data, sourceId, this);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.addData(data);
        }
    }


    /**
     * Asks the user to confirm the tapped store, showing its name in red. Any exception while
     * building the dialog, such as a failed cast of the item, is printed instead of crashing the
     * screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        try {
            final DrugStoreInfoBean item = (DrugStoreInfoBean) adapter.getItem(position);
            final DialogBuilder dialog = new DialogBuilder(this, null, true);
            dialog.setTitle("确认切换药店");
            dialog.setMessage(item.getDrugstore_name());
            dialog.setMessageColor(ColorUtils.getColor(mContext, R.color.text_color_E02E24));
            dialog.setNegativeButton("取消", v -> dismissDialog(dialog, v));
            dialog.setPositiveButton("确定", v -> confirmSwitchShop(item, dialog, v)).show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private static void dismissDialog(DialogBuilder dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The caller receives result code 205 with the "drugStoreId" and "drugStoreName" extras. The
     * dialog is dismissed before finish().
     */
    private void confirmSwitchShop(final DrugStoreInfoBean item, final DialogBuilder dialog, View v) {
        Intent intent = new Intent();
        intent.putExtra("drugStoreId", item.getDrugstore_id());
        intent.putExtra("drugStoreName", item.getDrugstore_name());
        setResult(205, intent);
        dialog.dismiss();
        finish();
    }


    /**
     * Retry stops any running refresh animation and reloads page 1. It does not repeat the city
     * lookup.
     */
    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mRefreshLayout.finishRefresh();
            loadShops(true);
        }
    }


}
