/*
 * Shows the drugs recommended by one doctor as a list, loaded by DrugListPresenter for a doctor id
 * and wrapped in a status layout that switches between loading, error, empty and content.
 * newInstance stores the id in the arguments, initView reads it back, sets up the list, starts the
 * first load and registers with RxBus. A retry tap or an RxBus event with code 10006 reloads the
 * list, and onDestroyView unregisters. Each non-empty result gets a fresh adapter whose taps open
 * the detail or store-selection screen for that item's diagnosis id.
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
import com.normeno.app.ykq.contract.doctor.RecommendDrugContract;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.presenter.business.DrugListPresenter;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugDetailActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendSelectDrugActivity;
import com.normeno.app.ykq.ui.adapter.doctor.RecommendDrugsAdapter;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.DefaultItemDecoration;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

import java.util.List;

public class DoctorRecommendDrugFragment extends BaseMVPCompatFragment<DrugListPresenter> implements RecommendDrugContract.RecommendDrugView {

    @BindView(R.id.status_recommend_drug)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.rv_recommend_drug_list)
    RecyclerView mRecyclerView;

    private RecommendDrugsAdapter recommendDrugsAdapter;
    /**
     * Stays null when no arguments or no "doctorId" entry were given, and is then passed to the
     * presenter as null.
     */
    private String doctorId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_recommend_drug;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return DrugListPresenter.newInstance();
    }

    /**
     * Keeping the id in the arguments bundle lets it come back when the system recreates the
     * fragment, which a constructor argument would not.
     */
    public static DoctorRecommendDrugFragment newInstance(String doctorId) {
        Bundle args = new Bundle();
        DoctorRecommendDrugFragment fragment = new DoctorRecommendDrugFragment();
        args.putString("doctorId", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            doctorId = getArguments().getString("doctorId");
        }
        mStatusViewLayout.setOnRetryListener(new DoctorRecommendDrugFragment.RetryListener());
        // The loading state stays until the presenter answers through showNetworkError or
        // showRecommendDrugs.
        mStatusViewLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Items are separated by a 10dp divider, converted to pixels and tinted with color_F5F5F5.
        DefaultItemDecoration mDivider = new DefaultItemDecoration(mContext, DensityUtils.dp2px(10.0F));
        mDivider.setColorResource(R.color.color_F5F5F5);
        mRecyclerView.addItemDecoration(mDivider);
        loadRecommendDrugs();
        // Registering enables receive, so events with code 10006 reload the list until
        // onDestroyView unregisters.
        RxBus.getDefault().register(this);
    }

    /**
     * Inner, not static, so it can call loadRecommendDrugs on the enclosing fragment when the
     * error state's retry is tapped.
     */
    class RetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            loadRecommendDrugs();
        }
    }

    @Override
    public void showNetworkError() {
        mStatusViewLayout.showError();
    }

    @Override
    public void showRecommendDrugs(List<RecommendDrugBean> recommendDrugs) {
        // A null or empty list shows the empty state and leaves any earlier adapter attached
        // underneath.
        if (recommendDrugs == null || recommendDrugs.isEmpty()) {
            mStatusViewLayout.showEmpty();
            return;
        }
        mStatusViewLayout.showContent();
        bindRecommendDrugs(recommendDrugs);
    }

    /**
     * This view ignores the contract's order callback.
     */
    @Override
    public void showUserOrders(List<PersonalOrderListBean.DataBean.UserOrdersVoListBean> userOrders) {

    }

    /**
     * Each call builds a new adapter, so a reload replaces the whole list and its listeners rather
     * than updating them.
     */
    private void bindRecommendDrugs(List<RecommendDrugBean> recommendDrugs) {
        recommendDrugsAdapter = new RecommendDrugsAdapter(recommendDrugs);
        mRecyclerView.setAdapter(recommendDrugsAdapter);
        recommendDrugsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only taps on tv_item_select_store act; other child clicks are ignored.
                if (viewId == R.id.tv_item_select_store) {
                    RecommendDrugBean item = (RecommendDrugBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The id goes in as a String here but as an int at the item tap below, so each
                    // target activity must read it with the matching getter.
                    bundle.putString("diagnosisId", "" + item.getDiagnosisId());
                    startNewActivity(RecommendSelectDrugActivity.class, bundle);
                }
            }
        });
        recommendDrugsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendDrugBean item = (RecommendDrugBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("diagnosisId", item.getDiagnosisId());
                startNewActivity(RecommendDrugDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 处方列表
     */
    private void loadRecommendDrugs() {
        // mPresenter is provided by the base class from initPresenter; the answer comes back
        // through the view callbacks, not as a return value.
        mPresenter.loadRecommendDrugs(doctorId);

    }

    /**
     * Reloads whenever an RxBus event with code 10006 is posted while the fragment is registered.
     */
    @RxSubscribe(code = 10006)
    public void receive(){
        loadRecommendDrugs();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering balances the register in initView, so a destroyed view no longer receives
        // reload events.
        RxBus.getDefault().unregister(this);
    }
}
