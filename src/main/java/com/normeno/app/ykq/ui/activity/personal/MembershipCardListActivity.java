/*
 * Shows the user's membership cards in a pull-to-refresh list and opens a store's card detail on
 * tap. The presenter's loadMembershipCards() is started by loadData(), by the pull gesture and by
 * the status view's retry button. Replies come back through showMembershipCards() with the list
 * and through onRequestFinished(). The status view starts in the loading state and moves to
 * content, empty or error from those two callbacks.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.MembershipCardBean;
import com.normeno.app.ykq.contract.personal.MembershipCardListContract;
import com.normeno.app.ykq.presenter.order.MembershipCardPresenter;
import com.normeno.app.ykq.ui.adapter.personal.MembershipCardAdapter;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.List;

/**
 * 我的会员卡: one card per store where the user is a member; a card opens its store's card detail.
 */
public class MembershipCardListActivity extends BaseMVPCompatActivity<MembershipCardPresenter>
        implements MembershipCardListContract.View {

    @BindView(R.id.srl_membership_card)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_membership_card)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.rv_membership_card_list)
    RecyclerView mRecyclerView;

    private MembershipCardAdapter cardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_card_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.personal_membership_card))
                .create();
        // Retry, pull-to-refresh and the first load all call the same presenter method, so all
        // three end in the same callbacks.
        mStatusViewLayout.setOnRetryListener(v -> mPresenter.loadMembershipCards());
        mStatusViewLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data; showMembershipCards() fills it.
        cardAdapter = new MembershipCardAdapter(null);
        // The tapped row is read from the adapter's current data, and its drugstore sign picks the
        // detail screen, so the choice depends on the store, not on the row position.
        cardAdapter.setOnItemClickListener((adapter, view, position) ->
                MembershipCardDetailActivity.start(mContext, cardAdapter.getItem(position).getDrugstoreSign()));
        mRecyclerView.setAdapter(cardAdapter);
        initRefreshLayout(mRefreshLayout);
        // Load-more is off: the whole list arrives in one request, and only refresh reloads it.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.loadMembershipCards());
    }

    @Override
    protected void loadData() {
        mPresenter.loadMembershipCards();
    }

    @Override
    public void onRequestFinished() {
        // Bound views are null once the bindings are cleared, so a late reply must check them.
        if (mRefreshLayout != null && mStatusViewLayout != null) {
            // Every finished-request report ends the pull animation and switches to the error
            // view; showMembershipCards() is the only place that shows content or the empty state.
            mRefreshLayout.finishRefresh();
            mStatusViewLayout.showError();
        }
    }

    @Override
    public void showMembershipCards(List<MembershipCardBean> list) {
        // A reply after unbinding is dropped here, before the adapter is touched.
        if (mStatusViewLayout == null) {
            return;
        }
        cardAdapter.setNewData(list);
        // A null list and an empty list both show the empty view.
        if (list == null || list.isEmpty()) {
            mStatusViewLayout.showEmpty();
        } else {
            mStatusViewLayout.showContent();
        }
    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return MembershipCardPresenter.newInstance();
    }
}
