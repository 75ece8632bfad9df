/*
 * Runs the checkout screen for one pharmacy order. It turns the cart's selected goods from the
 * shared FindDrugViewModel into a product and quantity list and asks the presenter for the order
 * detail. It then draws the goods, service tags and prices, and loads coupons when the user is
 * logged in. Each presenter result comes back through a show* callback. The purchase path runs
 * member check, then an optional join dialog, then submitOrder, then a prescription info check,
 * then createOrder, and ends on the success screen. drugstoreId, productAndNums, detail and
 * selectedCoupon are shared across all these steps, and most handlers read detail, so it must have
 * loaded first.
 */
package com.normeno.app.ykq.ui.activity.finddrug;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderDetailBean;
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean;
import com.normeno.app.ykq.bean.finddrug.ProductAndNum;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.app.ykq.contract.finddrug.CheckoutContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.finddrug.FindOrderPresenter;
import com.normeno.app.ykq.ui.FindDrugViewModel;
import com.normeno.app.ykq.ui.activity.doctor.ImproveInformationActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.ApplyGroupSelectShopActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.app.ykq.widget.dialog.AddMemberDialog;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.app.ykq.widget.dialog.OneButtonDialog;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.base.MVPResultCallBack;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rx.BaseException;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 找药确认订单
 */
public class FindConfirmOrderActivity extends BaseMVPCompatActivity<FindOrderPresenter> implements CheckoutContract.View {

    /**
     * 进入优惠劵，或者门店选择的请求码
     */
    private static final int shopRequestCode = 1001;
    /**
     * Kept distinct from shopRequestCode so onActivityResult can tell a coupon pick apart from a
     * store pick.
     */
    private static final int couponRequestCode = 1002;

    /**
     * ll_supports is shown whenever there is at least one service tag; ll_supports_2 is shown only
     * when a fifth tag exists, and it holds tv_support_5.
     */
    @BindView(R.id.ll_supports)
    LinearLayout ll_supports;
    @BindView(R.id.ll_supports_2)
    LinearLayout ll_supports_2;
    @BindView(R.id.ll_support_1)
    LinearLayout ll_support_1;
    @BindView(R.id.ll_support_2)
    LinearLayout ll_support_2;
    @BindView(R.id.ll_support_3)
    LinearLayout ll_support_3;
    @BindView(R.id.ll_support_4)
    LinearLayout ll_support_4;
    /**
     * tv_final_money and tv_purchase always carry the same payable amount, because every price
     * path (detail, applyCoupon, showPrice) writes both together.
     */
    @BindView(R.id.tv_final_money)
    TextView tv_final_money;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;
    @BindView(R.id.tv_coupon_amount)
    TextView tv_coupon_amount;
    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @BindView(R.id.tv_discount_amount)
    TextView tv_discount_amount;
    @BindView(R.id.ll_discount_amount)
    LinearLayout ll_discount_amount;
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

    @BindView(R.id.tv_drug_store_name)
    TextView tv_drug_store_name;

    @BindView(R.id.tv_drug_store_address)
    TextView tv_drug_store_address;

    @BindView(R.id.ll_drug_list)
    LinearLayout llDrugList;

    @BindView(R.id.tv_group_pric)
    TextView tv_group_pric;

    @BindView(R.id.ll_coupon_amount)
    LinearLayout ll_coupon_amount;

    @BindView(R.id.tv_purchase)
    TextView tv_purchase;


    @BindView(R.id.svl_group_status)
    StatusViewLayout mStatusView;

    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;

    /**
     * Set only by showConfirmOrderDetail with a non-null bean. Click handlers, the member check,
     * submitOrder and all price math read it.
     */
    FindConfirmOrderDetailBean detail;
    //优惠券总数
    private CouponTotalBean couponTotal;
    //当前选择的优惠券
    private CouponBean selectedCoupon;

    //药品信息
    private ArrayList<ProductAndNum> productAndNums;

    /**
     * Source of the cart selection; after a successful order it is also used to clear that store's
     * cart.
     */
    private FindDrugViewModel viewModel;

    /**
     * Read from preferences in initViews and replaced by the store picker's result in
     * onActivityResult.
     */
    private int drugstoreId;

    /**
     * Adds nothing to the base behaviour; this screen takes its input from preferences and the
     * view model, not from intent extras.
     */
    @Override
    protected void initIntentData() {
        super.initIntentData();
    }


    @NonNull
    @Override
    public MVPResultCallBack createPresenter() {
        return FindOrderPresenter.create();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle("确认订单").create();
        // Registration lets receive() get bus code 10003; it is undone in onDestroy.
        RxBus.getInstance().register(this);
        String strDrugstoreId = AppPreferences.getInstance().getString("drugstoreId");
        // The stored value must be a decimal integer string, since parseInt throws on anything
        // else.
        drugstoreId = Integer.parseInt(strDrugstoreId);

        this.mStatusView.setOnRetryListener(new ReloadClickListener());
        // The loading state stays until showConfirmOrderDetail switches to content or empty, or
        // showError shows the error view.
        mStatusView.showLoading();
    }

    @Override
    protected void loadData() {
        viewModel = FindDrugViewModel.Companion.getInstance(null);
        // With no view model or no selected goods list there is nothing to check out, so the
        // activity closes itself.
        if (viewModel != null) {
            CopyOnWriteArrayList<GoodsItemBean> selectGoodsList = viewModel.getSelectGoodsListData().getValue();
            if (selectGoodsList == null) {
                finish();
                return;
            }
            //遍历购物车选中列表
            productAndNums = new ArrayList<>();
            // Each cart item becomes (count, productId); for example, items with counts 2 and 1
            // give [ProductAndNum(2, idA), ProductAndNum(1, idB)].
            for (GoodsItemBean item : selectGoodsList) {
                ProductAndNum productAndNum = new ProductAndNum(item.getCount(), item.getProductId());
                productAndNums.add(productAndNum);
            }
            //请求药店信息
            requestOrderDetail();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_confirm_order;
    }

    @OnClick({R.id.cl_revise_shop, R.id.ll_coupon, R.id.ll_to_store, R.id.ll_contact_store, R.id.tv_purchase})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coupon:
                // Coupons need a login. Without one, the login screen opens and the coupon picker
                // is not started.
                if (AppPreferences.getInstance().isLoggedIn()) {
                    //使用优惠券
                    Bundle bundle = new Bundle();
                    // The id goes to the coupon picker as a string here, while openShopSelect
                    // passes it as an int under "id".
                    bundle.putString("drugstoreId", "" + drugstoreId);
                    if (selectedCoupon != null) {
                        // checkId lets the picker mark the coupon that is currently applied.
                        bundle.putInt("checkId", selectedCoupon.getId());
                    }
                    bundle.putSerializable("productAndNums", productAndNums);
                    startNewActivityForResult(SelectCouponActivity.class, bundle, couponRequestCode);
                } else {
                    startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_to_store:
                // Map navigation runs only when the store has an address.
                if (!TextUtils.isEmpty(detail.getDrugstoreAdress()))
                    CommonUtils.navigateToMap(this, detail.getLongitude(), detail.getLatitude(), detail.getDrugstoreAdress());
                break;
            case R.id.ll_contact_store:
                if (!TextUtils.isEmpty(detail.getTel())) {
                    BottomCallPhoneDialog.show(this, detail.getTel());
                }
                break;
            case R.id.tv_purchase:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    // Purchasing starts with the member check rather than creating the order
                    // directly.
                    requestMemberCheck();
                } else {
                    startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.cl_revise_shop:
                openShopSelect();
                break;
            default:
                break;
        }
    }

    /**
     * 请求门店信息
     */
    private void requestOrderDetail() {
        // The JSON body carries the store id and product list; the reply arrives in
        // showConfirmOrderDetail.
        RequestBody body = RequestParams.newBuilder()
                .addParam("drugstoreId", drugstoreId)
                .addParam("productAndNums", productAndNums)
                .toJsonBody();
        mPresenter.loadOrderDetail(body);
    }

    /**
     * 请求创建订单
     */
    private void createOrder() {
        // Same body as the detail request, plus couponId only when a coupon is selected. Success
        // lands in showConfirmOrder; errors land in showFailure.
        RequestParams.RequestParamsBuilder builder = RequestParams.newBuilder()
                .addParam("drugstoreId", drugstoreId)
                .addParam("productAndNums", productAndNums);
        if (selectedCoupon != null) {
            builder.addParam("couponId", selectedCoupon.getId());
        }
        RequestBody body = builder.toJsonBody();
        mPresenter.loadConfirmOrder(body);
    }

    /**
     * 请求优惠券
     */
    private void requestCoupons() {
        // The reply arrives in showCouponTotal, which picks and applies a coupon.
        RequestBody body = RequestParams.newBuilder()
                .addParam("drugstoreId", drugstoreId)
                .addParam("productAndNums", productAndNums)
                .toJsonBody();
        mPresenter.loadCouponTotal(body);
    }

    @Override
    public void showConfirmOrderDetail(FindConfirmOrderDetailBean bean) {
        // A null bean shows the empty state and keeps any detail loaded earlier.
        if (bean == null) {
            mStatusView.showEmpty();
            return;
        } else {
            mStatusView.showContent();
        }
        this.detail = bean;
        tv_drug_store_name.setText("取药门店:" + bean.getDrugstoreName());
        tv_drug_store_address.setText(bean.getDrugstoreAdress());
        tv_business_time.setText(bean.getBusinessHours());
        //详情列表
        llDrugList.removeAllViews();
        // The list is replaced by the goods the server returned, so later coupon, price and order
        // requests match what is shown rather than the raw cart.
        productAndNums.clear();
        for (FindConfirmOrderDetailBean.GoodsBean goodsBean :
                bean.getGoods()) {
            View itemView = View.inflate(this, R.layout.item_recommend_confirm_order_druglist, null);
            ImageView drugImage = itemView.findViewById(R.id.iv_drug_img);
            TextView insurance = itemView.findViewById(R.id.tv_insurance);
            TextView drugName = itemView.findViewById(R.id.tv_drug_name);
            ImageView discount = itemView.findViewById(R.id.iv_discount);
            TextView price = itemView.findViewById(R.id.tv_pric);
            TextView num = itemView.findViewById(R.id.tv_num);

            ImageLoader.loadImage(AppContextHolder.getContext(), goodsBean.getMedicinesSalePhoto(),
                    drugImage, R.drawable.icon_default1);
            // The insurance badge follows the store-level flag, so it appears on every row or on
            // none.
            if (bean.getIsMedicare() == 1) {
                insurance.setVisibility(View.VISIBLE);
            }
            // The seven leading spaces are added to the name only when the discount icon is made
            // visible.
            if (goodsBean.isActivity()) {
                discount.setVisibility(View.VISIBLE);
                drugName.setText("       " + goodsBean.getMedicinesName() + " " + goodsBean.getMedicinesCommonName() + " " + goodsBean.getMedicinesSpecifications());
            } else {
                drugName.setText(goodsBean.getMedicinesName() + " " + goodsBean.getMedicinesCommonName() + " " + goodsBean.getMedicinesSpecifications());
            }
            price.setText(BigDecimalUtils.formatTwoDecimals(goodsBean.getMedicinesSellPrice()));
            num.setText("x" + goodsBean.getMedicinesUtil());
            // The quantity comes from getMedicinesUtil and the id from getId, mirroring the cart's
            // (count, productId) pairs.
            ProductAndNum productAndNum = new ProductAndNum(goodsBean.getMedicinesUtil(), goodsBean.getId());
            productAndNums.add(productAndNum);

            llDrugList.addView(itemView);
        }
        // Coupons are fetched only when there is at least one item and a login. Otherwise the
        // coupon row shows a login prompt and the detail prices stay as they are.
        if (productAndNums.size() > 0) {
            if (AppPreferences.getInstance().isLoggedIn()) {
                //请求优惠券
                requestCoupons();
            } else {
                tv_coupon_money.setText("登录查看可用优惠券");
            }
        }

        List<String> supports = bean.getSupportAttr();
        // Up to five tags are shown and extra ones are ignored. For 3 tags, rows 1 to 3 become
        // visible and the nested checks below hide row 4 and the second block, which may still be
        // visible from an earlier, longer list.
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
            if (supports.size() <= 3) {
                ll_support_4.setVisibility(View.GONE);
                ll_supports_2.setVisibility(View.GONE);
                if (supports.size() <= 2) {
                    ll_support_3.setVisibility(View.GONE);
                    if (supports.size() <= 1) {
                        ll_support_2.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ll_supports.setVisibility(View.GONE);
        }
        // With a store discount, the payable amount is the server's afterDiscountPrice; otherwise
        // it is the total. Both are overwritten once coupons arrive through applyCoupon or
        // showPrice.
        tv_group_pric.setText("¥" + BigDecimalUtils.formatTwoDecimals(bean.getTotalPrice()));
        if (bean.getDiscountPrice() > 0) {
            ll_discount_amount.setVisibility(View.VISIBLE);
            tv_discount_amount.setText("-¥" + BigDecimalUtils.formatTwoDecimals(bean.getDiscountPrice()));
            tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(bean.getAfterDiscountPrice()));
            tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(bean.getAfterDiscountPrice()) + " 确认下单");
        } else {
            tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(bean.getTotalPrice()));
            tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(bean.getTotalPrice()) + " 确认下单");
        }
        // A non-zero online status opens the error dialog with that code; only codes 1 to 4 have
        // text there.
        if (bean.getOnLineStatus() != 0) {
            showErrorDialog(bean.getOnLineStatus());
        }
    }



    @Override
    public void showCouponTotal(CouponTotalBean data) {
        couponTotal = data;
        // The first enabled coupon is applied automatically. With none, applyCoupon(null) resets
        // the row to the count or "none" text. A non-null couponTotal must have a non-null enable
        // list.
        if (couponTotal != null && couponTotal.getEnableList().size() > 0) {
            selectedCoupon = couponTotal.getEnableList().get(0);
            applyCoupon(selectedCoupon);
        } else {
            selectedCoupon = null;
            applyCoupon(selectedCoupon);
        }
    }

    /**
     * Sends the store sign and the user's phone, so the user info must be loaded; the reply comes
     * back in showIsMember.
     */
    public void requestMemberCheck() {
        RequestBody body = RequestParams.newBuilder()
                .addParam("drugstoreSign", detail.getDrugstoreSign())
                .addParam("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .toJsonBody();
        mPresenter.checkMember(body);
    }

    @Override
    public void showIsMember(IsMemberBean isMember) {
        // Either answer in the dialog leads to an order: accepting goes through requestJoinMember
        // and showResult to submitOrder, and declining calls submitOrder at once.
        if (isMember.isShowJoinMemberWindow()) {
            final String message = "下单后，您将自动成为【" + detail.getDrugstoreName() + "】的尊贵会员，享受会员专属福利!";
            new AddMemberDialog().show(this, message, new ValueCallback<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        //加入会员，下单
                        requestJoinMember(isMember.getLevelId());
                    } else {
                        //不加入会员，直接下单
                        submitOrder();
                    }
                }
            });
        } else {
            submitOrder();
        }

    }

    /**
     * This callback shows no spinner; any call to it from the presenter goes straight into
     * submitOrder.
     */
    @Override
    public void showLoading() {
        //直接下单
        submitOrder();
    }

    /**
     * The join request goes through checkOrderFlag, and its reply reaches showResult.
     */
    public void requestJoinMember(String levelId) {
        RequestBody body = RequestParams.newBuilder()
                .addParam("drugstoreSign", detail.getDrugstoreSign())
                .addParam("levelId", levelId)
                .addParam("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .toJsonBody();
        //加入会员
        mPresenter.checkOrderFlag(body);
    }

    /**
     * The boolean is not checked, so the order is submitted whether or not joining succeeded.
     */
    @Override
    public void showResult(Boolean aBoolean) {
        //提交会员后直接下单
        submitOrder();
    }

    /**
     * 提交订单
     */
    public void submitOrder() {
        // Non-prescription orders are created at once. Prescription orders first send an empty
        // parameter map to completeInfo, and the answer comes back in showInfoComplete.
        if (!detail.isMedicinesIsPrescribe()) {
            createOrder();
        } else {
            //判断是否完善了用户信息
            Map<String, Object> params = RequestParams.newBuilder().getParams();
            mPresenter.completeInfo(params);
        }
    }

    @Override
    public void showInfoComplete(InfoCompleteBean bean) {
        // A null bean does nothing, so no order is created and the user has to tap purchase again.
        if (bean != null) {
            //是否完善信息，为false时，显示弹窗
            if (!bean.getIsUserInfo()) {
                //未完善信息
                showPrescriptionDialog(bean);
            } else {
                createOrder();
            }
        }
    }

    /**
     * 提示前往填写身份信息
     */
    private void showPrescriptionDialog(InfoCompleteBean infoCompleteBean) {
        // Confirming only opens the information screen; the order is not created and purchase must
        // be tapped again afterwards.
        final DialogBuilder builder = new DialogBuilder(this, null, true);
        builder.setTitle("");
        builder.setContent("当前药品含有处方药品，请您前往填写身份证信息");
        builder.setRightButtonTextColor(ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
        builder.setLeftButton("取消", (view -> {
            builder.dismiss();
        }));

        builder.setRightButton("确认", (view -> {
            onImproveInfoClick(infoCompleteBean, builder, view);
        })).show();
    }

    /**
     * Passes the bean's phone-binding flag through to ImproveInformationActivity.
     */
    private void onImproveInfoClick(InfoCompleteBean infoCompleteBean, DialogBuilder builder, View view) {
        ImproveInformationActivity.start(this, "", infoCompleteBean.getIsBingPhone());
        builder.dismiss();
    }

    @Override
    public void showConfirmOrder(FindConfirmOrderBean orderBean) {
        // On success it posts bus codes 10011 and 10012, clears this store's cart in the view
        // model, opens the success screen with the batch number and closes itself.
        ToastUtils.show("下单成功！");
        RxBus.getInstance().post(10011);
        RxBus.getInstance().post(10012);
        if (viewModel != null) {
            viewModel.clearCart(String.valueOf(drugstoreId));
        }
        OrderSuccessActivity.Companion.start(this, orderBean.getBatch_number());
        finish();
    }

    @Override
    public void showFailure(Throwable e) {
        // Only a BaseException whose result unboxes to 1, 2, 3 or 4 gets a dialog; other failures
        // show nothing here.
        if (e instanceof BaseException) {
            Object result = ((BaseException) e).getResult();
            if (result != null) {
                int res = (int) result;
                if (res == 1 || res == 2 || res == 3 || res == 4) {
                    showErrorDialog(res);
                }
            }
        }
    }

    //使用优惠券确认价格
    public void applyCoupon(CouponBean couponBean) {
        // For discount way "2", the deduction is computed by the server through loadTotalPrice and
        // shown in showPrice. Other coupons subtract couponCash locally: total 100, cash 5 and
        // store discount 10 give 100 - 5 - 10 = 85.
        if (couponBean != null) {
            if ("2".equals(couponBean.getCouponDiscountWay())) {
                //折扣卷
                RequestBody body = RequestParams.newBuilder()
                        .addParam("drugstoreId", drugstoreId)
                        .addParam("productAndNums", productAndNums)
                        .addParam("couponId", couponBean.getId())
                        .toJsonBody();
                mPresenter.loadTotalPrice(body);
            } else {
                tv_coupon_money.setTextColor(getResources().getColor(R.color.color_E4393B));
                ll_coupon_amount.setVisibility(View.VISIBLE);
                tv_coupon_money.setText("-¥" + BigDecimalUtils.formatTwoDecimals(couponBean.getCouponCash()));
                tv_coupon_amount.setText("-¥" + BigDecimalUtils.formatTwoDecimals(couponBean.getCouponCash()));
                double finalPrice = detail.getTotalPrice() - couponBean.getCouponCash();
                if (detail.getDiscountPrice() > 0) {
                    finalPrice -= detail.getDiscountPrice();
                }
                tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(finalPrice));
                tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(finalPrice) + " 确认下单");
            }
        } else {
            // Without a coupon, the row shows how many coupons can be used, or a none message, in
            // grey, and the payable amount is total minus any store discount; for example, 50 - 0
            // = 50.
            ll_coupon_amount.setVisibility(View.GONE);
            if (couponTotal != null && couponTotal.getEnableList().size() > 0) {
                tv_coupon_money.setText(couponTotal.getEnableList().size() + "张可用");
            } else {
                tv_coupon_money.setText("暂无可用优惠券");
            }
            tv_coupon_money.setTextColor(getResources().getColor(R.color.color_8A8080));
            double totalPrice = detail.getTotalPrice();
            if (detail.getDiscountPrice() > 0) {
                totalPrice -= detail.getDiscountPrice();
            }
            tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(totalPrice));
            tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(totalPrice) + " 确认下单");
        }
    }

    @Override
    public void showPrice(Double data) {
        tv_coupon_money.setTextColor(getResources().getColor(R.color.color_E4393B));
        ll_coupon_amount.setVisibility(View.VISIBLE);
        tv_coupon_money.setText("-¥" + BigDecimalUtils.formatTwoDecimals(data));
        tv_coupon_amount.setText("-¥" + BigDecimalUtils.formatTwoDecimals(data));
        double finalPrice = detail.getTotalPrice() - data;
        if (detail.getDiscountPrice() > 0) {
            finalPrice -= detail.getDiscountPrice();
        }
        tv_final_money.setText("¥" + BigDecimalUtils.formatTwoDecimals(finalPrice));
        tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(finalPrice) + " 确认下单");
    }

    //确认门店选择
    private void showPickupConfirmDialog() {
        final DialogBuilder builder = new DialogBuilder(this, null, true);
        builder.setTitle("仅可在选定的药店取货哦");
        builder.setContent("药店地址：" + detail.getDrugstoreAdress());
        builder.setRightButtonTextColor(ColorUtils.getColor(mContext, R.color.color_00B9AD));
        builder.setLeftButton("修改", (view -> {
            onReviseShopClick(builder, view);
        }));
        builder.setRightButton("确认", (view -> {
            onConfirmPickupClick(builder, view);
        })).show();
    }

    private void onReviseShopClick(DialogBuilder builder, View view) {
        builder.dismiss();
        openShopSelect();
    }

    private void onConfirmPickupClick(DialogBuilder builder, View view) {
        builder.dismiss();
        createOrder();
    }

    /**
     * Codes 1 and 2 only dismiss the dialog and stay on the screen, while 3 and 4 close the
     * activity. Any other code leaves the content unset, and its button does nothing.
     */
    private void showErrorDialog(int code) {
        OneButtonDialog dialog = new OneButtonDialog(this, "", "确定");
        dialog.setTitleText("");
        switch (code) {
            case 1:
                dialog.setContentText("购物车中有商品库存不足,已为您将该商品剔除");
                break;
            case 2:
                dialog.setContentText("购物车中有商品已下架,已为您将该商品剔除");
                break;
            case 3:
                dialog.setContentText("您来晚啦！购物车所选商品 已被抢光");
                break;
            case 4:
                dialog.setContentText("商品已下架");
                break;
        }
        dialog.setCallback(new ValueCallback() {
            @Override
            public void accept(Object o) {
                switch (code) {
                    case 1:
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    case 3:
                        finish();
                        break;
                    case 4:
                        finish();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * The picker gets the current store id, a source tag and the product list; its result returns
     * with code 205 to onActivityResult.
     */
    private void openShopSelect() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", drugstoreId);
        bundle.putString("source", "FindConfirmOrderActivity");
        bundle.putSerializable("productAndNums", productAndNums);
        startNewActivityForResult(ApplyGroupSelectShopActivity.class, bundle, shopRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The id falls back to -1 when the extra is absent. Reloading the detail also rebuilds the
        // product list and, when logged in, the coupons for the new store.
        if (requestCode == shopRequestCode && resultCode == 205) {
            //选择门店回调
            if (data != null) {
                int id = data.getIntExtra("drugStoreId", -1);
                drugstoreId = id;
                requestOrderDetail();
            }
        } else if (requestCode == couponRequestCode) {
            // Result 205 applies the coupon in the "checkCoupon" extra, and 204 clears the
            // selection. Any other result code keeps the current coupon.
            if (resultCode == 205) {
                //使用优惠券
                selectedCoupon = (CouponBean) data.getSerializableExtra("checkCoupon");
                applyCoupon(selectedCoupon);
            } else if (resultCode == 204) {
                //不使用优惠券
                selectedCoupon = null;
                applyCoupon(selectedCoupon);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking, which ends in onPause under the same event name.
        ZhugeSDK.getInstance().startTrack("page_OnlineMedicinesConfirmOrder");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("page_OnlineMedicinesConfirmOrder", new JSONObject());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so no bus events reach a destroyed activity.
        RxBus.getInstance().unregister(this);
    }

    /**
     * Bus code 10003 reloads the order detail for the current store and product list.
     */
    @RxSubscribe(code = 10003)
    public void receive() {
        requestOrderDetail();
    }

    @Override
    public void showError() {
        super.showError();
        if (mStatusView != null) {
            mStatusView.showError();
        }
    }


    /**
     * Retry reruns loadData, which rebuilds the product list from the cart before requesting the
     * detail again.
     */
    class ReloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadData();
        }
    }
}
