/*
 * Shows a paged, refreshable list of the user's orders, filtered by the status string given to
 * newInstance. initUI reads that status, builds the empty view, refresh layout and list, and
 * registers with RxBus; the first fetch waits for onLazyInitView. loadOrders sends the request
 * through the presenter, which answers through showOrderList, showOrderCount or onRequestFinished.
 * The page field is shared by both load paths: showOrderList advances it after each non-empty
 * page, and refreshOrders resets it and drops the adapter so the next result builds a fresh list.
 */
package com.normeno.app.ykq.ui.fragment.personal.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.personal.OrdersListRequestBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.bean.personal.YkqOrderProductMedicinesEntity;
import com.normeno.app.ykq.contract.personal.PersonalOrderContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.order.OrderListPresenter;
import com.normeno.app.ykq.ui.activity.doctor.CashOndeliveryOrderDetailActivity;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.OrderDetailActivity;
import com.normeno.app.ykq.ui.adapter.personal.orders.OrderListAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.utils.MessageUtils;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.DefaultItemDecoration;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 订单界面
 *
 */
public class AllOrdersFragment extends BaseMVPCompatFragment<OrderListPresenter> implements OnRefreshLoadMoreListener, PersonalOrderContract.View {

    @BindView(R.id.rv_all_order_list)
    RecyclerView rvAllOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_status_view)
    StatusViewLayout layoutStatusView;

    /**
     * Next page number to request. It starts at 1, is advanced only by showOrderList after a
     * non-empty page, and is reset to 1 by refreshOrders.
     */
    private int page = 1;
    private int pageSize = AppConstants.PAGE_SIZE;

    /**
     * While null, the next non-empty result creates a new adapter instead of appending;
     * refreshOrders sets it back to null.
     */
    private OrderListAdapter orderAdapter;
    /**
     * Kept so the old child-click listener can be removed when the adapter is rebuilt; otherwise
     * each refresh would stack another listener and one tap would be handled several times.
     */
    private RecyclerView.OnItemTouchListener orderItemTouchListener;
    /**
     * Defaults to "0" when the fragment has no arguments; may also hold several statuses joined by
     * commas.
     */
    private String orderStatus = "0";

    /**
     * 订单状态
     *
     * @param orderStatus 订单状态，多个以','分隔
     */
    public static AllOrdersFragment newInstance(String orderStatus) {

        // The key must match the one read back in initUI.
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        AllOrdersFragment fragment = new AllOrdersFragment();

        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return OrderListPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_orders;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Lets the @RxSubscribe methods below receive events; onDestroy unregisters it.
        RxBus.getDefault().register(this);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
        }

        initEmptyView();
        initRefreshAndList();

        initStatusView();
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_order_empty, null);
        emptyView.findViewById(R.id.tv_item_order_empty_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts event code 10004 on RxBus before finishing the host activity.
                RxBus.getDefault().post(10004);
                getActivity().finish();
            }
        });
        layoutStatusView.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    private void retryLoad(View v) {
        // A retry reloads from page 1 and discards any rows already shown.
        refreshOrders(refreshLayout);
    }


    private void initStatusView() {
        layoutStatusView.setOnRetryListener(v -> retryLoad(v));
        // The empty view stays until showOrderList switches to content.
        layoutStatusView.showEmpty();
    }

    private void initRefreshAndList() {
        initRefreshLayout(refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        rvAllOrderList.setLayoutManager(new LinearLayoutManager(context));
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(context, DensityUtils.dp2px(10f));
        itemDecoration.setDividerColor(R.color.color_FBFBFB);
        rvAllOrderList.addItemDecoration(itemDecoration);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load is deferred to lazy init instead of initUI, and it goes through
        // refreshOrders so the paging state starts clean.
        refreshOrders(refreshLayout);
    }

    private void loadOrders(int page, int pageSize) {
        // 多个订单状态以','分隔时按列表提交
        String token = AppPreferences.getInstance().getUserInfo().getUserToken();
        String userId = AppPreferences.getInstance().getUserInfo().getId();

        OrdersListRequestBean ordersListRequestBean = new OrdersListRequestBean();
        // For example, "1,2,3" is sent as the list ["1","2","3"] and "4" as a single status.
        // String.split drops trailing empty pieces, so "1,2," also gives ["1","2"].
        if (orderStatus.contains(",")) {
            List<String> orderStatuss = new ArrayList<>();
            String[] strs = orderStatus.split(",");
            for (int i = 0; i < strs.length; i++) {
                orderStatuss.add(strs[i]);
            }
            ordersListRequestBean.setOrderStatuss(orderStatuss);
        } else {
            ordersListRequestBean.setOrderStatus(orderStatus);
        }
        ordersListRequestBean.setUserId(userId);

        // Paging goes in pageNo and pageSize, and the filter bean is nested under "t".
        RequestBody requestBody = RequestParams.newBuilder()
                .put("pageNo", page)
                .put("pageSize", pageSize)
                .put("t", ordersListRequestBean)
                .build();
        presenter.loadOrders(token, requestBody);
    }

    @Override
    public void showOrderList(PersonalOrderListBean orderListBean) {
        // An empty response, even for a later page, switches the status view to empty and leaves
        // page unchanged.
        if (orderListBean == null
                || orderListBean.getData() == null) {
            layoutStatusView.showEmpty();
            return;
        }
        if (orderListBean.getData().getUserOrdersVoList() == null
                || orderListBean.getData().getUserOrdersVoList().size() == 0) {
            layoutStatusView.showEmpty();
            return;
        }
        layoutStatusView.showContent();

        // With page = 3 and a page count of 3, load-more is closed and page becomes 4. The
        // comparison uses the page just received, which is why it runs before the increment.
        int total = orderListBean.getPageCount();
        if (page >= total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        page++;

        // Appending happens after page is advanced, so a following onLoadMore asks for the next
        // page.
        appendOrders(orderListBean.getData().getUserOrdersVoList());
    }

    @Override
    public void showOrderCount(int position) {
        MessageUtils.showToast("订单删除成功");
        // Removes only the row at the position passed in, without reloading the list.
        orderAdapter.remove(position);
    }

    //删除订单成功
    @RxSubscribe(code = 10001)
    public void deleteOrderSuccess() {
        MessageUtils.showToast("订单删除成功");
        // Event 10001 reloads the list from page 1 so the deleted order disappears.
        refreshOrders(refreshLayout);
    }

    //取消订单成功
    @RxSubscribe(code = 10002)
    public void cancelOrderSuccess() {
        MessageUtils.showToast("订单取消成功");
        // Event 10002 also reloads from page 1, so the order shows its new status.
        refreshOrders(refreshLayout);
    }

    @Override
    public void onRequestFinished() {
        // Switches to the error view; the retry listener set in initStatusView calls
        // refreshOrders.
        layoutStatusView.showError();
    }

    private void appendOrders(List<PersonalOrderListBean.DataBean.UserOrdersVoListBean> orderVos) {
        if (orderAdapter == null) {
            // The first page creates the adapter with its list; later pages go through addData in
            // the else branch.
            orderAdapter = new OrderListAdapter(orderVos);
            orderAdapter.setOnItemClickListener((adapter, v, position) -> onOrderItemClick(adapter, v, position));

            rvAllOrderList.setAdapter(orderAdapter);
            if (orderItemTouchListener != null) {
                rvAllOrderList.removeOnItemTouchListener(orderItemTouchListener);
            }
            // Child clicks are dispatched by the id of the view tapped inside a row.
            orderItemTouchListener = new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    PersonalOrderListBean.DataBean.UserOrdersVoListBean item = (PersonalOrderListBean.DataBean.UserOrdersVoListBean) adapter.getItem(position);
                    // Ignores taps whose position no longer maps to an item.
                    if (item == null) {
                        return;
                    }
                    switch (view.getId()) {
                        //  同商家联系
                        case R.id.tv_contact_drugstore:
                            // The cast requires the host activity to be a BaseCompatActivity.
                            BottomCallPhoneDialog.show((BaseCompatActivity) getActivity(), item.getDrugstoreTel());
                            break;

                        //  去商家
                        case R.id.tv_to_drugstore:
                            // Longitude is passed before latitude.
                            CommonUtils.navigateToMap(activity, item.getDrugstoreLng(), item.getDrugstoreLat(), item.getDrugstoreAddress());
                            break;

                        // 删除订单
                        case R.id.tv_delete_order:
                            confirmDeleteOrder(item, position);
                            break;

                        // 邀请好友
                        case R.id.tv_invite_friends:
                            shareOrder(item);
                            break;

                        // 再开一团
                        case R.id.tv_again_open_group:
                            openGroupDetail(item);
                            break;

                        default:
                    }
                }
            };
            rvAllOrderList.addOnItemTouchListener(orderItemTouchListener);
        } else {
            orderAdapter.addData(orderVos);
        }
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View v, int position) {
        PersonalOrderListBean.DataBean.UserOrdersVoListBean item = (PersonalOrderListBean.DataBean.UserOrdersVoListBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // A pay type of "2" or "3" opens the cash-on-delivery detail screen; any other value,
        // including null, opens the regular order detail.
        if ("2".equals(item.getPalyType()) || "3".equals(item.getPalyType())) {
            CashOndeliveryOrderDetailActivity.start(activity, item.getOrderId());
        } else {
            OrderDetailActivity.launch(activity, item.getOrderId());
        }
    }


    private void confirmDeleteOrder(PersonalOrderListBean.DataBean.UserOrdersVoListBean item, int position) {
        final DialogBuilder dialog = new DialogBuilder(getActivity(), null, true);
        dialog.setTitleVisible(false);
        dialog.setContent("确认删除订单?");
        dialog.setRightButtonTextColor(ColorUtils.getColor(context, R.color.colorPrimaryGreen));
        dialog.setLeftButton("取消", view -> dismissDialog(dialog, view));
        // Only the right-hand confirm button deletes; the left one just closes the dialog.
        dialog.setRightButton("确定", view -> deleteOrder(dialog, item, position, view));
        dialog.show();
    }

    private static void dismissDialog(DialogBuilder dialog, View view) {
        dialog.dismiss();
    }

    private void deleteOrder(DialogBuilder dialog, PersonalOrderListBean.DataBean.UserOrdersVoListBean item, int position, View view) {
        dialog.dismiss();

        removeOrder(item, position);
    }

    private void removeOrder(PersonalOrderListBean.DataBean.UserOrdersVoListBean item, int position) {

        RequestBody requestBody = RequestParams.newBuilder().build();

        // Deletion is sent through presenter.cancelOrder with an empty body, the order id turned
        // into a string, and the row position.
        presenter.cancelOrder("" + item.getOrderId(), requestBody, position);
    }

    private void openGroupDetail(PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {
        MedicineDetailActivity.start(getContext(), "", String.valueOf(item.getGroupPurchaseId()));
    }


    private void shareOrder(PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {

        // Sharing is silently skipped when the batch number, head image or medicine list is
        // missing.
        if (TextUtils.isEmpty(item.getBatchNumber())) {
            return;
        }
        if (TextUtils.isEmpty(item.getOrderHeadImg())) {
            return;
        }
        if (item.getYkqOrderProductMedicinesEntities() == null
                || item.getYkqOrderProductMedicinesEntities().size() == 0) {
            return;
        }

        // Only the first medicine entry is used to build the share text.
        YkqOrderProductMedicinesEntity entity = item.getYkqOrderProductMedicinesEntities().get(0);

        String invitedPart;
        if (TextUtils.isEmpty(item.getShareTitle())) {
            // countDown is read as an end time in milliseconds. For example, 7,200,000 ms
            // remaining gives 2 hours; a past end time gives 0.
            Long countDown = Long.valueOf(item.getCountDown()) - System.currentTimeMillis();
            long hour = countDown >= 0 ? countDown / 1000 / 3600 : 0;
            invitedPart = "【最后" + hour + "小时】快来¥" + item.getTotalPrice() + "元拼" + entity.getMedicinesName() + " " + entity.getMedicinesCommonName() + " " + entity.getMedicinesSpecifications();
        } else {
            invitedPart = item.getShareTitle();
        }

        String picUrl = item.getOrderHeadImg();
        // The share path carries the order's batchNumber as its query parameter.
        String path = "pages/group/groupLoading/joinGroup/joinGroup?batchNumber=" + item.getBatchNumber();

        // invitedPart is used as both title and description, and the flag passed is the inverse of
        // MyApplication.isDebug(). Every callback method is empty.
        ShareHelper.Companion.share(activity, ShareHelper.SocialMedia.PLATFORM_WECHAT, picUrl,
                invitedPart, invitedPart, path, !MyApplication.isDebug(), new ShareHelper.ShareCallback() {
                    @Override
                    public void onStart(@Nullable String platform) {

                    }

                    @Override
                    public void onCompleted(@Nullable String platform) {

                    }

                    @Override
                    public void onError(@Nullable String platform, @Nullable String error) {

                    }

                    @Override
                    public void onCancel(@Nullable String platform) {

                    }
                });
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the page already advanced by the last showOrderList.
        loadOrders(page, pageSize);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshOrders(refreshLayout);
    }

    private void refreshOrders(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Empties the old adapter's data, then nulls the field so the next result builds a new
        // adapter; the RecyclerView keeps showing the old one until then.
        if (orderAdapter != null && orderAdapter.getData().size() != 0) {
            orderAdapter.getData().clear();
        }
        orderAdapter = null;
        // Clears the no-more-data state that showOrderList may have set, so load-more works again.
        refreshLayout.setNoMoreData(false);
        loadOrders(1, pageSize);

    }

    //跳转首页
    @RxSubscribe(code = 10009)
    public void goHomeEvent() {
        // Event 10009 closes the host activity.
        getActivity().finish();
    }
}
