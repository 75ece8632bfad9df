/*
 * Shows one tab of the user's coupons, filtered by the coupon status passed in as the type
 * argument, with pull-to-refresh, load-more and a retry button. Every load goes through
 * requestList and the presenter. The reply arrives in showDiscountCoupons, which on a refresh also
 * pushes the three tab counts to the host MyDiscountCouponActivity. The caller sets isRefresh
 * before each request to choose between replacing and appending, and pageNum moves only after a
 * page arrives. The fragment registers with RxBus in initUI and unregisters in onDestroy, so
 * refreshList can reload page one when code 10012 is posted.
 */
package com.normeno.app.ykq.ui.fragment.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.app.ykq.contract.personal.MyDiscountCouponContract;
import com.normeno.app.ykq.presenter.order.CouponPresenter;
import com.normeno.app.ykq.ui.activity.personal.MyDiscountCouponActivity;
import com.normeno.app.ykq.ui.activity.search.SearchMedicinalActivity;
import com.normeno.app.ykq.ui.adapter.personal.MyDiscountCouponListAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.utils.CollectionUtils;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.HashMap;

public class MyDiscountCouponChildFragment extends BaseMVPCompatFragment<CouponPresenter>
        implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener, MyDiscountCouponContract.View, MyDiscountCouponListAdapter.CouponUseListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.statusViewLayout)
    StatusViewLayout statusViewLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private static final int pageSizeConst = AppConstants.PAGE_SIZE;
    private static final int firstPageConst = 1;
    /**
     * Last page shown; load-more requests pageNum + 1, and only the success path sets it.
     */
    private int pageNum = firstPageConst;

    private String couponStatus;

    private MyDiscountCouponListAdapter couponAdapter;
    /**
     * Set by onRefresh, onLoadMore and refreshList before requesting; requestList itself leaves it
     * alone.
     */
    private boolean isRefresh = true;


    public static MyDiscountCouponChildFragment newInstance(String type) {
        MyDiscountCouponChildFragment fragment = new MyDiscountCouponChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        couponStatus = getArguments().getString("type");
        initRefreshLayout(refreshLayout);
        statusViewLayout.setOnRetryListener(new RetryClickListener());
        statusViewLayout.showContent();
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data and gets this fragment as its use listener, which leads
        // to onUse.
        couponAdapter = new MyDiscountCouponListAdapter(null, couponStatus, this);
        rv.setAdapter(couponAdapter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        //刷新一次
        refreshLayout.autoRefresh();
        // Registering lets RxBus call the @RxSubscribe method refreshList; onDestroy undoes it.
        RxBus.getInstance().register(this);
    }

    /**
     * Sends status, page size, page and the stored token as strings; the page sent must match
     * isRefresh, which the caller sets.
     */
    public void requestList(int pageNum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("couponStatus", couponStatus);
        param.put("pageSize", String.valueOf(pageSizeConst));
        param.put("pageNum", String.valueOf(pageNum));
        param.put("token", AppPreferences.getInstance().getUserInfo().getUserToken());
        mPresenter.loadCoupons(param, null);

    }


    @NonNull
    @Override
    public com.normeno.lib.base.BasePresenter createPresenter() {
        return CouponPresenter.newInstance();
    }


    @Override
    public void showDiscountCoupons(MyDiscountCouponRequestBean bean) {
        if (bean == null || bean.getCoupons() == null || CollectionUtils.isEmpty(bean.getCoupons().getList())) {
            showError();
            return;
        }
        statusViewLayout.showContent();

        // Only a refresh reply updates the tab titles, and the cast needs the host to be
        // MyDiscountCouponActivity.
        if (isRefresh) {
            //更新选项卡数量
            ((MyDiscountCouponActivity)getHostActivity())
                    .updateTabTitles(bean.getCount().getNoUseCount(),bean.getCount().getUsedCount(),bean.getCount().getExpiredCount());

            pageNum = firstPageConst;
            couponAdapter.setNewData(bean.getCoupons().getList());
            couponAdapter.notifyDataSetChanged();
        } else {
            // From pageNum 2, load-more asks for page 3, and this step sets pageNum to 3 only once
            // that page arrives.
            pageNum++;
            couponAdapter.addData(bean.getCoupons().getList());
            couponAdapter.notifyDataSetChanged();
        }
        checkHasMore(bean);

    }

    private void checkHasMore(MyDiscountCouponRequestBean bean) {
        // With 20 items shown and a total of 20, the footer ends with no more data; with 20 of 35,
        // load-more stays enabled.
        if (couponAdapter.getItemCount() >= bean.getCoupons().getTotal()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * An empty refresh shows the empty view, while an empty later page keeps the list and ends the
     * footer; load-more is disabled in both cases.
     */
    private void showError() {
        if (isRefresh) {
            statusViewLayout.showEmpty();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * This and showLoading both show the error view whenever the list is still empty.
     */
    @Override
    public void onRequestFinished() {
        if (couponAdapter.getItemCount() == 0) {
            statusViewLayout.showError();
        }
    }

    @Override
    public void showLoading() {
        if (couponAdapter.getItemCount() == 0) {
            statusViewLayout.showError();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_discount_coupon_child;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        requestList(firstPageConst);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        requestList(pageNum + 1);
    }


    @Override
    public void onUse(MyDiscountCouponRequestBean.Data_ coupon) {

        // Only coupons with an id act: GOODS opens the medicine search with this coupon id, and
        // any other type closes the activity and posts code 10004 on RxBus.
        if (!TextUtils.isEmpty(coupon.getCouponId())) {
            switch (coupon.getCouponType().trim()) {
                case "GOODS":
                    SearchMedicinalActivity.start(mContext, 2, "", "", "", coupon.getCouponId());
                    break;
                default:
                    getActivity().finish();
                    RxBus.getInstance().post(10004);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    /**
     * Posting 10012 on RxBus reloads page one as a refresh, which also updates the tab counts.
     */
    @RxSubscribe(code = 10012)
    public void refreshList() {
        isRefresh = true;
        requestList(firstPageConst);
    }


    /**
     * Retry goes through autoRefresh, so the refresh animation runs and onRefresh loads page one.
     */
    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //出现错误时点击重试刷新
            refreshLayout.autoRefresh();
        }
    }

}
