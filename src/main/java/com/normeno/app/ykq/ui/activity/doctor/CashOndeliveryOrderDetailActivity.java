/*
 * Displays one order's detail screen, loaded by order id through OrderDetailPresenter and rendered
 * into the bound views. The id arrives as an intent extra, and initView shows the loading state
 * before asking the presenter for the detail URL built from the saved user token. The presenter
 * calls back showOrderDetail, which stores the order and fills the header, address, timestamps,
 * goods list and prices according to the pay type and order status. The stored order then feeds
 * the click handlers, the cancel dialog and the cancel request. Outcomes of the membership check
 * and the cancel request come back through showUpdateResult and onOrderCancelled.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.normeno.app.ykq.api.ApiEndpoints;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.contract.doctor.OrderDetailContract;
import com.normeno.app.ykq.presenter.business.OrderDetailPresenter;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity;
import com.normeno.app.ykq.ui.adapter.personal.orders.GoodsListAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.PriceTextView;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.utils.BarCodeUtils;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.HashMap;

/**
 * 货到付款订单详情
 */
public class CashOndeliveryOrderDetailActivity extends BaseMVPCompatActivity<OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {
    // false for orders of type "ONLINE", true otherwise
    boolean isOnlineOrder = true;
    @BindView(R.id.rl_order_detail_status_header)
    RelativeLayout llDetailHead;
    @BindView(R.id.tv_cash_on_delivery_order_status)
    TextView mOrderStatus;
    @BindView(R.id.tv_cash_on_delivery_distribution)
    TextView mDistribution;
    @BindView(R.id.tv_cash_on_delivery_name)
    TextView mDeliveryName;
    @BindView(R.id.tv_cash_on_delivery_phone)
    TextView mDeliveryPhone;
    @BindView(R.id.tv_cash_on_delivery_distribution_address)
    TextView mAddress;
    @BindView(R.id.tv_cash_on_delivery_order_pay_way)
    TextView mPayWay;
    @BindView(R.id.tv_cash_on_delivery_order_num)
    TextView mOrderNum;
    @BindView(R.id.tv_cash_on_delivery_order_create_time)
    TextView mOrderCreateTime;
    @BindView(R.id.tv_cash_on_delivery_order_cancel_time)
    TextView mOrderCancelTime;
    @BindView(R.id.tv_cash_on_delivery_deliver_goods_time)
    TextView mDeliverGoodsTime;
    @BindView(R.id.tv_cash_on_delivery_order_finish_time)
    TextView mOrderFinishTime;
    @BindView(R.id.tv_cash_on_delivery_goods_total_price)
    TextView mGoodsTotalPrice;
    @BindView(R.id.tv_get_goods_code)
    TextView mDoodsCode;
    @BindView(R.id.tv_get_goods_time)
    TextView mTime;
    @BindView(R.id.iv_get_goods_code)
    ImageView mDoodsBarCode;
    @BindView(R.id.tv_cash_on_delivery_goods_price)
    PriceTextView mGoodsPrice;
    @BindView(R.id.ll_cash_on_delivery_time_layout)
    LinearLayout mDeliveryTimeLayout;
    @BindView(R.id.tv_cash_on_delivery_discount_price)
    TextView mGoodsDiscountPrice;
    @BindView(R.id.rv_cash_on_delivery_goods_list)
    RecyclerView mGoodsList;
    @BindView(R.id.cash_on_delivery_detail_status_view)
    StatusViewLayout layoutStatusView;
    @BindView(R.id.ll_cancel_order)
    LinearLayout mCancelOrder;
    @BindView(R.id.rl_cash_on_delivery_shop_integral_layout)
    RelativeLayout mIntegralLayout;
    @BindView(R.id.rl_order_detail_discount_price)
    RelativeLayout mDiscountPriceLayout;
    @BindView(R.id.tv_cash_on_delivery_courier_price)
    PriceTextView mCourierPrice;
    @BindView(R.id.ll_cash_on_delivery_logistics)
    LinearLayout mLogisticsLayout;
    @BindView(R.id.rl_cash_on_delivery_courier_price_layout)
    RelativeLayout mCourierPriceLayout;
    /**
     * Null until showOrderDetail accepts a response; the logistics, integral and cancel paths read
     * it.
     */
    private MyOrderDetailBean order;
    /**
     * Captured in showOrderDetail and used only by the copy-to-clipboard click.
     */
    private String orderNumber;
    /**
     * Stays 0 if the intent carries no id; it is used in both the detail URL and the cancel body.
     */
    private int orderId;
    /**
     * Puts the id as an int extra, which getIntentData reads through its getIntExtra fallback.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, CashOndeliveryOrderDetailActivity.class);
        intent.putExtra("key_order_list_to_detail_orderid", orderId);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return OrderDetailPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_ondelivery_order_detail;
    }

    /**
     * Tries a String extra first so callers that pass the id as text (for example "42" becomes 42)
     * also work; start() stores an int, for which Bundle.getString returns null, so that path
     * reaches getIntExtra.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            String orderIdStr = intent.getExtras().getString("key_order_list_to_detail_orderid");
            if (!TextUtils.isEmpty(orderIdStr)) {
                orderId = Integer.parseInt(orderIdStr);
            } else {
                orderId = intent.getIntExtra("key_order_list_to_detail_orderid", 0);
            }
        }
    }

    /**
     * The title bar is built before the first request, and the retry listener is set before
     * loading so a failed load can be retried from the status view.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.order_detail_title))
                .create();
        layoutStatusView.setOnRetryListener(v -> onRetry(v));
        layoutStatusView.showLoading();
        requestOrderDetail();
    }

    private void onRetry(View v) {
        requestOrderDetail();
    }

    /**
     * The URL is the endpoint base, the token, a slash and the id; for token "abc" and id 42 it
     * ends in "abc/42". With no token no request is made and the status view stays as it is.
     */
    protected void requestOrderDetail() {
        String userToken = AppPreferences.getInstance().getUserInfo().getUserToken();
        if (!TextUtils.isEmpty(userToken)) {
            mPresenter.loadOrderDetail(ApiEndpoints.userOrderDetailUrl + userToken + "/" + orderId);
        }
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_cash_on_delivery_copy, R.id.ll_order_detail_service_hotline, R.id.tv_cancel_order,
            R.id.rl_cash_on_delivery_shop_integral_layout, R.id.ll_cash_on_delivery_logistics})
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the tracking number, order number and delivery phone under the bundle keys
            // exactly as spelled; without a loaded order a toast is shown instead.
            case R.id.ll_cash_on_delivery_logistics:
                if (order != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mail_no", order.getTrackingNumber());
                    bundle.putString("order_id", order.getOrderNumber());
                    bundle.putString("ogistic_phone", order.getDeliveryPhone());
                    startNewActivity(LogisticsInfoActivity.class, bundle);
                }else {
                    showToast("缺少参数");
                }
                break;
            case R.id.ll_order_detail_service_hotline:
                BottomCallPhoneDialog.show(this, getString(R.string.customer_service_hotline1));
                break;
            // Opens the membership card screen only when the loaded order has a non-empty
            // drugstore sign.
            case R.id.rl_cash_on_delivery_shop_integral_layout:
                if (order != null) {
                    if (!TextUtils.isEmpty(order.getDrugstoreSign())) {
                        MembershipCardDetailActivity.start(mContext, order.getDrugstoreSign());
                    }
                }
                break;
            case R.id.tv_cancel_order:
                showCancelOrderDialog();
                break;
            // Copies the order number as plain text with a null label.
            case R.id.tv_cash_on_delivery_copy:
                if (!TextUtils.isEmpty(orderNumber)) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, orderNumber));
                    showToast("复制成功");
                } else {
                    showToast("订单编号不能为空");
                }
                break;

        }
    }



    /**
     * An order with no product list is treated like no data: the loading state stays and nothing
     * is stored or drawn.
     */
    @Override
    public void showOrderDetail(MyOrderDetailBean order) {
        if (order == null||order.getYkqOrderProductMedicinesEntities() == null||order.getYkqOrderProductMedicinesEntities().size() <= 0) {
            layoutStatusView.showLoading();
            return;
        }
        // The membership check runs only for orders with a drugstore sign whose status is outside
        // 4 to 8; status 3 triggers it, status 6 does not. The result arrives in showUpdateResult.
        if (!TextUtils.isEmpty(order.getDrugstoreSign())
                &&(!(order.getOrderStatus() >=4 && order.getOrderStatus() <= 8))){
            mPresenter.checkMembership(order.getDrugstoreSign());
        }
        layoutStatusView.showContent();
        // Stored only after the empty-data guard passes, so the click handlers never see an order
        // without products.
        this.order = order;
        mDistribution.setText(order.getPalyTypeStr());
        //订单状态
        if (2 == order.getPalyType()) {
            // For pay type 2 the address row shows the order remark, and the status switch below
            // chooses the header image, the status text and which time rows appear.
            if (!TextUtils.isEmpty(order.getRemark())) {
                mAddress.setText(order.getRemark());
            }
            // Statuses 4 through 8 all fall through to the cancelled display; any status not
            // listed leaves the header untouched.
            switch (order.getOrderStatus()){
                case 2:
                    llDetailHead.setBackgroundResource(R.drawable.icon_wait_take_goods);
                    mOrderStatus.setText("待收货");
                    //预计配送时间
                    if (!TextUtils.isEmpty(order.getDeliveryTime())) {
                        mTime.setText(getString(R.string.about_deliver_time, order.getSendTime()));
                    }
                    //显示1D条形码
                    if (!TextUtils.isEmpty(order.getOneBarImage())) {
                        // The barcode is drawn from the order's barcode string, and the image is
                        // set only when a bitmap comes back.
                        Bitmap Bcode = BarCodeUtils.createBarcode(order.getOneBarImage());
                        if (Bcode != null) {
                            mDoodsBarCode.setImageDrawable(new BitmapDrawable(getResources(), Bcode));
                        }
                    }
                    //取货码
                    mDoodsCode.setText(getString(R.string.get_goods_codex, order.getTicketNumber()));
                    mDeliveryTimeLayout.setVisibility(View.VISIBLE);
                    mCancelOrder.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    llDetailHead.setBackgroundResource(R.drawable.icon_detail_head3);
                    mOrderStatus.setText("订单已完成");
                    mOrderFinishTime.setVisibility(View.VISIBLE);
                    mOrderFinishTime.setText(getString(R.string.order_finish_time_x, order.getVerificationTime()));
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    llDetailHead.setBackgroundResource(R.drawable.icon_detail_head4);
                    mOrderStatus.setText("订单已取消");
                    mOrderCancelTime.setVisibility(View.VISIBLE);
                    mOrderCancelTime.setText(getString(R.string.order_cancel_time_x, order.getLastChangeTime()));
                    break;
                case 9:
                    llDetailHead.setBackgroundResource(R.drawable.icon_return_goods_bg);
                    mOrderStatus.setText("订单已退货");
                    break;
            }
        } else if (3 == order.getPalyType()) {
            // For pay type 3, status 10 shows the cancel option and hides logistics, statuses 11
            // and 3 show the dispatch time and logistics, and every other status is shown as
            // cancelled.
            switch (order.getOrderStatus()) {
                case 10:
                    mOrderStatus.setText("待发货");
                    llDetailHead.setBackgroundResource(R.drawable.icon_deliver_drug);
                    mCancelOrder.setVisibility(View.VISIBLE);
                    mLogisticsLayout.setVisibility(View.GONE);
                    break;
                case 11:
                    mOrderStatus.setText("待收货");
                    llDetailHead.setBackgroundResource(R.drawable.icon_logistics_wait_take_goods);
                    mDeliverGoodsTime.setVisibility(View.VISIBLE);
                    mDeliverGoodsTime.setText(getString(R.string.deliver_goods_time_x, order.getDeliveryStartTime()));
                    mLogisticsLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mOrderStatus.setText("订单已完成");
                    llDetailHead.setBackgroundResource(R.drawable.icon_detail_head3);
                    mDeliverGoodsTime.setVisibility(View.VISIBLE);
                    mDeliverGoodsTime.setText(getString(R.string.deliver_goods_time_x, order.getDeliveryStartTime()));
                    mOrderFinishTime.setVisibility(View.VISIBLE);
                    mOrderFinishTime.setText(getString(R.string.order_finish_time_x, order.getVerificationTime()));
                    mLogisticsLayout.setVisibility(View.VISIBLE);
                    break;
                // The dispatch time appears only if the order has one, since a cancelled order may
                // never have been sent.
                default:
                    mOrderStatus.setText("订单已取消");
                    llDetailHead.setBackgroundResource(R.drawable.icon_detail_head4);
                    if (!TextUtils.isEmpty(order.getDeliveryStartTime())) {
                        mDeliverGoodsTime.setVisibility(View.VISIBLE);
                        mDeliverGoodsTime.setText(getString(R.string.deliver_goods_time_x, order.getDeliveryStartTime()));
                    }
                    mOrderCancelTime.setVisibility(View.VISIBLE);
                    mOrderCancelTime.setText(getString(R.string.order_cancel_time_x, order.getLastChangeTime()));
                    mLogisticsLayout.setVisibility(View.GONE);
                    break;
            }
            if (!TextUtils.isEmpty(order.getDeliveryAddress())) {
                mAddress.setText(order.getDeliveryAddress());
            }
            // Only pay type 3 shows the courier fee row, formatted to two decimals.
            mCourierPriceLayout.setVisibility(View.VISIBLE);
            mCourierPrice.setTextContent(BigDecimalUtils.formatTwoDecimals(order.getDeliveryPrice()));
        }
        //收件人姓名
        if (!TextUtils.isEmpty(order.getDeliveryUser())) {
            mDeliveryName.setText(order.getDeliveryUser());
        }
        //联系电话
        if (!TextUtils.isEmpty(order.getDeliveryPhone())) {
            mDeliveryPhone.setText(order.getDeliveryPhone());
        }
        //支付方式
        mPayWay.setText(order.getPayStr());
        orderNumber = order.getOrderNumber();
        //订单编号
        mOrderNum.setText(getString(R.string.order_num_x, order.getOrderNumber()));
        //创建时间
        mOrderCreateTime.setVisibility(View.VISIBLE);
        mOrderCreateTime.setText(getString(R.string.create_order_time_x, order.getOrderUserAddTime()));
        // The comparison is case-sensitive, so only the exact text "ONLINE" sets the flag to
        // false; a null or empty type leaves it true.
        if (!TextUtils.isEmpty(order.getOrderType()) && order.getOrderType().equals("ONLINE")) {
            isOnlineOrder = false;
        } else {
            isOnlineOrder = true;
        }
        // An isMedicare value of 1 makes the adapter use medicare pricing; any other value does
        // not.
        boolean isYkyPrice = order.getIsMedicare() == 1;
        // A new adapter is built on every call, and nested scrolling is disabled so the list
        // scrolls with the page.
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter(order.getYkqOrderProductMedicinesEntities(), isYkyPrice, 0L, isOnlineOrder);
        mGoodsList.setNestedScrollingEnabled(false);
        mGoodsList.setFocusableInTouchMode(false);
        mGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsList.setAdapter(goodsListAdapter);
        //商品总价
        mGoodsPrice.setTextContent(BigDecimalUtils.formatTwoDecimals(order.getProductPrice()));
        //商品优惠
        if (order.getProductDiscountPrice() > 0) {
            // A discount of 5.5 is shown as "-" followed by the money unit and "5.50"; a zero or
            // negative discount hides the whole row instead.
            mGoodsDiscountPrice.setText("-" + getString(R.string.money_unit)+BigDecimalUtils.formatTwoDecimals(order.getProductDiscountPrice()));
        }else {
            mDiscountPriceLayout.setVisibility(View.GONE);
        }

        mGoodsTotalPrice.setText(BigDecimalUtils.formatTwoDecimals(order.getTotalPrice()));
    }

    /**
     * The presenter's loading callback switches the status view to its error state, whose retry
     * listener calls requestOrderDetail again.
     */
    @Override
    public void showLoading() {
        layoutStatusView.showError();
    }

    /**
     * Dereferences the stored order, so it depends on showOrderDetail having run first; the cancel
     * option is only made visible inside that method.
     */
    protected void showCancelOrderDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this, null, true);
        dialogBuilder.setTitle("确定要取消订单吗？");
        // Pay types other than 2 and 3 get a dialog with a title and no message.
        if (2 == order.getPalyType()) {
            dialogBuilder.setMessage("药品已经在赶来的路上了，真的要取消吗？");
        } else if (3 == order.getPalyType()) {
            dialogBuilder.setMessage("药品即将开始配送，真的要取消吗？");
        }
        dialogBuilder.setButtonTextColor(ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
        // The request is sent before the dialog is dismissed; the screen closes later, in
        // onOrderCancelled.
        dialogBuilder.setPositiveButton("残忍取消", v -> {
            cancelOrder();
            dialogBuilder.dismiss();
        });
        dialogBuilder.setNegativeButton("考虑一下", v -> {
            dialogBuilder.dismiss();

        });
        dialogBuilder.show();
    }

    /**
     * The body carries the numeric order id and the token; a missing token is sent as an empty
     * string instead of being omitted.
     */
    private void cancelOrder() {
        String userToken = AppPreferences.getInstance().getUserInfo().getUserToken();
        HashMap<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("token", TextUtils.isEmpty(userToken) ? "" : userToken);
        mPresenter.submit(body);
    }

    @Override
    public void onOrderCancelled() {
        // Posts 10002 on the RxBus before finishing, so other screens subscribed to that value can
        // react to the cancellation.
        RxBus.getDefault().post(10002);
        finish();
    }

    /**
     * The null check covers calls that arrive when the bound view is not available; true shows the
     * integral row and false hides it.
     */
    @Override
    public void showUpdateResult(boolean ishas) {
        if (mIntegralLayout != null) {
            if (ishas) {
                mIntegralLayout.setVisibility(View.VISIBLE);
            } else {
                mIntegralLayout.setVisibility(View.GONE);
            }
        }
    }
}
