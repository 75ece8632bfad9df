/*
 * Lists nearby group-purchase items page by page. Location arrives through onLocationChanged,
 * loadList builds the request from it, and showWantGroupList appends the reply and sets the
 * load-more state. First load, pull-to-refresh, retry and a new location all reset pageNo to 1 and
 * null the adapter. Because appendList creates a fresh adapter whenever the field is null, the
 * next first-page reply replaces the list instead of extending it. Tapping an item opens
 * WantGroupAreaActivity for that item's area.
 */
package com.normeno.app.ykq.ui.fragment.wantgroup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.wantgroup.WantGroupBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupListBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductItemBean;
import com.normeno.app.ykq.contract.WantGroupListContract;
import com.normeno.app.ykq.misc.LocationCallback;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.wantgroup.WantGroupListPresenter;
import com.normeno.app.ykq.ui.activity.wantgroup.WantGroupAreaActivity;
import com.normeno.app.ykq.ui.adapter.wantgroup.WantGroupListAdapter;
import com.normeno.app.ykq.utils.AnalyticsUtils;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.dialog.DialogHelper;
import com.normeno.app.ykq.widget.dialog.PromptDialog;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.List;
import java.util.Map;

/**
 * 我要拼团首页
 */
public class WantGroupFragment extends BaseMVPCompatFragment<WantGroupListPresenter> implements BaseQuickAdapter.OnItemClickListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener, WantGroupListContract.View, LocationCallback {

    @BindView(R.id.rv_want_group_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_want_group_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_want_group)
    StatusViewLayout mStatusViewLayout;
    private WantGroupListAdapter adapter;
    /**
     * A 1-based page index. Load-more increments it, and every reset path sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = AppConstants.PAGE_SIZE;
    /**
     * Stored as strings built from the doubles in onLocationChanged; both are empty until a
     * location is known.
     */
    private String latitude;
    private String longitude;
    /**
     * A value of 0 means no store is known, and loadList then falls back to the stored drugstore
     * info.
     */
    private int drugStoreId;
    /**
     * Each dialog flag is set only once its dialog is actually shown, so it appears at most once
     * per fragment instance.
     */
    private boolean promptShown;

    private boolean standardDialogShown;

    public static WantGroupFragment newInstance() {
        Bundle args = new Bundle();
        WantGroupFragment fragment = new WantGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return WantGroupListPresenter.newInstance();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_want_group;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        mStatusViewLayout.setOnRetryListener(new RetryClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        initRefresh();
    }

    private void initRefresh() {
        setupRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * A null adapter means "start a new list": the page is installed as a new adapter and the item
     * click listener is attached. Otherwise the page is appended to the existing adapter.
     */
    private void appendList(List<WantGroupBean> list) {
        if (adapter == null) {
            adapter = new WantGroupListAdapter(list);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else adapter.addData(list);
    }

    @Override
    public void onFirstLoad(@Nullable Bundle savedInstanceState) {
        super.onFirstLoad(savedInstanceState);
        pageNo = 1;
        adapter = null;
        loadList();
    }

    private void loadList() {
        try {
            // Location counts as unknown only when both coordinates are empty. In that case the
            // failure path runs and no request is sent.
            if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                onLocateFailed();
            } else {
                Map<String, Object> params = RequestParams.newBuilder()
                        .add("lat", latitude)
                        .add("lng", longitude)
                        .add("pageNo", pageNo)
                        .add("pageSize", pageSize)
                        .build();
                // Only a positive store id is added to the request; an id of 0 or less leaves the
                // parameter out.
                if (drugStoreId == 0) {
                    drugStoreId = AppPreferences.getInstance().getDrugStoreInfo().getDrugstore_id();
                }
                if (drugStoreId > 0) {
                    params.put("drugStoreId", drugStoreId);
                }
                presenter.loadWantGroupList(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        adapter = null;
        mRefreshLayout.setNoMoreData(false);
        loadList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page with the same location; showWantGroupList then appends the reply
        // because the adapter is kept.
        pageNo = pageNo + 1;
        loadList();
    }

    @Override
    public void showWantGroupList(WantGroupListBean bean) {
        mStatusViewLayout.showContent();
        // An empty reply shows the empty view only on the first page; on later pages the list
        // keeps its items. Either way, load-more is told there is no more data.
        if ((bean.getList() == null || bean.getList().isEmpty())) {
            if (pageNo == 1) {
                mStatusViewLayout.showEmpty();
            }
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Dialogs are only considered on the first page. A "standard reached" reply shows the
            // server message or a default text; otherwise the steps prompt appears if the user has
            // not turned off the reminder.
            if (pageNo == 1) {
                if (bean.isStandardStatus()) {
                    if (!TextUtils.isEmpty(bean.getStandardMsg())) {
                        showStandardMessage(bean.getStandardMsg());
                    } else {
                        showStandardMessage("恭喜,您申请的我想拼药物人数已达标");
                    }
                } else if (!AppPreferences.getInstance().isStepsRemind() && !promptShown) {
                    showPromptDialog();
                }
            }
            // A short page is taken as the last one. For example, with a page size of 10, a reply
            // of 7 items ends load-more.
            if (bean.getList().size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            appendList(bean.getList());
        }
    }

    private void showPromptDialog() {

        // When the page is not visible, the flag stays false, so a later first-page reply can try
        // again.
        if (!isPageVisible()) return;
        promptShown = true;
        PromptDialog.show(context);
    }

    private void showStandardMessage(String message) {
        // Skipped when the dialog was already shown or the page is hidden; both buttons only close
        // the dialog.
        if (standardDialogShown || !isPageVisible()) return;
        standardDialogShown = true;
        DialogHelper.show(context, "申请达标通知", message, "", "确定", new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showProductItems(List<WantGroupProductItemBean> list, boolean hasBanner, boolean isLast) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onError() {
        mStatusViewLayout.showError();
    }

    @Override
    public void showLoading() {
        // When the presenter calls this, the page shows its error view, through onError.
        onError();
    }

    @Override
    public void showNoMoreData() {

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Closes any dialog still open when the fragment releases.
        DialogHelper.dismiss();
        PromptDialog.dismiss();
    }

    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Retry resets paging like a refresh and clears the no-more-data state so load-more
            // works again.
            pageNo = 1;
            adapter = null;
            mRefreshLayout.setNoMoreData(false);
            loadList();
        }
    }

    @Override
    public void onLocateFailed() {
        // Stops any running refresh animation before showing the toast and the empty view.
        mRefreshLayout.finishRefresh();
        showToast("定位失败");
        mStatusViewLayout.showEmpty();
    }

    @Override
    public void onLocationChanged(double latitude, double longitude, int drugStoreId) {
        try {
            // The doubles are turned into strings by concatenation; for example, 31.23 becomes
            // "31.23".
            this.latitude = latitude + "";
            this.longitude = longitude + "";
            this.drugStoreId = drugStoreId;
            // The list reloads only once the presenter exists. An earlier callback just stores the
            // location for onFirstLoad to use.
            if (presenter != null) {
                pageNo = 1;
                adapter = null;
                loadList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Records analytics event "0017" and passes the item's area id and name as strings, the
        // same "areaId" key that OwnerApplyGroupFrgment.newInstance uses.
        AnalyticsUtils.trackEvent(context, "0017");
        WantGroupBean item = (WantGroupBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("areaId", item.getAreaId() + "");
        bundle.putString("areaName", item.getAreaName() + "");
        startNewActivity(WantGroupAreaActivity.class, bundle);
    }
}
