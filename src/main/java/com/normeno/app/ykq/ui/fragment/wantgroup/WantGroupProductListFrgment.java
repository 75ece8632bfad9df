/*
 * Shows a paged, pull-to-refresh list of group-buy products for one area and routes taps to the
 * detail, apply or login screens. initView reads the area id, wires up the status view and refresh
 * layout, and requests page one. The presenter answers through the contract methods, chiefly
 * showProductItems, which builds or redraws the adapter. Refresh, retry, load-more and two RxBus
 * events all end in loadData, so every reload goes through the same presenter call. The RxBus
 * registration made in initView is dropped in onDestroyView.
 */
package com.normeno.app.ykq.ui.fragment.wantgroup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.WantGroupListContract;
import com.normeno.app.ykq.bean.wantgroup.WantGroupListBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductItemBean;
import com.normeno.app.ykq.event.ApplySuccessEvent;
import com.normeno.app.ykq.presenter.wantgroup.WantGroupListPresenter;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.ApplyGroupBuyActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.WantGroupMedicineDetailActivity;
import com.normeno.app.ykq.ui.adapter.wantgroup.WantGroupProductListAdapter;
import com.normeno.app.ykq.utils.AnalyticsUtils;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.dialog.DialogHelper;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.List;

/**
 * 想拼团列表
 */

public class WantGroupProductListFrgment extends BaseMVPCompatFragment<WantGroupListPresenter>
    implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener,
    WantGroupListContract.View {

    @BindView(R.id.status_want_group_product)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.srl_want_group_product_list_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_want_group_product_list)
    RecyclerView mRecyclerView;

    private WantGroupProductListAdapter adapter;

    private String areaId;

    /**
     * The area id travels in the arguments bundle so it survives fragment recreation. initView
     * reads it back, so the fragment must be created through this method or getArguments returns
     * null there.
     */
    public static WantGroupProductListFrgment newInstance(String areaId) {
        Bundle bundle = new Bundle();
        WantGroupProductListFrgment fragment = new WantGroupProductListFrgment();
        bundle.putString("areaId", areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_want_group_area_product;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return WantGroupListPresenter.newInstance();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Registered each time the view is created and unregistered in onDestroyView, so the two
        // subscriber methods below only receive events while a view exists.
        RxBus.getDefault().register(this);

        areaId = getArguments().getString("areaId");

        mStatusViewLayout.setOnRetryListener(new RetryClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        initRefreshLayout();

        loadData(true);
    }

    private void initRefreshLayout() {
        setupRefreshLayout(mRefreshLayout);
        // Load-more starts enabled here; it is only put into its no-more state by
        // finishLoadMoreWithNoMoreData in showNoMoreData.
        mRefreshLayout.setEnableLoadMore(true);

        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    /**
     * 申请限制
     */
    private void showApplyLimitDialog() {
        DialogHelper.showDialog(mContext, "", "只能申请一种商品哦，找朋友帮忙，可提 高申请成功率！", "",
            "确认", new DialogHelper.DialogCallback() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {

                }
            });
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // After showNoMoreData the footer stays in its no-more state, so a first-page load
            // resets it to let paging start over.
            mRefreshLayout.setNoMoreData(false);
        }

        //调用接口
        mPresenter.loadWantGroupProducts(isRefresh, areaId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void showProductItems(List<WantGroupProductItemBean> results, boolean isRefresh,
        boolean isHasNextPage) {
        // An empty result leaves the status view as it is, so whatever state was showing, such as
        // loading or empty, stays up.
        if (!results.isEmpty()) {
            mStatusViewLayout.showContent();
        }

        updateAdapter(isRefresh, results, isHasNextPage);
    }

    private void updateAdapter(boolean isRefresh, List<WantGroupProductItemBean> results,
        boolean isHasNextPage) {
        // On the first call the adapter is built around this first results list and its listeners
        // are attached once. Later calls do not hand results to it; they only update the select
        // mode and redraw, so the adapter shows whatever its own list holds at that point.
        if (adapter == null) {
            adapter = new WantGroupProductListAdapter(results);
            // isRefresh doubles as the adapter's select mode, so it is true after a first-page
            // load and false after a load-more.
            adapter.setSelectMode(isRefresh);
            mRecyclerView.setAdapter(adapter);

            adapter.setListener(
                new WantGroupProductListAdapter.OnProductActionListener() {
                    @Override
                    public void onAction(boolean canApply, WantGroupProductItemBean itemBean) {
                        // Login is checked at tap time rather than when the adapter was built, so
                        // logging in later takes effect without rebuilding the list.
                        if (AppPreferences.getInstance().isLoggedIn()) {
                            // 做申请还是做限制
                            if (canApply) {
                                // canApply comes from the adapter: true records analytics event
                                // 0018 and opens the apply screen, and false shows the one-product
                                // limit dialog.
                                AnalyticsUtils.trackEvent(mContext, "0018");
                                //申请拼团
                                Bundle bundle = new Bundle();
                                // The apply screen gets the ID as a long extra, while the detail
                                // screen in onItemClick gets it as a string.
                                bundle.putLong("id", itemBean.getId());
                                startActivity(ApplyGroupBuyActivity.class, bundle);
                            } else {
                                //弹出弹框
                                showApplyLimitDialog();
                            }
                        } else {
                            // 去登录
                            startActivity(LoginActivity.class);
                        }
                    }
                });
            adapter.setOnItemClickListener(this);
        } else {
            adapter.setSelectMode(isRefresh);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        showStatusViewLoading();
    }

    @Override
    public void showNoMoreData() {
        // These null checks cover presenter callbacks that arrive while the bound views are null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmpty() {
        if (mStatusViewLayout != null) {
            mStatusViewLayout.showEmpty();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            // Ends the current load-more animation so the footer is ready for the next page
            // request.
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem yields null for a position outside the data, which the check below guards
        // against.
        WantGroupProductItemBean itemBean = (WantGroupProductItemBean) adapter.getItem(position);
        if (itemBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + itemBean.getId());
            startActivity(WantGroupMedicineDetailActivity.class, bundle);
        }
    }

    /**
     * Reloads from page one, with the no-more state reset, so the list reflects the application
     * just made.
     */
    @RxSubscribe
    public void onApplySuccess(ApplySuccessEvent event) {
        // 申请回来后刷新一次
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void showStatusViewLoading() {
        // Unlike the callbacks above this has no null check, so it must only run while the views
        // are bound.
        mStatusViewLayout.showLoading();
    }

    @Override
    public void showWantGroupList(WantGroupListBean bean) {

    }

    /**
     * 收到通知后重新加载列表
     */
    @RxSubscribe(code = 10003)
    public void receive() {
        // Reacts to RxBus code 10003 the same way as onApplySuccess, by loading page one again.
        loadData(true);
    }

    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The status view's retry button restarts loading from page one.
            loadData(true);
        }
    }

}
