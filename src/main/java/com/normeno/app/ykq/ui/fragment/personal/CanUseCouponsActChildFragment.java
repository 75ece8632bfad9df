/*
 * Shows a paged list of group-buy drugs in one category that can be used with a given coupon,
 * taking the coupon id and the category from the fragment arguments. Pull-to-refresh and load-more
 * both go through requestList, which sends string parameters plus the user's token to the
 * presenter. The reply comes back to showGroupShopping. The isRefresh flag set by requestList
 * tells showGroupShopping whether to replace or append, and pageNo only moves once a page has
 * arrived. Item taps open the drug detail screen, and the adapter's value callback opens order
 * confirmation.
 */
package com.normeno.app.ykq.ui.fragment.personal;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.contract.personal.GroupClassifyContract;
import com.normeno.app.ykq.presenter.order.GroupShoppingPresenter;
import com.normeno.app.ykq.ui.activity.group.ConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.adapter.group.GroupShoppingListAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.utils.CollectionUtils;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CanUseCouponsActChildFragment extends BaseMVPCompatFragment<GroupShoppingPresenter>
        implements BaseQuickAdapter.OnItemClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener, GroupClassifyContract.View, ValueCallback<ItemDrugBean> {
    /**
     * Category whose id is sent as areaId; read from the arguments in initUI.
     */
    private ClassifyBean classifyBean;

    private String couponId;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusViewLayout)
    StatusViewLayout statusViewLayout;

    private GroupShoppingListAdapter listAdapter;

    private static final int pageSizeConst = AppConstants.PAGE_SIZE;
    private static final int firstPageConst = 1;
    /**
     * Last page successfully shown; load-more asks for the next page, and only a successful reply
     * advances this value.
     */
    private int pageNo = firstPageConst;
    private List<ItemDrugBean> drugList = new ArrayList<>();
    /**
     * True while the pending request is for page one; set by requestList from the page number.
     */
    private boolean isRefresh = true;

    public static CanUseCouponsActChildFragment newInstance(String couponId,ClassifyBean classifyBean) {
        Bundle args = new Bundle();
        args.putString("couponId", couponId);
        args.putSerializable("classifyBean",classifyBean);
        CanUseCouponsActChildFragment fragment = new CanUseCouponsActChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public com.normeno.lib.base.BasePresenter createPresenter() {
        return GroupShoppingPresenter.newInstance();
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The arguments are expected to hold both keys as newInstance sets them, and they are read
        // before the first request.
        couponId = getArguments().getString("couponId");
        classifyBean = (ClassifyBean) getArguments().getSerializable("classifyBean");

        initRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new GroupShoppingListAdapter(drugList, this);
        rv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);

        // autoRefresh fires onRefresh, which loads page one.
        refreshLayout.autoRefresh();
    }




    /**
     * The parameter is the page to request, not the field; page 1 marks the request as a refresh
     * so the reply replaces the list.
     */
    private void requestList(int pageNo) {
        if (pageNo == 1) {
            isRefresh = true;
        } else {
            isRefresh = false;
        }

        HashMap param = new HashMap<>();
        param.put("areaId", String.valueOf(classifyBean.getId()));
        param.put("couponId", couponId);
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSizeConst));
        // The token is read from the stored user info on every request.
        param.put("token", AppPreferences.getInstance().getUserInfo().getUserToken());
        mPresenter.loadGroupShopping(param);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_can_use_poupons;
    }

    @Override
    public void showClassify(List<ClassifyBean> classifyList) {

    }

    @Override
    public void showGroupShopping(GroupShoppingBean bean) {

        // With no data, a refresh or a still-empty list shows the empty view; a later page with
        // items already listed keeps the list and shows no more data in the footer.
        if (bean == null || CollectionUtils.isEmpty(bean.getList())) {
            if (isRefresh) {
                statusViewLayout.showEmpty();
                return;
            } else {
                if (listAdapter.getItemCount() == 0) {
                    statusViewLayout.showEmpty();
                    return;
                } else {
                    statusViewLayout.showContent();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
            }
        }

        if (bean.getDrugstore().is_medicare() == 1) {
            listAdapter.setShowInsurance(true);
        } else {
            listAdapter.setShowInsurance(false);
        }
        statusViewLayout.showContent();

        // A refresh resets pageNo to 1 and replaces the items; a later page appends and advances
        // pageNo, so from pageNo 2 a load-more requests page 3 and only its success sets pageNo to
        // 3.
        if (isRefresh) {
            pageNo = firstPageConst;
            listAdapter.setNewData(bean.getList());
        } else {
            pageNo++;
            listAdapter.addData(bean.getList());
        }

        // Once the adapter holds as many items as the reported total, load-more closes: 10 items
        // against a total of 10 finishes with no more data.
        if (listAdapter.getItemCount() >= bean.getTotal()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }


    /**
     * The detail screen takes the store id from the tapped item itself.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof GroupShoppingListAdapter) {
            ItemDrugBean drugBean = (ItemDrugBean) adapter.getItem(position);
            MedicineDetailActivity.start(getContext(), String.valueOf(drugBean.getDrugstoreId()), String.valueOf(drugBean.getId()));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestList(pageNo + 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestList(1);
    }



    @Override
    public void accept(ItemDrugBean itemDrugBean) {
        Bundle bundle = new Bundle();
        bundle.putString("groupPurchaseId", itemDrugBean.getId() + "");
        bundle.putString("drugStoreId", String.valueOf(itemDrugBean.getDrugstoreId()));
        startNewActivity(ConfirmOrderActivity.class, bundle);
    }

    @Override
    public void onRequestFinished() {
    }

    /**
     * When loading ends with nothing listed, the error view is shown.
     */
    @Override
    public void onLoadFinished() {
        if (listAdapter.getItemCount() == 0) {
            statusViewLayout.showError();
        }
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
}
