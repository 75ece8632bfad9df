/*
 * Shows the coupons available for a drugstore and a list of products, and returns the user's
 * choice to the calling activity. Intent extras supply the store id, the product quantities and
 * the id of the coupon already checked. loadCoupons packs the store id and product list into a
 * request body for the presenter, which answers through showCoupons. Picking a usable coupon
 * finishes with result code 205 and the coupon under "checkCoupon". The no-selection button
 * finishes with 204 and no data. The status view's retry button and onRetry both reload the list.
 */
package com.normeno.app.ykq.ui.activity.finddrug;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.finddrug.ProductAndNum;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.contract.finddrug.CouponListContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.finddrug.CouponPresenter;
import com.normeno.app.ykq.ui.adapter.finddrug.SelectCouponListAdapter;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.listener.OnResultListener;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class SelectCouponActivity extends BaseMVPCompatActivity<CouponPresenter> implements CouponListContract.View, OnResultListener {


    @BindView(R.id.rv_coupon_list)
    RecyclerView rv;

    @BindView(R.id.status_coupon)
    StatusViewLayout statusViewLayout;
    private SelectCouponListAdapter couponAdapter;
    private ArrayList<ProductAndNum> productAndNums;
    private String drugstoreId;
    /**
     * The id of the coupon to mark as checked in the list; -1 when the intent carries no such
     * extra.
     */
    private int checkId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return CouponPresenter.create();
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        drugstoreId = getIntent().getStringExtra("drugstoreId");
        checkId = getIntent().getIntExtra("checkId", -1);
        // This is an unchecked cast: the caller must have stored an ArrayList of ProductAndNum,
        // and a missing extra leaves this null.
        productAndNums = (ArrayList<ProductAndNum>) getIntent().getSerializableExtra("productAndNums");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this).setTitle("优惠券").create();
        statusViewLayout.setOnRetryListener(new RetryClickListener());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with a null data list; showCoupons fills it once the presenter
        // responds.
        couponAdapter = new SelectCouponListAdapter(null, checkId, this);
        rv.setAdapter(couponAdapter);
    }

    @Override
    protected void onRetry() {
        loadCoupons();
    }

    @OnClick({R.id.tv_no_select})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_no_select) {
            // Finishes with 204 and no intent, a result distinct from the 205 used when a coupon
            // is picked.
            setResult(204);
            finish();
        }
    }

    private class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            loadCoupons();
        }
    }

    /**
     * The body carries the store id and the product list exactly as received from the intent;
     * results come back asynchronously through showCoupons.
     */
    private void loadCoupons() {

        // the casts pick the Object overload of put
        RequestBody body = RequestParams.newBuilder()
                .put("drugstoreId", drugstoreId)
                .put("productAndNums", productAndNums)
                .build();
        mPresenter.loadCoupons(body);
    }

    @Override
    public void showCoupons(List<CouponBean> list) {
        // Null and empty lists both show the empty state and leave the adapter's previous data
        // untouched.
        if (list == null || list.size() == 0) {
            statusViewLayout.showEmpty();
        } else {
            statusViewLayout.showContent();
            couponAdapter.setNewData(list);
            // The item listener is replaced on every non-empty load, so only the latest one is
            // active.
            couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponBean couponBean = (CouponBean) adapter.getItem(position);

                    // Clicking a coupon that cannot be used does nothing, and the activity stays
                    // open.
                    if (couponBean.isCanUse()) {
                        Intent data = new Intent();
                        data.putExtra("checkCoupon", couponBean);
                        setResult(205, data);
                        finish();
                    }

                }
            });

            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(Object o) {

    }
}
