/*
 * Drives the confirm-order screen for a group purchase. It reads a group purchase id and a drug
 * store id from the launching intent, asks the presenter for order details, and fills in the
 * store, product, support tags and prices when showOrderDetail is called back. For a logged-in
 * user it then requests the coupon list, preselects the first usable coupon, and recomputes the
 * payable amount through applyCoupon and resetCouponSelection. Tapping purchase opens either a
 * pickup-confirmation dialog that submits the order through the presenter, or an unfinished-order
 * dialog offering to view or share that order. Picking another store, or RxBus event 10003,
 * reloads the details; a successful submission opens the group status screen and closes this one.
 */
package com.normeno.app.ykq.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.api.ApiConstants;
import com.normeno.app.ykq.contract.group.GroupOrderContract;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.bean.group.OpenGroupSuccessBean;
import com.normeno.app.ykq.bean.group.OrderDetailBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.group.GroupOrderPresenter;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.personal.OrderDetailActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.ApplyGroupSelectShopActivity;
import com.normeno.app.ykq.ui.fragment.group.CouponDialogFragment;
import com.normeno.app.ykq.utils.AnalyticsUtils;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.List;
import java.util.Map;

/**
 * @description: 确认提交订单界面
 */
public class ConfirmOrderActivity extends BaseMVPCompatActivity<GroupOrderPresenter> implements GroupOrderContract.View, ValueCallback<CouponBean> {
    /**
     * 选择药店
     **/
    private static final int REQUEST_CODE_SELECT_SHOP = 1001;
    /**
     * 登录
     **/
    private static final int REQUEST_CODE_LOGIN = 1000;
    /**
     * Switches between the loading, error, empty and content states; initView starts it in
     * loading, and showOrderDetail moves it to content or installs an empty view.
     */
    @BindView(R.id.svl_group_status)
    StatusViewLayout mStatusView;
    @BindView(R.id.tv_drug_store_name)
    TextView tv_drug_store_name;
    @BindView(R.id.tv_drug_store_address)
    TextView tv_drug_store_address;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;
    @BindView(R.id.iv_drug_img)
    ImageView iv_drug_img;
    @BindView(R.id.tv_insurance)
    TextView tv_insurance;
    @BindView(R.id.tv_drug_name)
    TextView tv_drug_name;
    /**
     * Holds up to five support tags: four slots in the first row (ll_support_1 to ll_support_4)
     * and a fifth in the second row, ll_supports_2.
     */
    @BindView(R.id.ll_supports)
    LinearLayout ll_supports;
    @BindView(R.id.ll_support_1)
    LinearLayout ll_support_1;
    @BindView(R.id.ll_support_2)
    LinearLayout ll_support_2;
    @BindView(R.id.ll_support_3)
    LinearLayout ll_support_3;
    @BindView(R.id.ll_support_4)
    LinearLayout ll_support_4;
    @BindView(R.id.tv_support_1)
    TextView tv_support_1;
    @BindView(R.id.tv_support_2)
    TextView tv_support_2;
    @BindView(R.id.tv_support_3)
    TextView tv_support_3;
    @BindView(R.id.tv_support_4)
    TextView tv_support_4;
    @BindView(R.id.tv_support_5)
    TextView tv_support_5;
    @BindView(R.id.ll_supports_2)
    LinearLayout ll_supports_2;
    @BindView(R.id.tv_pric)
    TextView tv_pric;
    @BindView(R.id.tv_label_1)
    TextView tv_label_1;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_coupon_amount)
    LinearLayout ll_coupon_amount;
    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @BindView(R.id.tv_coupon_amount)
    TextView tv_coupon_amount;
    @BindView(R.id.tv_final_money)
    TextView tv_final_money;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.tv_group_pric)
    TextView tv_group_pric;
    /**
     * Both ids are sent with every detail request; onActivityResult replaces drugStoreId with the
     * picked store, so later requests and submissions use the new store.
     */
    private String groupPurchaseId, drugStoreId;
    /**
     * Set only when showOrderDetail receives a result that has a drug store; click handlers and
     * dialogs read these, so they stay null until that first successful load.
     */
    private DrugStoreInfoBean drugStore;
    private OrderDetailBean orderDetail;
    /**
     * The coupon currently applied; submitOrder sends its id only while its check flag is true,
     * and resetCouponSelection clears that flag.
     */
    private CouponBean selectedCoupon;
    /**
     * The last coupon response, whose enable list has the -1 placeholder appended by
     * showCouponTotal; resetCouponSelection counts real coupons as the list size minus one.
     */
    CouponTotalBean couponTotal;
    private CouponDialogFragment couponDialog;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return GroupOrderPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both ids must be read here, because requestOrderInfo and submitOrder send them as
        // request parameters.
        groupPurchaseId = getIntent().getStringExtra("groupPurchaseId");
        drugStoreId = getIntent().getStringExtra("drugStoreId");
        if(TextUtils.isEmpty(groupPurchaseId)){
            return;
        }
        if(TextUtils.isEmpty(drugStoreId)){
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Records analytics event 0003 when the screen is built.
        AnalyticsUtils.trackEvent(this.context, "0003");
        // The title bar's back navigation asks for confirmation through showAbandonOrderDialog
        // instead of closing the screen at once.
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.confirm_order_title))
                .setNavigationClickListener(v -> showAbandonOrderDialog())
                .create();
        mStatusView.showLoading();
        // Registering lets RxBus call receive() on event 10003; onDestroy removes the
        // registration.
        RxBus.getInstance().register(this);
    }

    /**
     * Starts the first detail request; the status view stays in loading until the presenter calls
     * showOrderDetail or showLoading.
     */
    @Override
    protected void loadOrderData(){
        requestOrderInfo();
    }

    /**
     * Several handlers below read drugStore or orderDetail, which are set only after
     * showOrderDetail gets a result with a store.
     */
    @OnClick({R.id.cl_revise_shop, R.id.ll_to_store, R.id.tv_purchase, R.id.ll_coupon, R.id.ll_contact_store})
    public void onClick(View view) {
        switch (view.getId()) {
            //修改药店
            case R.id.cl_revise_shop:

                openShopSelector();
                break;
            case R.id.ll_contact_store:
                // The phone sheet opens only when the store has a non-empty phone number.
                if (!TextUtils.isEmpty(drugStore.getTel())){
                    BottomCallPhoneDialog.show(this, drugStore.getTel());
                }
                break;
            case R.id.ll_to_store:
                // Map navigation starts only when the store has a non-empty address.
                if (!TextUtils.isEmpty(drugStore.getAddress())) {
                    CommonUtils.navigateToMap(this, drugStore.getLongitude(), drugStore.getLatitude(), drugStore.getAddress());
                }
                break;
            case R.id.ll_coupon:
                // Logged-out users are sent to login; logged-in users get the coupon dialog only
                // after showCouponTotal has stored a non-null response.
                if (AppPreferences.getInstance().isLoggedIn()) {
                    if (couponTotal != null) {
                        showCouponDialog(couponTotal);
                    }
                } else {
                    startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_purchase:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    if (orderDetail != null) {
                        // isCreateGroup chooses between opening a new group (pickup confirmation,
                        // then submit) and the unfinished-order dialog; before the details load,
                        // the tap does nothing.
                        if (orderDetail.isCreateGroup()) {
                            //创建拼团
                            showChangeShopDialog();
                        } else {
                            //有未完成的拼团订单
                            showUnfinishedOrderDialog();
                        }
                    }
                } else {
                    startNewActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 请求订单界面信息
     **/
    private void requestOrderInfo() {
        // Builds the detail request from the current ids; the presenter's answer arrives in
        // showOrderDetail.
        Map<String, Object> parames = RequestParams.newBuilder()
                .add("drugStoreId", drugStoreId)
                .add("groupPurchaseId", groupPurchaseId)
                .build();
        presenter.fetchOrderDetail(parames);
    }

    private void loadShareUrl() {
        // Puts the group purchase id and the user's token in the query string. It reads the user
        // info, so it is called only for a logged-in user, and the reply comes back in
        // showCouponTotal.
        String url = ApiConstants.findCouponListUrl
                + "?groupPurchaseId=" + groupPurchaseId + "&token=" + AppPreferences.getInstance().getUserInfo().getUserToken();
        presenter.fetchCouponTotal(url);
    }

    /**
     * 提交订单
     **/
    private void submitOrder() {
        // Records analytics event 0012 when an order is submitted.
        AnalyticsUtils.trackEvent(this.context, "0012");
        // orderSource is fixed at 3 for submissions from this screen.
        Map<String, Object> parames = RequestParams.newBuilder()
                .add("drugStoreId", drugStoreId)
                .add("groupPurchaseId", groupPurchaseId)
                .add("orderSource", "3")
                .build();
        // A coupon undone by the -1 choice stays in selectedCoupon with check set to false, so
        // this test keeps its id out of the request.
        if (selectedCoupon != null && selectedCoupon.isCheck()) {
            parames.put("couponId", selectedCoupon.getId());
        }
        presenter.openGroup(parames);
    }

    private void showCouponDialog(CouponTotalBean couponTotal) {
        // A new dialog is created on every tap. accept dismisses whichever one was shown last.
        couponDialog = new CouponDialogFragment();
        couponDialog.setData(couponTotal, this);
        couponDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void accept(CouponBean couponBean) {
        couponDialog.dismiss();
        // Id -1 is the placeholder added in showCouponTotal; choosing it unchecks the current
        // coupon and restores the plain price instead of applying anything.
        if (couponBean.getId() == -1) {
            resetCouponSelection();
            return;
        }
        // Any real coupon replaces the current one, and the totals are recomputed from the group
        // price.
        selectedCoupon = couponBean;
        applyCoupon(couponBean);
    }

    /**
     * 显示订单详情数据
     **/
    @Override
    public void showOrderDetail(OrderDetailBean result) {
        // Without a drug store, an empty view linking to MainActivity is installed and the method
        // returns early, so orderDetail, drugStore and every field below keep their earlier
        // values.
        if(!result.isHasDrugstore()){
            View empty = LayoutInflater.from(this).inflate(R.layout.custom_no_drugstore, null);
            ImageView iv1 = empty.findViewById(R.id.iv_1);
            TextView tv1 = empty.findViewById(R.id.tv_1);
            TextView tv2 = empty.findViewById(R.id.tv_2);
            iv1.setBackground(getResources().getDrawable(R.drawable.icon_default_1));
            tv1.setText("暂无可选择的药店");
            tv2.setText("去首页看看");
            tv2.setOnClickListener(v -> {
                Intent intent = new Intent(ConfirmOrderActivity.this, MainActivity.class);
                startActivity(intent);
            });
            mStatusView.setEmptyView(empty);
            return;
        }
        orderDetail = result;
        drugStore = orderDetail.getDrugStore();
        mStatusView.showContent();
        // The store name is shown after a fixed pickup-store prefix.
        tv_drug_store_name.setText("取药门店:" + result.getDrugStore().getDrugstore_name());
        tv_drug_store_address.setText(result.getDrugStore().getAddress());
        tv_business_time.setText(result.getDrugStore().getBusinessHours());
        ImageLoader.load(AppContextHolder.getContext(), iv_drug_img, result.getGroupPurchases().getImageUrl(), 6);
        // The insurance tag is shown when is_medicare equals 1; this method never hides it again.
        if (result.getDrugStore().is_medicare() == 1) {
            tv_insurance.setVisibility(View.VISIBLE);
        }
        // The product name leads the title when present, otherwise the common name does: name X,
        // common name Y and spec Z give "X Y Z", or "Y Z" when X is empty.
        if (!TextUtils.isEmpty(result.getGroupPurchases().getProductName())) {
            tv_drug_name.setText(result.getGroupPurchases().getProductName() + " " + result.getGroupPurchases().getMedicinesCommonName() + " " + result.getGroupPurchases().getProductSpec());
        }else{
            tv_drug_name.setText(result.getGroupPurchases().getMedicinesCommonName() + " " + result.getGroupPurchases().getProductSpec());
        }
        tv_label_1.setText(result.getGroupPurchases().getPeopleNumber() + "人团");
        List<String> supports = drugStore.getSupportAttr();
        // A non-zero activity type adds a "coupons not supported" tag to the support list before
        // the slots are filled.
        if(orderDetail.getGroupPurchases().getActivityType()!=0){
            supports.add("不支持使用优惠券");
        }
        // Slots are filled in order, and items beyond the fifth are not shown. With 2 items, slots
        // 1 and 2 get text, the size<=3 branch makes slot 4 invisible and hides row two, the
        // size<=2 branch makes slot 3 invisible, and slot 2 stays visible.
        if (supports != null && supports.size() > 0) {
            ll_supports.setVisibility(View.VISIBLE);
            ll_support_1.setVisibility(View.VISIBLE);
            tv_support_1.setText(supports.get(0));
            if (supports.size() > 1) {
                ll_support_2.setVisibility(View.VISIBLE);
                tv_support_2.setText(supports.get(1));
            }
            if (supports.size() > 2) {
                ll_support_3.setVisibility(View.VISIBLE);
                tv_support_3.setText(supports.get(2));
            }
            if (supports.size() > 3) {
                ll_support_4.setVisibility(View.VISIBLE);
                tv_support_4.setText(supports.get(3));
            }
            if (supports.size() > 4) {
                ll_supports_2.setVisibility(View.VISIBLE);
                tv_support_5.setText(supports.get(4));
            }
            // INVISIBLE rather than GONE keeps the space of unused slots in the first row, so the
            // filled ones keep their column positions.
            if (supports.size() <= 3) {
                ll_support_4.setVisibility(View.INVISIBLE);
                ll_supports_2.setVisibility(View.GONE);
                if (supports.size() <= 2) {
                    ll_support_3.setVisibility(View.INVISIBLE);
                    if (supports.size() <= 1) {
                        ll_support_2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }else{
            ll_supports.setVisibility(View.GONE);
        }
        // All four price fields start at the plain group price; applyCoupon later overwrites the
        // final amount and the button amount.
        tv_pric.setText("" + BigDecimalUtils.formatTwoDecimals(result.getGroupPurchases().getGroupPurchasePric()));
        tv_group_pric.setText("¥" + BigDecimalUtils.formatTwoDecimals(result.getGroupPurchases().getGroupPurchasePric()));
        tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(result.getGroupPurchases().getGroupPurchasePric()));
        tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(result.getGroupPurchases().getGroupPurchasePric()) + " 确认开团");
        // Coupons are requested only after the details are stored, because applyCoupon reads the
        // price from orderDetail.
        if (AppPreferences.getInstance().isLoggedIn()) loadShareUrl();
    }

    /**
     * 显示重试页面，点击后重新请求订单信息
     **/
    @Override
    public void showLoading() {
        // The retry action switches back to loading and repeats requestOrderInfo, but only when a
        // presenter exists.
        mStatusView.showError();
        mStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    mStatusView.showLoading();
                    requestOrderInfo();
                }
            }
        });
    }

    /**
     * 弹出放弃下单提示框
     **/
    private void showAbandonOrderDialog() {
        DialogBuilder builder = new DialogBuilder(this, null, true);
        builder.setMessage("优惠不等人，真的要放弃吗？");
        builder.setHighlightColor(ColorUtils.getColor(context, R.color.text_color_E02E24));
        // The left button closes the screen; the right button only closes the dialog and keeps the
        // order.
        builder.setLeftButton("暂时放弃", v -> {
            onAbandonConfirmed(builder, v);
        });
        builder.setRightButton("我再想想", v -> {
                    dismissDialog(builder, v);
                })
                .show();
    }

    /**
     * 暂时放弃按钮事件
     **/
    private void onAbandonConfirmed(DialogBuilder builder, View v) {
        finish();
        builder.dismiss();
    }

    private static void dismissDialog(DialogBuilder builder, View v) {
        builder.dismiss();
    }

    /**
     * 弹出更换药店提示框
     **/
    private void showChangeShopDialog() {
        DialogBuilder builder = new DialogBuilder(this, null, true);
        builder.setTitle("仅可在选定的药店取货哦");
        // The message shows the current store's address, so the user checks where to pick up
        // before the order is submitted.
        builder.setMessage("药店地址：" + drugStore.getAddress());
        builder.setHighlightColor(ColorUtils.getColor(context, R.color.text_color_E02E24));
        // "Change" opens the store selector, whose answer reaches onActivityResult; "Confirm"
        // submits the order.
        builder.setLeftButton("修改", v -> {
            onChangeShopClick(builder, v);
        });
        builder.setRightButton("确认", v -> {
                    onConfirmPickupClick(builder, v);
                })
                .show();
    }

    /**
     * 选择更换药店点击事件
     **/
    private void onChangeShopClick(DialogBuilder bulider, View view) {
        openShopSelector();
        bulider.dismiss();
    }

    /**
     * 确认在该药店取药
     **/
    private void onConfirmPickupClick(DialogBuilder builder, View view) {
        // The submission result arrives in showOpenGroupSuccess.
        submitOrder();
        builder.dismiss();
    }

    /**
     * 弹出有未完成订单提示框
     **/
    private void showUnfinishedOrderDialog() {
        DialogBuilder builder = new DialogBuilder(this, null, true);
        builder.setTitle("您有未完成的拼团订单");
        builder.setMessage("成团后才能开新团哦，快去邀请好友参团吧！");
        builder.setHighlightColor(ColorUtils.getColor(context, R.color.text_color_E02E24));
        builder.setLeftButton("查看订单", v -> {
            onViewOrderClick(builder, v);
        });
        builder.setRightButton("邀请好友", v -> {
                    onInviteFriendClick(builder, v);
                })
                .show();
    }

    /**
     * 查看订单点击事件
     **/
    private void onViewOrderClick(DialogBuilder builder, View view) {
        // Opens the unfinished order by the order id from the detail response, then closes this
        // screen.
        OrderDetailActivity.launch(context, orderDetail.getOrderId());
        builder.dismiss();
        finish();
    }

    /**
     * 邀请朋友点击事件
     **/
    private void onInviteFriendClick(DialogBuilder builder, View view) {
        builder.dismiss();
        // The dialog is dismissed before the share sheet opens.
        shareGroup();
    }

    private void openShopSelector() {
        // Records analytics event 0002 when the store selector opens.
        AnalyticsUtils.trackEvent(this.context, "0002");
        Bundle bundle = new Bundle();
        // The selector receives the current store id and the group purchase id; onActivityResult
        // accepts its answer only with result code 205.
        bundle.putInt("id", drugStore.getId());
        bundle.putInt("group_purchase_id", orderDetail.getGroupPurchases().getId());
        startNewActivityForResult(ApplyGroupSelectShopActivity.class, bundle, REQUEST_CODE_SELECT_SHOP);
    }

    /*显示优惠券信息*/
    @Override
    public void showCouponTotal(CouponTotalBean couponTotal) {
        // Stored even when null; the coupon row opens its dialog only after a non-null response
        // has been stored here.
        this.couponTotal = couponTotal;
        // With at least one usable coupon, the first is applied at once. For example, two coupons
        // become a list of three with the -1 entry last, and a later reset shows 3 - 1 = 2
        // available.
        if (couponTotal != null && couponTotal.getEnableList().size()>0) {
            CouponBean bean = new CouponBean();
            // A placeholder coupon with id -1 is appended after the real coupons, so index 0 is
            // still a real one and is preselected. The dialog offers the placeholder as the "no
            // coupon" choice, and accept treats id -1 as a reset.
            bean.setId(-1);
            couponTotal.getEnableList().add(bean);
            selectedCoupon = couponTotal.getEnableList().get(0);
            applyCoupon(selectedCoupon);
        }else{
            tv_coupon_money.setText("暂无可用优惠券");
        }
    }

    /**
     * Reverts to the price without a coupon. It reads selectedCoupon, couponTotal and orderDetail,
     * so it works only after showCouponTotal has applied a coupon, and the shown count leaves out
     * the placeholder.
     */
    public void resetCouponSelection() {
        selectedCoupon.setCheck(false);
        tv_coupon_money.setText((couponTotal.getEnableList().size() - 1) + "张可用");
        tv_coupon_money.setTextColor(getResources().getColor(R.color.color_8A8080));
        ll_coupon_amount.setVisibility(View.GONE);
        double amount = orderDetail.getGroupPurchases().getGroupPurchasePric();
        tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(amount));
        tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(amount) + " 确认开团");
    }

    /**
     * Marks the coupon as chosen, shows its cash both in the coupon row and on the discount line,
     * and subtracts it from the group price; for example, price 39.9 minus coupon 10 gives 29.9
     * before two-decimal formatting.
     */
    public void applyCoupon(CouponBean couponBean) {
        couponBean.setCheck(true);
        tv_coupon_money.setText("-¥" + BigDecimalUtils.formatTwoDecimals(couponBean.getCouponCash()));
        tv_coupon_money.setTextColor(getResources().getColor(R.color.color_E4393B));
        ll_coupon_amount.setVisibility(View.VISIBLE);
        tv_coupon_amount.setText("-¥" + BigDecimalUtils.formatTwoDecimals(couponBean.getCouponCash()));
        double amount = orderDetail.getGroupPurchases().getGroupPurchasePric() - couponBean.getCouponCash();
        tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(amount));
        tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(amount) + " 确认开团");
    }

    /*提交订单成功*/
    @Override
    public void showOpenGroupSuccess(OpenGroupSuccessBean openGroupSuccess) {
        // Opens the group status screen with the new batch number, posts RxBus event 10008, then
        // closes this screen.
        GroupStatusActivity.start(this, openGroupSuccess.getBatchNumber());
        RxBus.getInstance().post(10008);
        finish();
    }

    /**
     * 分享拼团
     **/
    public void shareGroup() {
        // The share path points at the join page and carries the existing order's batch number as
        // a query parameter.
        String path = "pages/group/groupLoading/joinGroup/joinGroup?batchNumber=" + orderDetail.getBatchNumber();
        OrderDetailBean.YkqGroupPurchaseOrder order = orderDetail.getYkqGroupPurchaseOrder();
        long differenceMillis = 0, differenceHours = 0;
        if (order != null) {
            // The remaining time is compared with the current epoch milliseconds, so it is treated
            // as an end timestamp. Hours are truncated: 5,400,000 ms left gives 1 hour, and an end
            // in the past keeps 0.
            differenceMillis = order.getRemainTime() - System.currentTimeMillis();
            if (differenceMillis >= 0) {
                differenceHours = differenceMillis / 1000 / 3600;
            }
        }
        // One text serves as both title and description: the hours left, the group price, and the
        // product name, common name and spec.
        String title = "【最后" + differenceHours + "小时】快来" + orderDetail.getGroupPurchases().getGroupPurchasePric() + "元拼" + orderDetail.getGroupPurchases().getProductName()+ " " + orderDetail.getGroupPurchases().getMedicinesCommonName() + " " + orderDetail.getGroupPurchases().getProductSpec();
        // Shares to WeChat with the group's share image; the boolean argument is true outside
        // debug mode, and the callbacks pass nothing back to this screen.
        ShareHelper.Companion.share(this,
                ShareHelper.SocialMedia.PLATFORM_WECHAT,
                orderDetail.getGroupPurchases().getShareImage(),
                title,
                title,
                path, !MyApplication.isDebugMode(),
                new ShareHelper.ShareCallback() {
                    @Override
                    public void onStart(@Nullable String platform) {

                    }

                    @Override
                    public void onCompleted(@Nullable String platform) {

                    }

                    @Override
                    public void onCancel(@Nullable String platform) {
                    }

                    @Override
                    public void onError(@Nullable String platform, @Nullable String errorMess) {
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 205 with data counts as a store change. The int extra becomes the
        // string id, and a missing extra becomes "-1" before the details are requested again.
        if (requestCode == REQUEST_CODE_SELECT_SHOP && resultCode == 205 && data != null) {
            drugStoreId = data.getIntExtra("drugStoreId",-1)+"";
            requestOrderInfo();
        }
    }

    /**
     * 收到刷新事件后重新请求订单信息
     **/
    @RxSubscribe(value = 10003)
    public void receive() {
        // Uses the current ids, including a store picked through onActivityResult.
        requestOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so RxBus stops calling receive once this
        // activity is destroyed.
        RxBus.getInstance().unregister(this);
    }
}
