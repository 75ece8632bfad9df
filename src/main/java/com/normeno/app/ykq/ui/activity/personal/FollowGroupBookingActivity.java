/*
 * Shows the group-buys the user follows in a list with pull-to-refresh, and handles the two
 * actions on each row. loadGroupBookings is the single load path, used by loadData, the retry
 * button and pull-to-refresh; it sends the token to GroupBookingPresenter.bookGroup. A full reply
 * replaces the adapter data, while an unfollow removes one row through onFollowCountChanged, and
 * both then go through showContentOrEmpty. The adapter reports taps through onCancelFollow and
 * onLookAct, with the row's item and position.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.FollowGroupBookingRequestBean;
import com.normeno.app.ykq.contract.personal.FollowGroupBookingContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.order.GroupBookingPresenter;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.adapter.personal.FollowGroupBookingAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注的拼团: the group buys the user follows; 取消关注 drops one, 立即查看活动 opens its detail.
 */
public class FollowGroupBookingActivity extends BaseMVPCompatActivity<GroupBookingPresenter>
        implements FollowGroupBookingContract.View, FollowGroupBookingAdapter.GroupBookingListener {

    @BindView(R.id.srl_follow_group_booking)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_follow_group_booking)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.rv_follow_group_booking_list)
    RecyclerView mRecyclerView;

    private FollowGroupBookingAdapter groupBookingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_group_booking;
    }

    @Override
    protected void initView(Bundle bundle) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.personal_follow_group_booking))
                .create();
        // Retry and refresh rerun the same load, so the user can recover from the error state
        // shown by onRequestFinished either way.
        mStatusViewLayout.setOnRetryListener(v -> loadGroupBookings());
        // The loading state stays until a reply switches the layout to content, empty or error.
        mStatusViewLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows, and this activity is its listener for the row actions.
        groupBookingAdapter = new FollowGroupBookingAdapter(null, this);
        mRecyclerView.setAdapter(groupBookingAdapter);
        initRefreshLayout(mRefreshLayout);
        // The request carries only the token and no page number, so the whole list arrives at once
        // and only pull-to-refresh stays enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadGroupBookings());
    }

    @Override
    protected void loadData() {
        loadGroupBookings();
    }

    private void loadGroupBookings() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppPreferences.getInstance().getUserInfo().getUserToken());
        // The result comes back through showFollowGroupBooking, and a failure comes back through
        // onRequestFinished.
        mPresenter.bookGroup(params);
    }

    @Override
    public void onRequestFinished() {
        // Bound views are null once the bindings are cleared, so a late reply must check them.
        if (mRefreshLayout != null && mStatusViewLayout != null) {
            mRefreshLayout.finishRefresh();
            mStatusViewLayout.showError();
        }
    }

    @Override
    public void showFollowGroupBooking(FollowGroupBookingRequestBean followGroupBookingRequestBean) {
        // A null status layout means the bound views are gone, so the reply is dropped before the
        // adapter is touched.
        if (mStatusViewLayout == null) {
            return;
        }
        // setNewData replaces every row, so a refresh never leaves duplicate rows behind.
        groupBookingAdapter.setNewData(followGroupBookingRequestBean.getList());
        showContentOrEmpty();
    }

    /**
     * The presenter passes back the position given to applyCode: that row was unfollowed.
     */
    @Override
    public void onFollowCountChanged(int position) {
        if (mStatusViewLayout == null) {
            return;
        }
        // The position must still point at the tapped row. With one row left, removing position 0
        // empties the list, and the empty state then shows.
        groupBookingAdapter.remove(position);
        showContentOrEmpty();
    }

    private void showContentOrEmpty() {
        // This check runs after a full load and after a single removal, so unfollowing the last
        // item also switches to the empty state.
        if (groupBookingAdapter.getData().isEmpty()) {
            mStatusViewLayout.showEmpty();
        } else {
            mStatusViewLayout.showContent();
        }
    }

    @Override
    public void onCancelFollow(FollowGroupBookingRequestBean.Data_ item, int position) {
        // Unlike the list request, this map comes from the RequestParams builder and carries the
        // two ids, with no explicit token.
        Map<String, Object> map = RequestParams.newBuilder().addParam("groupPurchaseId", item.getGroupPurchaseId())
                .addParam("drugstoreId", item.getDrugstoreId()).getParams();
        // The row stays on screen until the presenter reports back with this position.
        mPresenter.applyCode(map, position);
    }

    @Override
    public void onLookAct(FollowGroupBookingRequestBean.Data_ item, int position) {
        // Both ids are ints in the bean and are turned into strings for the detail screen, with
        // the store id passed first.
        MedicineDetailActivity.start(mContext, String.valueOf(item.getDrugstoreId()), String.valueOf(item.getGroupPurchaseId()));
    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        // This is the presenter behind the FollowGroupBookingContract.View methods above.
        return GroupBookingPresenter.newInstance();
    }
}
