/*
 * Lets the user pick a pharmacy for a recommended prescription. It reads a diagnosis id, a
 * selection id and a list of parameter beans from the launching intent, gets the device position
 * through the Baidu location helper, and then asks the presenter for a paged, sorted pharmacy
 * list. Replies arrive in showStore, which fills or extends the adapter, or shows an empty view.
 * The page number, sort order and adapter are shared state: pull-to-refresh and the two sort
 * buttons reset pageNo to 1 and drop the adapter so a fresh one is built, while load-more only
 * advances pageNo so results are appended.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.contract.doctor.SelectStoreContract;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreParaBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.business.SelectStorePresenter;
import com.normeno.app.ykq.ui.adapter.doctor.RecommendSelectStoreAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.BaiduLocationUtil;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 选择拿药药店
 */
public class RecommendSelectStoreActivity extends BaseMVPCompatActivity<SelectStorePresenter> implements SelectStoreContract.SelectStoreView {
    @BindView(R.id.status_recommend_drug)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.rv_recommend_drug_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_recommend_drug_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_store_num)
    TextView tvStoreNum;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Null means the next non-empty reply builds a new adapter with listeners and footer;
     * otherwise bindStoreList appends to this one.
     */
    private RecommendSelectStoreAdapter adapter;
    private BaiduLocationUtil locationHelper;
    /**
     * Sent as lng with every request; assigned only in onLocationUpdated, so it is 0.0 until a
     * position or the stored pharmacy fallback arrives.
     */
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Sent as orderBy; the sort click handler sets 1 for the distance button and 2 for the price
     * button.
     */
    private int orderBy = 1;  //默认按距离排序
    /**
     * Sent as inventoryDetails with each request and forwarded to the confirmation screen when a
     * pharmacy is tapped.
     */
    private List<SelectStoreParaBean> selectParaList;
    /**
     * 1-based page index sent with each request and compared against the total page count in
     * showStore.
     */
    private int pageNo = 1;
    private String diagnosisId;
    /**
     * Holds -1 when the intent has no selectId, which makes a tapped pharmacy open the
     * confirmation screen instead of returning a result.
     */
    private int selectId;
    /**
     * Static reference set in initView and used as the context for map navigation from a list
     * item.
     */
    public static Activity currentActivity;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return SelectStorePresenter.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_store;
    }

    protected void initListeners() {

    }

    @Override
    protected void initData() {
        super.initData();
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        selectId = getIntent().getIntExtra("selectId", -1);
        // Unchecked cast of the serialized extra to the parameter bean list.
        selectParaList = (List<SelectStoreParaBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        currentActivity = this;
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle("选择取货药店")
                .create();

        // The first store request is sent from the location callbacks, so the list loads only once
        // a position or the stored fallback is known.
        startLocation();
        mStatusViewLayout.setOnRetryListener(new RetryClickListener());
        // The loading state remains until showStore, showError or the empty view replaces it.
        mStatusViewLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        initRefreshLayout(mRefreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 and clearing the adapter makes bindStoreList build a new
                // list instead of appending to the old one.
                pageNo = 1;
                adapter = null;
                requestStoreList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The adapter is kept, so the next page's stores are appended to the existing
                // list.
                pageNo += 1;
                requestStoreList();
            }
        });
    }

    @OnClick({R.id.tv_distance, R.id.tv_price})
    public void onClick(View view) {
        // Each button restyles both buttons, sets the sort key, restarts from page 1 with a new
        // adapter, and logs its own analytics event.
        switch (view.getId()) {
            case R.id.tv_distance:
                tvDistance.setTextColor(getResources().getColor(R.color.white));
                tvPrice.setTextColor(getResources().getColor(R.color.color_666666));
                tvDistance.setBackgroundResource(R.drawable.icon_select_store_btn_1);
                tvPrice.setBackground(null);
                orderBy = 1;
                pageNo = 1;
                adapter = null;
                requestStoreList();
                ZhugeSDK.getInstance().track(this, "action_RecommendedChooseDrugStoreSortDistance", new JSONObject());
                break;
            case R.id.tv_price:
                tvPrice.setTextColor(getResources().getColor(R.color.white));
                tvDistance.setTextColor(getResources().getColor(R.color.color_666666));
                tvPrice.setBackgroundResource(R.drawable.icon_select_store_btn_1);
                tvDistance.setBackground(null);
                orderBy = 2;
                pageNo = 1;
                adapter = null;
                requestStoreList();
                ZhugeSDK.getInstance().track(this, "action_RecommendedChooseDrugStoreSortPrice", new JSONObject());
                break;
        }
    }


    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Resends using the current page, sort order and position, without resetting them.
            requestStoreList();
        }
    }

    @Override
    public void showError() {
        mStatusViewLayout.showError();
    }

    //请求药店接口
    private void requestStoreList() {
        // Built from the shared state at call time; for example, after two load-more calls under
        // price sort it sends pageNo 3 and orderBy 2.
        RequestBody body = RequestParams.newBuilder()
                .put("pageNo", pageNo)
                .put("pageSize", AppConstants.PAGE_SIZE)
                .put("inventoryDetails", selectParaList)
                .put("diagnosisId", diagnosisId)
                .put("lng", longitude)
                .put("lat", latitude)
                .put("orderBy", orderBy)
                .build();
        // The presenter reports back through showStore on success or showError on failure.
        presenter.loadSelectStore(body);
    }

    @Override
    public void showStore(SelectStoreBean list) {
        List<SelectStoreBean.ListBean> listBeans = list.getList();
        // Only a page with stores counts as content; an empty reply, even for a later page,
        // switches to the empty view.
        if (list != null && list.getList() != null && list.getList().size() != 0) {
            mStatusViewLayout.showContent();
            // Load-more is turned off on the last page: with getPages() of 3, pages 1 and 2 leave
            // it on and page 3 disables it.
            if (pageNo >= list.getPages()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // The count shown is the number of stores in the page just received.
            tvStoreNum.setText("附近药店（" + listBeans.size() + "）");
            bindStoreList(list.getList());
        } else {
            showEmptyView();
        }
    }

    //绑定数据
    private void bindStoreList(List<SelectStoreBean.ListBean> bean) {
        // Listeners and the footer are attached only when a new adapter is created, so each is
        // added once per list.
        if (adapter == null) {
            adapter = new RecommendSelectStoreAdapter(bean, this, selectId);
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SelectStoreBean.ListBean listBean = (SelectStoreBean.ListBean) adapter.getItem(position);
                    // With a selectId, the store id and total price go back to the caller under
                    // result code 205; otherwise the diagnosis id, parameter list and chosen store
                    // are passed on to the confirmation screen.
                    if (selectId != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("drugStoreId", listBean.getDrugstoreId());
                        intent.putExtra("price", listBean.getTotalAllPrice());
                        setResult(205, intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("diagnosisId", diagnosisId);
                        bundle.putSerializable("list", (Serializable) selectParaList);
                        bundle.putSerializable("bean", listBean);
                        startNewActivity(RecommendConfirmOrderActivity.class, bundle);
                    }
                    // Both branches close this screen after handling the tap.
                    finish();
                }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SelectStoreBean.ListBean storeBean = (SelectStoreBean.ListBean) adapter.getItem(position);
                    // The phone child opens a call dialog for the store's number, and the distance
                    // child starts map navigation to the store's coordinates and address.
                    switch (view.getId()) {
                        case R.id.tv_phone:
                            BottomCallPhoneDialog.show(RecommendSelectStoreActivity.this,storeBean.getTel());
                            break;
                        case R.id.tv_distance:
                            CommonUtils.navigateToMap(currentActivity, storeBean.getLongitude(), storeBean.getLatitude(), storeBean.getAddress());
                            break;
                    }
                }
            });
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_select_store_footer, null);
            adapter.addFooterView(view);
        } else {
            adapter.addData(bean);
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The helper is created once and reused; start is called on every invocation.
        if (locationHelper == null) {
            locationHelper = new BaiduLocationUtil(new BaiduLocationUtil.MListener() {
                @Override
                public void onGetLocation(BDLocation location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    onLocationUpdated(latitude, longitude);
                }

                @Override
                public void onGetLocationFail() {
                    // If locating fails, the saved pharmacy's position is used instead; failure is
                    // reported only when nothing is saved.
                    DrugStoreInfoBean drugStoreInfoBean = AppPreferences.getInstance().getDrugStoreInfo();
                    if (drugStoreInfoBean == null) {
                        onLocateFailed();
                    } else {
                        onLocationUpdated(drugStoreInfoBean.getLatitude(), drugStoreInfoBean.getLongitude());
                    }
                }
            });
        }
        locationHelper.start();
    }

    /**
     * 更新位置信息并请求药店列表
     */
    private void onLocationUpdated(double latitude, double longitude) {
        // Both fields must be stored before the request, because requestStoreList reads them when
        // it builds the body.
        this.latitude = latitude;
        this.longitude = longitude;
        requestStoreList();
    }

    private void onLocateFailed() {
        // Ends any running refresh animation before the empty view is shown.
        mRefreshLayout.finishRefresh();// 定位失败停止刷新
        showToast("定位失败");
        showEmptyView();
    }

    @Override
    public void onDestroy() {
        if (locationHelper != null) {
            // Stops location updates so the callbacks no longer fire for a destroyed screen.
            locationHelper.stop();
        }
        super.onDestroy();
    }

    private void showEmptyView() {
        // Builds a fresh empty view each time; its refresh link resends with the current page and
        // sort, without resetting them.
        View view = LayoutInflater.from(this).inflate(R.layout.item_note_empty, null);
        ImageView imageView = view.findViewById(R.id.iv_1);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_item_note_empty);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_address));
        tv_1.setText("暂无可选择的药店");
        tv_2.setText("刷新看看");
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                requestStoreList();
            }
        });
        mStatusViewLayout.setEmptyView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page-duration tracking, which the endTrack call in onPause closes under the same
        // page name.
        ZhugeSDK.getInstance().startTrack("page_RecommendedChooseDrugStore");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("page_RecommendedChooseDrugStore", new JSONObject());
    }
}
