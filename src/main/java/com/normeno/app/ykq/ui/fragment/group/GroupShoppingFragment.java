/*
 * Shows a paged list of group-buy drugs for the current location and drugstore, with an optional
 * horizontal bar of category tabs above it. Location updates, tab taps, pull-to-refresh, load-more
 * and the retry button all end in requestList, which passes the parameters to the presenter. The
 * presenter answers through showGroupShopping, which fills the tab bar, updates a sibling
 * GroupHomeFragment with drugstore details, and then replaces or appends list items. The fields
 * pageNo, classifyId and isFirstPage are shared by every path and decide which page is sent and
 * whether it replaces the list. Item taps open a detail screen, and the adapter's value callback
 * opens order confirmation.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.contract.group.GroupShoppingContract;
import com.normeno.app.ykq.misc.LocationCallback;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.group.GroupShoppingPresenter;
import com.normeno.app.ykq.ui.activity.group.ConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.adapter.group.ClassifyTabAdapter;
import com.normeno.app.ykq.ui.adapter.group.GroupShoppingListAdapter;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述 拼团商品列表
 */
public class GroupShoppingFragment extends BaseMVPCompatFragment<GroupShoppingPresenter>
        implements BaseQuickAdapter.OnItemClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, GroupShoppingContract.View, LocationCallback, ValueCallback {

    /**
     * These four views are assigned by GroupShoppingFragment_ViewBinding from the inflated layout,
     * so they are null before binding and after unbind.
     */
    @BindView(R.id.rv_group_shop)
    RecyclerView rv_group_shop;
    @BindView(R.id.rv_horizontal)
    RecyclerView rv_horizontal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_view)
    StatusViewLayout status_view;
    private GroupShoppingListAdapter listAdapter;
    private ClassifyTabAdapter classifyAdapter;
    /**
     * Initial, empty backing list handed to the list adapter; later data reaches the adapter
     * through setNewData and addData.
     */
    private List<ItemDrugBean> drugList = new ArrayList<>();
    /**
     * Page number last requested; onLoadMore raises it before sending, and every other path resets
     * it to 1.
     */
    private int pageNo = 1;
    private int pageSize = AppConstants.PAGE_SIZE;
    /**
     * Category id sent as areaId; set to 0 by a location change and to the tapped tab's id by a
     * tab tap.
     */
    private int classifyId = 0;
    /**
     * When true, requests carry tab=0 and an empty category list hides the tab bar; only retry and
     * location changes set it, while tab taps, refresh and load-more clear it.
     */
    private boolean isFirstPage = true;
    /**
     * Last response, kept for the load-more total and for the drugstore id used by item taps; may
     * be null.
     */
    private GroupShoppingBean shoppingBean;
    /**
     * Location as text, built from the doubles in onLocationChanged; null until that first call.
     */
    private String latitude;
    private String longitude;
    /**
     * Sent only when positive; set by location updates and overwritten by each response's
     * drugstore id.
     */
    private int drugStoreId;

    public static GroupShoppingFragment newInstance() {
        Bundle args = new Bundle();

        GroupShoppingFragment fragment = new GroupShoppingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public com.normeno.lib.base.BasePresenter createPresenter() {
        return GroupShoppingPresenter.newInstance();
    }

    /**
     * The tab bar gets a horizontal layout but no adapter until categories arrive; the list
     * adapter receives this fragment as its value callback, which routes buy actions to accept.
     */
    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        initRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_horizontal.setLayoutManager(linearLayoutManager);

        rv_group_shop.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new GroupShoppingListAdapter(drugList, this);
        rv_group_shop.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);

        // Retry restarts at page one on the tab=0 path while keeping the current category.
        status_view.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                isFirstPage = true;
                requestList(pageNo, isFirstPage, classifyId);
            }
        });
    }


    private void requestHomeData() {
        Map<String, Object> param = RequestParams.newBuilder()
                .addParam("drugStoreId", "276")
                .addParam("tab", "0")
                .getParams();
        mPresenter.fetchClassify(param);
    }

    /**
     * Adds drugStoreId only when it is above 0 and tab=0 only on the first-page path; the reply
     * arrives later through showGroupShopping.
     */
    private void requestList(int pageNo, boolean isFirstPage, int classifyId) {
        RequestParams.RequestParamsBuilder requestParamsBuilder = RequestParams.newBuilder()
                .addParam("lat", latitude)
                .addParam("lng", longitude)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize)
                .addParam("areaId", classifyId);

        if (drugStoreId > 0) {
            requestParamsBuilder.addParam("drugStoreId", drugStoreId);
        }
        if (isFirstPage) {
            requestParamsBuilder.addParam("tab", "0");
        }
        Map<String, Object> param = requestParamsBuilder.getParams();
        mPresenter.fetchGroupShopping(param);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_shopping;
    }


    /**
     * A null or empty list is ignored, so any earlier tab bar stays as it is.
     */
    @Override
    public void showClassify(List<ClassifyBean> classifyList) {
        if (classifyList == null || classifyList.size() == 0) {
            return;
        }
        classifyAdapter = new ClassifyTabAdapter(classifyList);
        rv_horizontal.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(this);
    }

    /**
     * The response is stored even when null, which makes onLoadMore do nothing until a later
     * non-null response arrives.
     */
    @Override
    public void showGroupShopping(GroupShoppingBean bean) {
        this.shoppingBean = bean;
        if (bean == null) {
            status_view.showEmpty();
            return;
        }

        // Keeps the server's drugstore id so later pages and categories target the same store.
        if (bean.getDrugstore() != null) {
            drugStoreId = bean.getDrugstore().getDrugstore_id();
        }

        // A new ClassifyTabAdapter is created from every non-empty category list, so the bar is
        // rebuilt on each such response, including later pages.
        List<ClassifyBean> classifyBeanList = bean.getAreaList();
        if (classifyBeanList == null || classifyBeanList.size() == 0) {
            if (isFirstPage) { //第一次请求没有分类标签、隐藏标签栏、
                rv_horizontal.setVisibility(View.GONE);
            } //其余情况不处理
        } else {
            //显示分类标签栏，设置数据。
            rv_horizontal.setVisibility(View.VISIBLE);
            classifyAdapter = new ClassifyTabAdapter(classifyBeanList);
            rv_horizontal.setAdapter(classifyAdapter);
            classifyAdapter.setOnItemClickListener(this);
        }

        List<ItemDrugBean> drugBeanList = bean.getList();

        //刷新拼团首页数据
        List<Fragment> fragments = getFragmentManager().getFragments();
        // Pushes drugstore info and the log list to the first GroupHomeFragment in this fragment
        // manager; it runs before the empty-list check, so the home view updates even when no
        // drugs come back.
        for (Fragment fragment : fragments) {
            if (fragment instanceof GroupHomeFragment) {
                ((GroupHomeFragment) fragment).showDrugStoreInfo(bean.getDrugstore(), bean.getLogList());
                break;
            }
        }
        // An empty or missing drug list shows the empty view and disables load-more, whatever the
        // page.
        if (drugBeanList == null || drugBeanList.size() == 0) {
            status_view.showEmpty();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        // is_medicare() equal to 1 turns on the adapter's insurance display; any other value or a
        // missing drugstore turns it off.
        if (bean.getDrugstore() != null && bean.getDrugstore().is_medicare() == 1) {
            listAdapter.setShowInsurance(true);
        } else {
            listAdapter.setShowInsurance(false);
        }
        status_view.showContent();
        // For a page size of 10 and a total of 25, page 2 gives 25 > 20 and enables load-more;
        // page 3 gives 25 > 30, false, and leaves the flags as they were.
        if (bean.getTotal() > pageNo * pageSize) { //还有更多：显示加载更多。
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        }
        // Page one replaces the list; later pages are appended.
        if (pageNo == 1) {
            listAdapter.setNewData(drugBeanList);
        } else {
            listAdapter.addData(drugBeanList);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView() {
        status_view.showError();
    }

    /**
     * Both the drug list and the category tabs report clicks here, so the adapter type picks the
     * branch.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof GroupShoppingListAdapter) {
            ItemDrugBean drugBean = (ItemDrugBean) adapter.getItem(position);
            // The detail screen needs the last response's drugstore id, so taps before any
            // response do nothing.
            if (shoppingBean == null || shoppingBean.getDrugstore() == null) {
                return;
            }
            MedicineDetailActivity.start(getContext(), String.valueOf(shoppingBean.getDrugstore().getId()), String.valueOf(drugBean.getId()));
        } else if (adapter instanceof ClassifyTabAdapter) {
            if (classifyAdapter == null) {
                return;
            }
            // A tab tap marks it selected and reloads page one of that category without tab=0.
            classifyAdapter.setSelectedPosition(position);
            ClassifyBean classifyBean = (ClassifyBean) adapter.getItem(position);
            classifyId = classifyBean.getId();
            pageNo = 1;
            isFirstPage = false;
            requestList(pageNo, isFirstPage, classifyId);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a response there is no total to compare, so nothing is requested.
        if (shoppingBean == null) {
            return;
        }
        // With page size 10 and total 25, pageNo 2 gives 25 > 20 and page 3 is requested; pageNo 3
        // gives 25 > 30, false, and the footer ends with no more data. pageNo advances before the
        // reply arrives.
        if (shoppingBean.getTotal() > pageNo * pageSize) { //还有更多：显示加载更多。
            pageNo++;
            isFirstPage = false;
            requestList(pageNo, isFirstPage, classifyId);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Reloads page one of the current category; isFirstPage false means no tab parameter.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        isFirstPage = false;
        requestList(pageNo, isFirstPage, classifyId);
    }

    /**
     * A new position and store reset paging to page one, category 0 and the tab=0 path.
     */
    @Override
    public void onLocationChanged(double latitude, double longitude, int drugStoreId) {
        // String concatenation turns each double into its decimal text for the request.
        this.latitude = "" + latitude;
        this.longitude = "" + longitude;
        this.drugStoreId = drugStoreId;

        //只有请求网络才加载。如果未加载，调用加载网络的方法就会报空指针异常
        if (mPresenter != null) {
            pageNo = 1;
            classifyId = 0;
            isFirstPage = true;
            requestList(pageNo, isFirstPage, classifyId);
        }
    }

    /**
     * Called by the list adapter with an ItemDrugBean; opens order confirmation with the
     * group-purchase and drugstore ids as strings.
     */
    @Override
    public void accept(Object data) {
        ItemDrugBean drugBean = (ItemDrugBean) data;
        Bundle bundle = new Bundle();
        bundle.putString("groupPurchaseId", String.valueOf(drugBean.getId()));
        bundle.putString("drugStoreId", String.valueOf(drugBean.getDrugstoreId()));
        startNewActivity(ConfirmOrderActivity.class, bundle);
    }

    /**
     * On location failure the footer is finished with no more data, the tab bar is hidden and the
     * empty view is shown.
     */
    @Override
    public void onLocateFailed() {
        refreshLayout.finishLoadMoreWithNoMoreData();
        rv_horizontal.setVisibility(View.GONE);
        status_view.showEmpty();
    }
}
