/*
 * Shows the list of orders that the presenter loads for the doctorId given to newInstance.
 * initView reads the argument, puts the status view into its loading state, sets up the list and
 * asks the presenter for orders. The presenter answers through showUserOrders or showNetworkError.
 * These switch the status view between empty, content and error, and the first non-empty result
 * builds the adapter. The error state's retry button and each row's pharmacy buttons are the only
 * user actions.
 */
package com.normeno.app.ykq.ui.fragment.doctor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.contract.doctor.RecommendDrugContract;
import com.normeno.app.ykq.presenter.business.DrugListPresenter;
import com.normeno.app.ykq.ui.adapter.doctor.TakeDrugHistoryAdapter;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.widgets.DefaultItemDecoration;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.List;

/**
 * 取药列表
 */

public class TakeDrugHistoryFragment extends BaseMVPCompatFragment<DrugListPresenter> implements RecommendDrugContract.RecommendDrugView {


    @BindView(R.id.status_take_drug)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.rv_take_drug_list)
    RecyclerView mRecyclerView;


    /**
     * Read from the arguments in initView and passed unchanged to the presenter; it stays null if
     * the fragment was created without arguments.
     */
    private String doctorId;

    private TakeDrugHistoryAdapter historyAdapter;

    /**
     * Storing doctorId in the arguments bundle lets it be restored along with the fragment.
     */
    public static TakeDrugHistoryFragment newInstance(String doctorId) {
        Bundle args = new Bundle();
        TakeDrugHistoryFragment fragment = new TakeDrugHistoryFragment();
        args.putString("doctorId", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return DrugListPresenter.newInstance();
    }


    @Override
    public void showNetworkError() {
        super.showNetworkError();
        // The bound view is cleared by the view binding's unbind, so this callback can arrive
        // after it is null.
        if (mStatusViewLayout != null) {
            mStatusViewLayout.showError();
        }
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            doctorId = getArguments().getString("doctorId");
        }
        // The list starts in the loading state; the retry button of the error state reloads
        // through the same presenter call.
        mStatusViewLayout.setOnRetryListener(new RetryClickListener());
        mStatusViewLayout.showLoading();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Ten-dp gaps in a light grey separate the order cards.
        DefaultItemDecoration mItemDecoration = new DefaultItemDecoration(mContext, DensityUtils.dp2px(10.0F));
        mItemDecoration.setDividerColor(R.color.color_F5F5F5);


        mRecyclerView.addItemDecoration(mItemDecoration);

        loadHistory();
    }

    private void loadHistory() {
        mPresenter.loadUserOrders(doctorId);
    }

    @Override
    public void showUserOrders(List<PersonalOrderListBean.DataBean.UserOrdersVoListBean> orders) {
        // A null or empty result shows the empty state instead of the list.
        if (orders == null || orders.isEmpty()) {
            mStatusViewLayout.showEmpty();
        } else {
            mStatusViewLayout.showContent();
            setupAdapter(orders);

        }
    }

    @Override
    public void showRecommendDrugs(List<RecommendDrugBean> recommendDrugBean) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_take_drug_list;
    }


    /**
     * Retry calls the presenter again without switching the status view back to loading.
     */
    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            loadHistory();
        }
    }


    /**
     * The first non-empty result builds the adapter and its button handling. Later results only
     * call notifyDataSetChanged on the adapter already set.
     */
    private void setupAdapter(List<PersonalOrderListBean.DataBean.UserOrdersVoListBean> orders) {
        if (historyAdapter == null) {
            historyAdapter = new TakeDrugHistoryAdapter(orders);
            mRecyclerView.setAdapter(historyAdapter);

            historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PersonalOrderListBean.DataBean.UserOrdersVoListBean order = (PersonalOrderListBean.DataBean.UserOrdersVoListBean)adapter.getItem(position);
                    // The contact button opens a call dialog for the pharmacy phone, which assumes
                    // the host activity is a BaseCompatActivity. The go-to button opens map
                    // navigation to the pharmacy's coordinates and address.
                    switch (view.getId()) {
                        case R.id.tv_contact_drugstore :
                            BottomCallPhoneDialog.show((BaseCompatActivity)getActivity(),order.getDrugstoreTel());
                            break;
                        case R.id.tv_to_drugstore :
                            CommonUtils.navigateToMap(mActivity,order.getDrugstoreLng(),order.getDrugstoreLat(),order.getDrugstoreAddress());
                            break;
                    }
                }
            });
        } else {
            historyAdapter.notifyDataSetChanged();
        }
    }

}
