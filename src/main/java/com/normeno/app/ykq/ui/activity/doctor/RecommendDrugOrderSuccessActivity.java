/*
 * Shows a placed order, identified by a batch number passed in the launching Intent. launch stores
 * the batch number as an extra, and getIntentData reads it back. loadData asks the OrderPresenter
 * for the order detail, and the presenter answers through showOrderDetail, which fills every
 * section of the page. When the order has a store sign, showOrderDetail also asks the presenter
 * for the membership card, and showUpdateResult shows or hides the integral row. Tapping that row
 * reads the stored orderDetail to open the membership card screen.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.doctor.MembershipOrderContract;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.presenter.business.OrderPresenter;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity;
import com.normeno.app.ykq.ui.adapter.personal.orders.GoodsListAdapter;
import com.normeno.app.ykq.widget.PriceTextView;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.utils.BarCodeUtils;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

/**
 * description :推荐订单成功界面
 * <p>
 */

public class RecommendDrugOrderSuccessActivity extends BaseMVPCompatActivity<OrderPresenter> implements MembershipOrderContract.MembershipOrderView {
    /**
     * Intent extra key written by launch and read by getIntentData, so both sides must use this
     * same constant.
     */
    private static final String BATCH_NUMBER_KEY = "batch_number";
    @BindView(R.id.sv_recommend_order_success)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.tv_recommend_order_success_delivery_way)
    TextView mDeliveryWay;
    @BindView(R.id.tv_recommend_order_success_pay_way)
    TextView mPayWay;
    @BindView(R.id.tv_recommend_order_success_delivery_name)
    TextView mDeliveryName;
    @BindView(R.id.tv_recommend_order_success_address)
    TextView mDeliveryAddress;
    @BindView(R.id.ll_recommend_order_success_time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.tv_recommend_order_success_time)
    TextView mTime;
    @BindView(R.id.iv_recommend_order_success_code)
    ImageView mBarCode;
    @BindView(R.id.tv_recommend_order_success_code_num)
    TextView mBarCodeNum;
    @BindView(R.id.rv_recommend_order_success_goods_list)
    RecyclerView mGoodsList;
    @BindView(R.id.tv_recommend_order_success_goods_price)
    PriceTextView mGoodsPrice;
    @BindView(R.id.rl_recommend_order_success_discount_price)
    RelativeLayout mDiscountPriceLayout;
    @BindView(R.id.tv_recommend_order_success_discount_price)
    TextView mDiscountPrice;
    @BindView(R.id.rl_recommend_order_success_coupon_layout)
    RelativeLayout mCouponLayout;
    @BindView(R.id.tv_recommend_order_success_coupon_price)
    TextView mCouponPrice;
    @BindView(R.id.rl_recommend_order_success_delivery_price_layout)
    RelativeLayout mDeliveryPriceLayout;
    @BindView(R.id.tv_recommend_order_success_delivery_price)
    PriceTextView mDeliveryPrice;
    @BindView(R.id.tv_recommend_order_success_delivery_total_price)
    TextView mTotalPrice;
    @BindView(R.id.rl_recommend_order_success_shop_integral_layout)
    RelativeLayout mIntegralLayout;
    @BindView(R.id.tv_recommend_order_success_shop_integral_num)
    TextView mIntegralNum;
    /**
     * Stays null when the extra is absent, and then loadData never sends a request.
     */
    private String batchNumber;
    /**
     * Set only once showOrderDetail has accepted a non-empty order, so a tap on the integral row
     * before that point does nothing.
     */
    private MyOrderDetailBean orderDetail;

    /**
     * Entry point for other screens; the batch number is the only input this page needs.
     */
    public static void launch(Context context, String batchNumber) {
        Intent intent = new Intent(context, RecommendDrugOrderSuccessActivity.class);
        intent.putExtra(BATCH_NUMBER_KEY, batchNumber);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return OrderPresenter.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_drug_order_success;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Read once per Intent; retries through loadData reuse this value.
        batchNumber = getIntent().getStringExtra(BATCH_NUMBER_KEY);
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.order_success))
                .create();
        // Retry goes through loadData, so the same empty-batch guard applies to retries.
        mStatusViewLayout.setOnRetryListener(new RetryListener());
        // Loading stays visible until a callback switches the status view to content, empty or
        // error; with an empty batch number nothing ever switches it.
        mStatusViewLayout.showLoading();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // With a null or empty batch number the page stays in its loading state, because no
        // request is sent.
        if (!TextUtils.isEmpty(batchNumber)) mPresenter.loadOrderDetail(batchNumber);
    }

    @Override
    public void showOrderDetail(MyOrderDetailBean bean) {
        // A null bean, a null product list and an empty product list are all treated as an empty
        // order; no field is filled and orderDetail keeps its old value.
        if (bean == null || bean.getYkqOrderProductMedicinesEntities() == null
                || bean.getYkqOrderProductMedicinesEntities().size() <= 0) {
            mStatusViewLayout.showEmpty();
            return;
        }
        // This membership card request starts before the views are filled and does not depend on
        // them.
        if (!TextUtils.isEmpty(bean.getDrugstoreSign())) {
            //获取店铺信息
            mPresenter.loadMembershipCard(bean.getDrugstoreSign());
        }
        // Stored before the views are filled so that the click handler on the integral row can
        // read the store sign.
        this.orderDetail = bean;
        mStatusViewLayout.showContent();
        mDeliveryWay.setText(bean.getPalyTypeStr());
        mPayWay.setText(bean.getPayStr());
        // Type 2 shows the remark as the address, plus the time row, barcode, ticket number and no
        // delivery fee, while type 3 shows the delivery address and the fee; any other type enters
        // neither branch, so those views keep their layout defaults.
        if (2 == bean.getPalyType()) {
            //到店自提
            if (!TextUtils.isEmpty(bean.getRemark())) {
                mDeliveryAddress.setText(bean.getRemark());
            }
            if (!TextUtils.isEmpty(bean.getDeliveryTime())) {
                mTime.setText(getString(R.string.about_deliver_time, bean.getSendTime()));
            }
            if (!TextUtils.isEmpty(bean.getOneBarImage())) {
                // A null bitmap leaves the ImageView unchanged instead of clearing it.
                Bitmap bitmap = BarCodeUtils.decodeBitmap(bean.getOneBarImage());
                if (bitmap != null) {
                    mBarCode.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                }
            }
            // The ticket number is formatted into a string resource and set even when it is empty.
            mBarCodeNum.setText(getString(R.string.get_goods_codex, bean.getTicketNumber()));
            mTimeLayout.setVisibility(View.VISIBLE);
            // Store pickup has no delivery fee row.
            mDeliveryPriceLayout.setVisibility(View.GONE);
        } else if (3 == bean.getPalyType()) {
            //商家配送
            if (!TextUtils.isEmpty(bean.getDeliveryAddress())) {
                mDeliveryAddress.setText(bean.getDeliveryAddress());
            }
            mDeliveryPriceLayout.setVisibility(View.VISIBLE);
            // The fee goes through the same two-decimal formatter as the other prices.
            mDeliveryPrice.setTextContent(BigDecimalUtils.formatTwoDecimals(bean.getDeliveryPrice()));
        }
        // The name and phone are joined with one space; only the name is checked, so an empty
        // phone still leaves a trailing space.
        if (!TextUtils.isEmpty(bean.getDeliveryUser()))
            mDeliveryName.setText(bean.getDeliveryUser() + " " + bean.getDeliveryPhone());
        // Only the value 1 counts as medical insurance; every other value gives false.
        boolean isMedicare = bean.getIsMedicare() == 1;
        // A new adapter is built on each call, so a repeated callback replaces the list rather
        // than appending to it.
        GoodsListAdapter adapter = new GoodsListAdapter(bean.getYkqOrderProductMedicinesEntities(), isMedicare, 0L, true);
        // Nested scrolling is switched off so that the list does not run its own nested scroll
        // inside the page.
        mGoodsList.setNestedScrollingEnabled(false);
        mGoodsList.setFocusableInTouchMode(false);
        mGoodsList.setLayoutManager(new LinearLayoutManager(context));
        mGoodsList.setAdapter(adapter);
        mGoodsPrice.setTextContent(BigDecimalUtils.formatTwoDecimals(bean.getProductPrice()));
        // A discount of zero or less hides the row; a positive discount is shown as a minus sign,
        // the money unit and the formatted amount.
        if (bean.getProductDiscountPrice() > 0) {
            mDiscountPriceLayout.setVisibility(View.VISIBLE);
            mDiscountPrice.setText("-" + getString(R.string.money_unit) + BigDecimalUtils.formatTwoDecimals(bean.getProductDiscountPrice()));
        } else {
            mDiscountPriceLayout.setVisibility(View.GONE);
        }
        mTotalPrice.setText(BigDecimalUtils.formatTwoDecimals(bean.getTotalPrice()));
    }

    /**
     * Bound by the generated binding through a debouncing listener.
     */
    @OnClick({R.id.rl_recommend_order_success_shop_integral_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_recommend_order_success_shop_integral_layout) {
            // Does nothing until an order with a non-empty store sign has been shown.
            if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getDrugstoreSign()))
                MembershipCardDetailActivity.start(context, orderDetail.getDrugstoreSign());
        }
    }

    @Override
    public void showLoading() {
        mStatusViewLayout.showError();
    }

    @Override
    public void showUpdateResult(boolean result) {
        // The null check covers calls that arrive after unbind has cleared the bound fields.
        if (mIntegralLayout != null) {
            if (result) {
                mIntegralLayout.setVisibility(View.VISIBLE);
            } else {
                mIntegralLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handler for the status view's retry action; it reruns loadData, so it also reruns the
     * batch-number guard.
     */
    class RetryListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadData();
        }
    }
}
