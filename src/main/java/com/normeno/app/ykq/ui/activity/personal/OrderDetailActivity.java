/*
 * Shows the detail screen for a single order, identified by an int id passed in the launching
 * Intent. On start it shows a loading state and asks the presenter for the order, using a URL
 * built from the user token and that id. The presenter answers through the View callbacks.
 * showOrderDetail stores the bean, resets the shared views in bindCommonInfo, then switches on
 * order type and status to choose the header, the timestamps, the pickup barcode and which bottom
 * buttons appear. Clicks depend on orderDetail and orderNumber being set by an earlier successful
 * load. Cancel and delete run through confirmation dialogs and presenter requests, and their
 * success callbacks post an RxBus code and close the screen.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.api.ApiEndpoints;
import com.normeno.app.ykq.contract.personal.MyOrderDetailContract;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.bean.personal.YkqOrderProductMedicinesEntity;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.order.OrderPresenter;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.adapter.personal.orders.GoodsListAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.CountDownHelper2;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.widget.PriceTextView;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.BarCodeUtils;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * @Title: OrderDetailActivity
 * @Description: 订单详情页
 */

public class OrderDetailActivity extends BaseMVPCompatActivity<OrderPresenter> implements MyOrderDetailContract.View {
    /**
     * Intent extra key that carries the order id; launch writes it and readIntentExtras reads it,
     * so both must use this same constant.
     */
    private static final String KEY_IN_ORDER_ID = "key_order_list_to_detail_orderid";

    @BindView(R.id.layout_status_view)
    StatusViewLayout layoutStatusView;
    @BindView(R.id.ll_detail_head)
    LinearLayout llDetailHead;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_describe)
    TextView tvOrderDescribe;
    @BindView(R.id.tv_expiry_time_tip)
    TextView tvExpiryTimeTip;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;

    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.tv_count_down_hour)
    TextView tvCountDownHour;
    @BindView(R.id.tv_count_down_minute)
    TextView tvCountDownMinute;
    @BindView(R.id.tv_count_down_second)
    TextView tvCountDownSecond;

    @BindView(R.id.tv_drugstore_name)
    TextView tvDrugstoreName;
    @BindView(R.id.tv_drugstore_address)
    TextView tvDrugstoreAddress;
    @BindView(R.id.tv_business_time)
    TextView tvBusinessTime;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_goods_amount)
    PriceTextView tvGoodsAmount;
    @BindView(R.id.ll_discount_layout)
    LinearLayout llDiscountLayout;
    @BindView(R.id.tv_discount_money)
    PriceTextView tvDiscountMoney;
    //优惠券
    @BindView(R.id.ll_discounts)
    LinearLayout llDiscounts;
    @BindView(R.id.tv_discount_amount)
    PriceTextView tvDiscountAmount;

    @BindView(R.id.tv_to_shop_pay)
    TextView tvToShopPay;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.ll_pick_up)
    LinearLayout llPickUp;
    @BindView(R.id.tv_pick_up_time)
    TextView tvPickUpTime;
    @BindView(R.id.iv_goods_code)
    ImageView ivGoodsCode;
    @BindView(R.id.tv_goods_code)
    TextView tvGoodsCode;

    @BindView(R.id.ll_to_drugstore)
    LinearLayout llToDrugstore;
    @BindView(R.id.tv_to_drugstore_btn)
    TextView tvToDrugstoreBtn;
    @BindView(R.id.ll_contact_drugstore)
    LinearLayout llContactDrugstore;
    @BindView(R.id.tv_contact_drugstore_btn)
    TextView tvContactDrugstoreBtn;

    @BindView(R.id.line_bottom_btn)
    View lineBottomBtn;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_again_open_group)
    TextView tvAgainOpenGroup;
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @BindView(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.rl_order_success_shop_integral_layout)
    RelativeLayout mIntegralLayout;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Cached by bindCommonInfo and read by the copy action; it stays null until an order has been
     * bound, which is why the copy branch checks it for emptiness.
     */
    private String orderNumber;//订单号

    /**
     * Falls back to 0 when the launching Intent has no extra; it is used in the detail URL and in
     * the cancel and delete requests.
     */
    private int orderId;
    /**
     * Stays null until showOrderDetail accepts a bean with at least one medicine; the click
     * handlers and shareOrder read it afterwards.
     */
    private MyOrderDetailBean orderDetail;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return OrderPresenter.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    /**
     * Packs the order id under KEY_IN_ORDER_ID so that readIntentExtras can recover it once the
     * activity starts.
     */
    public static void launch(Context activity, int orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(KEY_IN_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        if(getIntent() != null){
            // A missing extra gives 0, and that id is then used as-is in the detail request.
            orderId = getIntent().getIntExtra(KEY_IN_ORDER_ID,0);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status view must be set up before loadOrderDetail runs, so that the loading state
        // and retry listener exist when the presenter reports success or failure.
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.order_detail_title))
                .create();
        initStatusView();
        loadOrderDetail();
    }

    /**
     * Left empty because the detail request is already started from initViews.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Retry handler for the error layout; the button argument is ignored and the same orderId is
     * requested again.
     */
    private void reloadOrder(View button) {
        loadOrderDetail();
    }

    private void initStatusView() {//初始化页面加载状态
        layoutStatusView.setOnRetryListener(button -> reloadOrder(button));//设置错误布局的刷新按钮
        layoutStatusView.showLoading();
    }

    @OnClick({R.id.ll_to_drugstore, R.id.ll_contact_drugstore, R.id.tv_cancel_order, R.id.tv_again_open_group, R.id.tv_invite_friends, R.id.tv_delete_order, R.id.tv_order_detail_copy, R.id.rl_order_success_shop_integral_layout})
    public void onClick(View v) {
        // One handler serves every bound clickable view; the cancel and delete branches only open
        // dialogs, and the actual requests are sent from the dialog button callbacks.
        switch (v.getId()) {
            case R.id.tv_order_detail_copy://复制
                // orderNumber is null before the first bind, so copying is refused with a toast
                // rather than putting an empty clip on the clipboard.
                if (!TextUtils.isEmpty(orderNumber)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, orderNumber);
                    cm.setPrimaryClip(mClipData);
                    showToast("复制成功");
                } else {
                    showToast("订单编号不能为空");
                }
                break;
            case R.id.ll_to_drugstore://到药店
                // Map navigation is offered only when the store address is non-empty; note that
                // longitude is passed before latitude.
                if (!TextUtils.isEmpty(orderDetail.getDrugstoreAddress()))
                    CommonUtils.navigateToMap(this, orderDetail.getDrugstoreLng(), orderDetail.getDrugstoreLat(), orderDetail.getDrugstoreAddress());
                break;
            case R.id.ll_contact_drugstore://联系药店
                // The call dialog opens only if the store has a phone number, and nothing happens
                // otherwise.
                if (!TextUtils.isEmpty(orderDetail.getDrugstoreTel()))
                    BottomCallPhoneDialog.show(this, orderDetail.getDrugstoreTel());
                break;
            case R.id.tv_again_open_group://再次开团
                openGroupDetail();
                break;
            case R.id.tv_invite_friends://邀请好友参团
                shareOrder();
                break;

            case R.id.tv_cancel_order://取消订单
            {
                // The left button only dismisses; the right button runs onConfirmCancel, which
                // picks the cancel request from the order type.
                DialogBuilder dialogBuilder = new DialogBuilder(this, null, true);
                dialogBuilder.setTitleVisible(false);
                dialogBuilder.setContent("确认取消订单?");

                dialogBuilder.setRightButtonTextColor(ColorUtils.getColor(context, R.color.colorPrimaryGreen));
                dialogBuilder.setLeftButton("取消", view -> dismissCancelDialog(dialogBuilder, view));
                dialogBuilder.setRightButton("确定", view -> onConfirmCancel(dialogBuilder, view));
                dialogBuilder.show();
                break;
            }
            case R.id.tv_delete_order:
            {
                // Same dialog shape as cancel, but the confirm button leads to onConfirmDelete.
                DialogBuilder dialogBuilder = new DialogBuilder(this, null, true);
                dialogBuilder.setTitleVisible(false);
                dialogBuilder.setContent("确认删除订单?");

                dialogBuilder.setRightButtonTextColor(ColorUtils.getColor(context, R.color.colorPrimaryGreen));
                dialogBuilder.setLeftButton("取消", view -> dismissDeleteDialog(dialogBuilder, view));
                dialogBuilder.setRightButton("确定", view -> onConfirmDelete(dialogBuilder, view));
                dialogBuilder.show();
                break;
            }
            case R.id.rl_order_success_shop_integral_layout: //进入店铺会员卡
                // Opens the store membership card only when a loaded order has a store sign; the
                // row itself is shown or hidden by setHasCode.
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getDrugstoreSign())) {
                    MembershipCardDetailActivity.start(context, orderDetail.getDrugstoreSign());
                }
                break;
        }
    }

    /**
     * The dismiss actions need no activity state, so they are static and only close the dialog.
     */
    private static void dismissCancelDialog(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss();
    }

    /**
     * Orders of type "ONLINE" are cancelled through presenter.cancelOrder, and every other type
     * goes through presenter.submitOrder. The dialog closes right after the request is issued, and
     * the outcome arrives later through the View callbacks.
     */
    private void onConfirmCancel(DialogBuilder dialogBuilder, View view) {
        if ("ONLINE".equals(orderDetail.getOrderType())){//互联网订单
            requestCancelOnlineOrder();
        } else {
            requestCancelOrder();
        }

        dialogBuilder.dismiss();
    }

    private static void dismissDeleteDialog(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss();
    }

    /**
     * The dialog is dismissed first, then an empty request body is sent with the id turned into a
     * string, e.g. orderId 42 becomes "42".
     */
    private void onConfirmDelete(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss();

        RequestBody params = RequestParams.newBuilder().build();
        presenter.updateOrderStatus(orderId+"", params);
    }

    private void openGroupDetail() {
        // Opens the product detail for this order's group purchase so a new group can be started;
        // the first argument is passed as an empty string.
        MedicineDetailActivity.start(this,"",String.valueOf(orderDetail.getGroupPurchaseId()));
    }

    /**
     * Returns silently if there is no loaded order, no batch number, no head image or an empty
     * medicine list, because the share title and link both need these values.
     */
    private void shareOrder() {
        if (orderDetail == null) return;
        if (TextUtils.isEmpty(orderDetail.getBatchNumber())) return;
        if (TextUtils.isEmpty(orderDetail.getOrderHeadImg())) return;
        if (orderDetail.getYkqOrderProductMedicinesEntities()==null||orderDetail.getYkqOrderProductMedicinesEntities().size()==0) return;
        //取第一个药品
        YkqOrderProductMedicinesEntity medicines = orderDetail.getYkqOrderProductMedicinesEntities().get(0);

        String title;
        if (TextUtils.isEmpty(orderDetail.getShareTitle())){
            // getCountDown is treated as an end time in epoch milliseconds. For example, 7,200,000
            // ms remaining gives 7200000/1000/3600 = 2 hours; integer division rounds down, so
            // 5,399,000 ms gives 1, and a time already past shows 0.
            Long surplusTime = Long.valueOf(orderDetail.getCountDown()) - System.currentTimeMillis();
            // The fallback title is assembled from the remaining hours, the total price and the
            // first medicine's name, common name and specification.
            title = "【最后" + (surplusTime >= 0 ? (surplusTime / 1000 / 3600) : 0) + "小时】快来" + "¥"+orderDetail.getTotalPrice() +  "元拼" + medicines.getMedicinesName() + " " + medicines.getMedicinesCommonName() + " " + medicines.getMedicinesSpecifications();
        }else{
            title = orderDetail.getShareTitle();
        }
        // Relative page path for the join-group page, keyed by the order's batch number.
        String shareUrl = "pages/group/groupLoading/joinGroup/joinGroup?batchNumber="+orderDetail.getBatchNumber();
        // Shares to WeChat with the head image as thumbnail and the same text as title and
        // description; the flag passed is true only in non-debug builds. All four callbacks are
        // empty, so the share result does not change this screen.
        ShareHelper.Companion.share(this, ShareHelper.SocialMedia.PLATFORM_WECHAT, orderDetail.getOrderHeadImg(),
                title,title,shareUrl, !MyApplication.isDebug(), new ShareHelper.ShareCallback() {
            @Override
            public void onStart(@Nullable String platform) {
            }

            @Override
            public void onCompleted(@Nullable String platform) {
            }

            @Override
            public void onError(@Nullable String platform, @Nullable String errorString) {
            }

            @Override
            public void onCancel(@Nullable String platform) {
            }
        });
    }

    private void requestCancelOrder() {
        // The map carries orderId and the token; a null or empty token is sent as "" so the key is
        // always present.
        String token = AppPreferences.getInstance().getUserInfo().getUserToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", TextUtils.isEmpty(token) ? "" : token);
        presenter.submitOrder(map);
    }

    private void requestCancelOnlineOrder() {
        // Same payload as requestCancelOrder but routed to presenter.cancelOrder; onConfirmCancel
        // decides which of the two runs.
        String token = AppPreferences.getInstance().getUserInfo().getUserToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("token", TextUtils.isEmpty(token) ? "" : token);
        presenter.cancelOrder(map);
    }

    private void loadOrderDetail() {
        // No request is sent without a token, and the status view stays in whatever state it
        // already had.
        String userToken = AppPreferences.getInstance().getUserInfo().getUserToken();
        if(!TextUtils.isEmpty(userToken)){
            layoutStatusView.showLoading();
            // Path is the endpoint prefix, then the token, then a slash, then the id, e.g. token
            // "abc" and id 42 give prefix + "abc/42".
            presenter.loadOrderDetail(ApiEndpoints.ORDER_DETAIL_URL + userToken + "/" + orderId);
        }
    }


    @Override
    public void showOrderDetail(MyOrderDetailBean bean) {
        // A null bean or one without medicines leaves the loading view up and keeps the previous
        // orderDetail, since the layout needs the goods list.
        if (bean == null||bean.getYkqOrderProductMedicinesEntities() == null || bean.getYkqOrderProductMedicinesEntities().size() <= 0) {
            layoutStatusView.showLoading();
            return;
        }
        boolean isHaveMembership = !TextUtils.isEmpty(bean.getDrugstoreSign());
        if (isHaveMembership){
            // The membership card is requested only for statuses outside 4..8, so statuses 1, 2, 3
            // and 9 load it. The reply arrives through setHasCode, which toggles the integral
            // layout.
            if (bean.getOrderStatus() < 4 || bean.getOrderStatus() > 8) {
                presenter.loadMembershipCard(bean.getDrugstoreSign());//加载该药店会员卡信息
            }
        }
        // The content view is shown and the bean stored before binding, so click handlers see this
        // order even if the type matches no case below.
        layoutStatusView.showContent();
        orderDetail = bean;
        String orderType = bean.getOrderType();
        // A null type is switched on as an empty string. Types other than
        // these three keep the content view visible with nothing bound.
        switch (orderType == null ? "" : orderType) {
            case "HEALTHYNOTE":
            case "ONLINE"://互联网订单
                // bindCommonInfo hides every status-dependent view first, so each status case
                // below only has to switch on its own parts.
                bindCreatedInfo(bean);
                switch (bean.getOrderStatus()) {
                    case 2://已成团=待到店取药
                        tvExpiryTimeTip.setVisibility(View.VISIBLE);
                        // A play type of 2 replaces the server tip with a fixed message and shows
                        // the remark row, but only when a remark exists.
                        if (bean.getPalyType()==2){
                            tvExpiryTimeTip.setText("药店医生即将联系你，请保持电话畅通");
                            if (!TextUtils.isEmpty(bean.getRemark())){
                                ll_remark.setVisibility(View.VISIBLE);
                                tv_remark.setText(bean.getRemark());
                            }
                        }else{
                            tvExpiryTimeTip.setText("小提示：" + bean.getWaitToShopTip());
                        }
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head2);
                        tvOrderStatus.setText("待到店取药");

                        //到店取药部分布局
                        llPickUp.setVisibility(View.VISIBLE);

                        tvPickUpTime.setText(bean.getDeliveryTime());
                        // The barcode arrives as a string that BarCodeUtils turns into a bitmap;
                        // if decoding returns null, the image view is left unchanged.
                        String oneBarImage = bean.getOneBarImage();
                        if (!TextUtils.isEmpty(oneBarImage)) {
                            //有条码图片时转为bitmap
                            Bitmap bitmap = BarCodeUtils.decodeBitmap(oneBarImage);
                            if (bitmap != null) {
                                ivGoodsCode.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                            }
                        }
                        tvGoodsCode.setText("提货码：" + bean.getTicketNumber());

                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        // A pending pickup can still be cancelled, so the bottom bar is shown with
                        // only the cancel button.
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        break;
                    case 3://已完成
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head3);
                        tvOrderStatus.setText("订单已完成");

                        tvTime3.setVisibility(View.VISIBLE);
                        tvTime3.setText("完成时间：" + bean.getVerificationTime());
                        break;
                    // Statuses 4, 5 and 6 all render as cancelled with the same header, the cancel
                    // time and the delete button.
                    case 4://已取消
                    case 5:
                    case 6:
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head4);
                        tvOrderStatus.setText("订单已取消");

                        tvTime2.setVisibility(View.VISIBLE);
                        tvTime2.setText("取消时间：" + bean.getLastChangeTime());

                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        break;
                    // Returned orders show the return time instead of the last-change time, and
                    // they offer deletion.
                    case 9://已退货
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head4);
                        tvOrderStatus.setText("订单已退货");

                        tvTime2.setVisibility(View.VISIBLE);
                        tvTime2.setText("退货时间：" + bean.getReturnTime());


                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "PURCHASEORDER"://拼团订单
                // Group-purchase orders bind through bindJoinedInfo, which makes the description
                // line visible and labels the first time as the join time.
                bindJoinedInfo(bean);
                switch (bean.getOrderStatus()) {
                    case 1://待成团
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head1);
                        tvOrderStatus.setText("拼团还未成功");
                        // For example, peopleNumber 3 and missingPeople 1 give "3人团，还差1人".
                        tvOrderDescribe.setText(bean.getPeopleNumber() + "人团，还差" + bean.getMissingPeople() + "人");

                        llCountDown.setVisibility(View.VISIBLE);
                        // The helper drives the hour, minute and second views from the order's
                        // countdown value while the group is still open.
                        CountDownHelper2.startCountDown(bean.getCountDown(), tvCountDownHour, tvCountDownMinute, tvCountDownSecond);

                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        // A group that is still forming offers both cancel and invite; invite
                        // leads to shareOrder.
                        tvInviteFriends.setVisibility(View.VISIBLE);
                        break;
                    case 2://已成团=待到店取药
                        tvExpiryTimeTip.setVisibility(View.VISIBLE);
                        tvExpiryTimeTip.setText("小提示：" + bean.getWaitToShopTip());

                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head2);
                        tvOrderStatus.setText("待到店取药");
                        tvOrderDescribe.setText(bean.getPeopleNumber() + "人团，已成团");

                        tvTime2.setVisibility(View.VISIBLE);
                        tvTime2.setText("成团时间：" + bean.getLastChangeTime());

                        //到店取药部分布局
                        llPickUp.setVisibility(View.VISIBLE);

                        tvPickUpTime.setText(bean.getDeliveryTime());
                        String oneBarImage = bean.getOneBarImage();
                        if (!TextUtils.isEmpty(oneBarImage)) {
                            //有条码图片时转为bitmap
                            Bitmap bitmap = BarCodeUtils.decodeBitmap(oneBarImage);
                            if (bitmap != null) {
                                ivGoodsCode.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                            }
                        }
                        tvGoodsCode.setText("提货码：" + bean.getTicketNumber());

                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        break;
                    case 3://已完成
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head3);
                        tvOrderStatus.setText("订单已完成");
                        tvOrderDescribe.setText("记得每天保持好心情，多运动哦~");

                        tvTime2.setVisibility(View.VISIBLE);
                        tvTime2.setText("成团时间：" + bean.getLastChangeTime());

                        tvTime3.setVisibility(View.VISIBLE);
                        tvTime3.setText("完成时间：" + bean.getVerificationTime());

                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        // Finished group orders offer to open a new group instead of delete.
                        tvAgainOpenGroup.setVisibility(View.VISIBLE);
                        break;
                    case 4://已取消
                    case 5:
                    case 6:
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head4);
                        tvOrderStatus.setText("订单已取消");
                        tvOrderDescribe.setText("下次我们保证提供更好的服务！");

                        tvTime2.setVisibility(View.VISIBLE);
                        tvTime2.setText("取消时间：" + bean.getLastChangeTime());

                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        tvAgainOpenGroup.setVisibility(View.VISIBLE);
                        break;
                    case 9://已退货
                        llDetailHead.setBackgroundResource(R.drawable.icon_detail_head4);
                        tvOrderStatus.setText("订单已退货");
                        // The description line was just made visible by bindJoinedInfo, so
                        // returned group orders hide it again here.
                        tvOrderDescribe.setVisibility(View.GONE);

                        tvTime2.setVisibility(View.VISIBLE);
                        tvTime2.setText("退货时间：" + bean.getReturnTime());

                        lineBottomBtn.setVisibility(View.VISIBLE);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }


    /**
     * Used for "ONLINE" and "HEALTHYNOTE" orders: there is no group description, and the first
     * time is labelled as the creation time.
     */
    private void bindCreatedInfo(MyOrderDetailBean bean) {
        bindCommonInfo(bean);

        tvOrderDescribe.setVisibility(View.GONE);

        tvTime1.setText("创建时间：" + bean.getOrderUserAddTime());
    }

    /**
     * For group orders the description line carries the group size and state, so it is made
     * visible before the status cases fill it.
     */
    private void bindJoinedInfo(MyOrderDetailBean bean) {
        bindCommonInfo(bean);

        tvOrderDescribe.setVisibility(View.VISIBLE);

        tvTime1.setText("参团时间：" + bean.getOrderUserAddTime());
    }

    @Override
    public void onOrderUpdated() {
        // Publishes code 10001 on the bus so other screens can react, then closes this screen; the
        // two callbacks below publish 10002 instead.
        RxBus.getDefault().post(10001);
        finish();
    }

    @Override
    public void onOrderOperated() {
        RxBus.getDefault().post(10002);
        finish();
    }

    @Override
    public void onOrderChanged() {
        RxBus.getDefault().post(10002);
        finish();
    }

    @Override
    public void onRequestFinished() {
        // Switches to the error layout, whose retry button calls reloadOrder.
        layoutStatusView.showError();
    }

    @Override
    public void setHasCode(boolean isHas) {
        // The bound view is null-checked before its visibility is toggled from the membership-card
        // reply.
        if(mIntegralLayout != null) {
            if (isHas) {
                mIntegralLayout.setVisibility(View.VISIBLE);
            } else {
                mIntegralLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Recomputed on each bind: false for "ONLINE" orders and true otherwise, then passed to the
     * goods adapter.
     */
    boolean showPrice = true;
    /**
     * Fills store, goods, price and order-number fields and hides the expiry tip, pickup block,
     * countdown, second and third times and most bottom buttons. The callers then set tvTime1 and
     * the description line, and the status cases turn back on only what they need.
     */
    private void bindCommonInfo(MyOrderDetailBean bean) {
        tvExpiryTimeTip.setVisibility(View.GONE);

        tvDrugstoreName.setText("取药门店:" + bean.getDrugstoreName());
        tvDrugstoreAddress.setText(bean.getDrugstoreAddress());
        tvBusinessTime.setText(bean.getDrugStoreBusinessTime());

        llPickUp.setVisibility(View.GONE);

        llCountDown.setVisibility(View.GONE);


        //医保=true
        boolean isMedicareBuy = bean.getIsMedicare() == 1;

        if (!TextUtils.isEmpty(bean.getOrderType()) && bean.getOrderType().equals("ONLINE")){//互联网订单
            showPrice = false;
        }else {
            showPrice = true;
        }

        // A new adapter is built on every bind from the bean's medicine list, so rebinding
        // replaces the list instead of appending to it.
        GoodsListAdapter adapter = new GoodsListAdapter(bean.getYkqOrderProductMedicinesEntities(), isMedicareBuy,0L,showPrice);
        // Nested scrolling is turned off so the goods list scrolls together with the page instead
        // of on its own.
        rvGoods.setNestedScrollingEnabled(false);//禁止滑动
        rvGoods.setFocusableInTouchMode(false);//点击的时候不能直接获取焦点
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        rvGoods.setAdapter(adapter);

        // The goods total shown is the group purchase price, formatted by BigDecimalUtils.
        tvGoodsAmount.setTextContent(BigDecimalUtils.formatPrice(bean.getGroupPurchasePric()));

        // The discount row appears only for a positive amount; zero or negative values hide it.
        if (bean.getDiscountPric()>0){
            llDiscountLayout.setVisibility(View.VISIBLE);
            tvDiscountMoney.setText("-¥"+ BigDecimalUtils.formatPrice(bean.getDiscountPric()));
        }else{
            llDiscountLayout.setVisibility(View.GONE);
        }

        // The coupon row follows the same rule: shown with a leading "-¥" only when the coupon
        // amount is positive.
        if (bean.getCouponPric()>0){//优惠券优惠
            llDiscounts.setVisibility(View.VISIBLE);
            tvDiscountAmount.setText("-¥"+BigDecimalUtils.formatPrice(bean.getCouponPric()));
        }else{//优惠券优惠
            llDiscounts.setVisibility(View.GONE);
        }

        // The amount to pay in store is the order's total price.
        tvToShopPay.setText(BigDecimalUtils.formatPrice(bean.getTotalPrice()));

        // Cached here so the copy action can put the order number on the clipboard.
        orderNumber = bean.getOrderNumber();
        tvOrderNumber.setText("订单编号：" + bean.getOrderNumber());

        tvTime2.setVisibility(View.GONE);
        tvTime3.setVisibility(View.GONE);

        // The bottom bar and its cancel, invite and reopen buttons start hidden; each status case
        // shows its own.
        lineBottomBtn.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.GONE);
        tvInviteFriends.setVisibility(View.GONE);
        tvAgainOpenGroup.setVisibility(View.GONE);
    }
}
