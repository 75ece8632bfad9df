/*
 * Lists the drugs of one recommendation so they can be checked and passed to the confirm-order
 * page. The diagnosis id comes from the Intent and is sent, with status 1, to SelectDrugPresenter.
 * The presenter answers through showSelectedDrug, clearDrugs or showNetworkError. The per-item
 * checkbox listener and the select-all listener share selectedCount, which keeps the select-all
 * box in step with the items. Tapping next collects the checked items into selectedDrugs and opens
 * RecommendConfirmOrderActivity.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.doctor.SelectDrugContract;
import com.normeno.app.ykq.bean.common.DrugInfoBean;
import com.normeno.app.ykq.bean.doctor.SelectDrugBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.business.SelectDrugPresenter;
import com.normeno.app.ykq.ui.adapter.doctor.RecommendSelectDrugAdapter;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.utils.LogUtils;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecommendSelectDrugActivity extends BaseMVPCompatActivity<SelectDrugPresenter> implements SelectDrugContract.SelectDrugView {
    @BindView(R.id.status_recommend_drug)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.rv_recommend_drug_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_bottom_select)
    LinearLayout mBottomLayout;

    /**
     * Sent both as the request id and as an extra to the confirm-order page.
     */
    private String diagnosisId;//传递进来的病历信息

    private RecommendSelectDrugAdapter adapter;
    /**
     * Filled on each next tap from the items' select flags.
     */
    private List<DrugInfoBean> selectedDrugs = new ArrayList<>();
    /**
     * The adapter is built from this same list on the first response, so the setSelect calls on
     * its items are what the rows display; it is null until a response arrives.
     */
    private List<DrugInfoBean> medicineList;
    /**
     * Raised and lowered by both checkbox listeners; the select-all box is checked exactly when
     * this equals the list size.
     */
    private int selectedCount = 0;//选中的药品的数量
    /**
     * Static reference to the most recently created instance, set in initView and not cleared in
     * this class.
     */
    public static Activity instance;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return SelectDrugPresenter.create();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        LogUtils.d("diagnosisId===" + diagnosisId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle("待确认药品")
                .create();

        mStatusViewLayout.setOnRetryListener(new RetryListener());
        mStatusViewLayout.showLoading();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Checking raises the count toward the list size and unchecking lowers it toward zero,
        // each capped. Example with 3 items and a count of 1: checking select-all gives 2, then 3,
        // then stays at 3, and unchecking brings it back to 0.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAll.isChecked()) {
                    for (DrugInfoBean data : medicineList) {
                        if (selectedCount < medicineList.size()) {
                            selectedCount++;
                        }
                        data.setSelect(true);
                    }
                } else {
                    for (DrugInfoBean data : medicineList) {
                        if (selectedCount > 0) {
                            selectedCount--;
                        }
                        data.setSelect(false);
                    }

                }
                LogUtils.d(selectedCount + "");
                // A full refresh redraws every checkbox from the flags just changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_drug;
    }

    @Override
    protected void loadData() {
        requestDrugList();
    }

    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // A tap before the list has loaded is ignored.
            if (medicineList == null) {
                return;
            }
            // Items are taken from the select flags, not from selectedCount.
            for (DrugInfoBean info : medicineList) {
                if (info.isSelect()) {
                    selectedDrugs.add(info);
                }
            }
            // Nothing checked shows a toast and stays on this page.
            if (selectedDrugs.size() == 0) {
                ToastUtils.show("请选择药品");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("diagnosisId", diagnosisId);
            // The ArrayList is passed under the key "list" as a Serializable.
            bundle.putSerializable("list", (Serializable) selectedDrugs);
            startActivity(RecommendConfirmOrderActivity.class, bundle);
        }
    }

    class RetryListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            requestDrugList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onClick only ever appends, so coming back from the confirm page would add the same items
        // a second time without this clear.
        selectedDrugs.clear();//避免重复添加

        // Starts the page-view timer; onPause ends it under the same event name.
        ZhugeSDK.getInstance().startTrack("page_ToBeConfirmedDrug");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the timer opened in onResume, using an empty property object.
        ZhugeSDK.getInstance().endTrack("page_ToBeConfirmedDrug", new JSONObject());

    }

    @Override
    public void showNetworkError() {
        mStatusViewLayout.showError();
    }


    /**
     * 查询已选择药品列表
     */
    private void requestDrugList() {
        // The request carries the diagnosis id as "id" and a fixed status of 1.
        Map<String, Object> params = RequestParams.newBuilder()
                .put("id", diagnosisId)
                .put("status", 1)
                .build();
        mPresenter.loadSelectDrug(params);
    }

    @Override
    public void showSelectedDrug(SelectDrugBean bean) {
        // The field is replaced even when the new list is null or empty.
        medicineList = bean.getMedicineList();
        if (medicineList == null || medicineList.isEmpty()) {
            mStatusViewLayout.showEmpty();
            // The bottom bar holds the select-all and next controls, so it is hidden whenever
            // there is nothing to select.
            mBottomLayout.setVisibility(View.GONE);
            return;
        }
        mBottomLayout.setVisibility(View.VISIBLE);
        mStatusViewLayout.showContent();
        refreshDrugList(medicineList);
    }

    @Override
    public void clearDrugs() {
        mBottomLayout.setVisibility(View.GONE);
        // Shown when the recommendation has been deleted.
        mStatusViewLayout.showEmpty("该推荐单已删除");
    }

    private void refreshDrugList(List<DrugInfoBean> list) {
        // The first call creates the adapter and its child-click listener; later calls only
        // request a redraw.
        if (adapter == null) {
            adapter = new RecommendSelectDrugAdapter(list);
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The checkbox state is read after the click, and the count moves by one.
                    // Example with 3 items and 2 already checked: checking the third gives 3,
                    // which equals the size and checks select-all; unchecking any item then
                    // unchecks it.
                    if (view.getId() == R.id.cb_select) {
                        if (((CheckBox) view).isChecked()) {
                            selectedCount++;
                        } else {
                            selectedCount--;
                        }

                        LogUtils.d(selectedCount + "");
                        if (selectedCount == medicineList.size()) {
                            cbAll.setChecked(true);
                        } else {
                            cbAll.setChecked(false);
                        }
                    }


                }
            });


        } else {
            adapter.notifyDataSetChanged();
        }

    }
}
