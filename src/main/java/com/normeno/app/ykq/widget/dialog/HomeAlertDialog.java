/*
 * Builds a centred home-screen popup that holds two layers: an advert image layer and a coupon
 * layer with an optional banner and coupon list. The static dialog field stops a second popup from
 * stacking on one that is still showing. The static advertShown flag is set during each build and
 * decides whether closing the coupon layer reveals the advert or dismisses the whole dialog.
 * Advert taps route by jump type to a store page, a product page or a web page, and taps on a
 * usable coupon hand that coupon to the callback.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.home.CouponListBean;
import com.normeno.app.ykq.bean.home.HomeAlertAdvertBean;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.ui.activity.group.GroupHomeActivity;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.WantGroupMedicineDetailActivity;
import com.normeno.app.ykq.ui.adapter.home.AlertCouponAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.widgets.dialog.ValueCallback;

public class HomeAlertDialog {
    /**
     * Holds only the most recently built dialog and is shared by all calls.
     */
    private static AlertDialog dialog;
    /**
     * Written on every build before the user can tap anything, and read by the coupon close
     * handler.
     */
    private static boolean advertShown;

    public static void showHomeAlert(Context context,HomeAlertAdvertBean bean, ValueCallback callback) {

        // If a popup is already on screen it stays, and the new bean is ignored rather than
        // replacing it.
        if (dialog!=null&&dialog.isShowing()){
            return;
        }

        dialog = new AlertDialog.Builder(context, R.style.AppTheme).create();
        View view = View.inflate(context, R.layout.dialog_home_alert, null);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown first so the window exists when the content view and attributes are
        // set.
        dialog.show();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        //广告弹层
        LinearLayout advertLayout = view.findViewById(R.id.ll_advert_layout);
        ImageView advertImage = view.findViewById(R.id.iv_home_advert);
        ImageView advertClose = view.findViewById(R.id.iv_home_advert_close);

        // Closing the advert ends the whole dialog, because the advert is the last layer in the
        // sequence.
        advertClose.setOnClickListener(v -> {
            dialog.dismiss();
        });


        //优惠券弹层相关视图初始化
        LinearLayout couponLayout = view.findViewById(R.id.ll_coupon_layout);
        ImageView couponBanner = view.findViewById(R.id.home_coupon_banner);
        RelativeLayout couponTopLayout = view.findViewById(R.id.rl_coupon_layout);
        RecyclerView couponList = view.findViewById(R.id.rv_home_coupon_list);
        RelativeLayout couponListLayout = view.findViewById(R.id.rl_coupon_layout);
        ImageView couponClose = view.findViewById(R.id.iv_home_coupon_close);

        // When an advert is available, closing the coupons reveals the advert instead of ending
        // the dialog. Without an advert, the close button dismisses the dialog.
        couponClose.setOnClickListener(v -> {
            if (advertShown) {
                couponLayout.setVisibility(View.GONE);
                advertLayout.setVisibility(View.VISIBLE);
            } else {
                dialog.dismiss();
            }
        });

        // An advert counts as available only when the notify object exists and its image string is
        // non-empty. advertShown records exactly this result.
        if (bean.getAlertNotify()!=null&&!TextUtils.isEmpty(bean.getAlertNotify().getNotifyImage())){
            ImageLoader.loadImage(context, advertImage, bean.getAlertNotify().getNotifyImage());
            advertImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is read again at tap time, so the jump type and URL in effect are
                    // those held when the user taps.
                    if (bean.getAlertNotify() != null) {
                        //跳转类型 0=药店主页 1=品规详情 2=html
                        switch (bean.getAlertNotify().getNotifyJumpUrlType()) {
                            case 0://药店主页
                                DrugStoreInfoBean service = AppPreferences.getInstance().getDrugStoreInfo();
                                //没有商品id
                                if (TextUtils.isEmpty(bean.getAlertNotify().getNotifyJumpUrl())
                                        || service == null
                                        || service.getDrugstore_id() <= 0) {
                                    Intent intent = new Intent(context, GroupHomeActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    MedicineDetailActivity.start(context, String.valueOf(service.getDrugstore_id()), bean.getAlertNotify().getNotifyJumpUrl());
                                }
                                break;
                            case 1://品规详情
                                if (!TextUtils.isEmpty(bean.getAlertNotify().getNotifyJumpUrl())) {
                                    Intent intent = new Intent(context, WantGroupMedicineDetailActivity.class);
                                    intent.putExtra("id", bean.getAlertNotify().getNotifyJumpUrl());
                                    context.startActivity(intent);
                                }
                                break;
                            case 2://h5地址
                                if (!TextUtils.isEmpty(bean.getAlertNotify().getNotifyJumpUrl())) {
                                    WebViewActivity.start(context, bean.getAlertNotify().getNotifyJumpUrl(), "");
                                }
                                break;
                            default:
                                break;
                        }
                        // The dialog closes after any advert tap, including a jump type the switch
                        // does not handle.
                        dialog.dismiss();
                    }
                }
            });
            advertShown = true;
        }else {
            advertShown = false;
        }

        // With neither a banner nor any coupons, the coupon layer is hidden and the advert is
        // shown directly if it exists. Otherwise the coupon layer is shown first and the advert
        // waits behind it.
        if (bean.getCouponBanner()==null&&(bean.getCouponList()==null||bean.getCouponList().isEmpty())){
            couponLayout.setVisibility(View.GONE);
            if (advertShown){
                advertLayout.setVisibility(View.VISIBLE);
            }
        }else {
            couponLayout.setVisibility(View.VISIBLE);
            if (bean.getCouponBanner()!=null&&!TextUtils.isEmpty(bean.getCouponBanner().getBannerImage())){
                ImageLoader.loadImage(context, couponBanner, bean.getCouponBanner().getBannerImage());
                couponBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getCouponBanner()!=null&&!TextUtils.isEmpty(bean.getCouponBanner().getBannerUrl())){
                            WebViewActivity.start(context,bean.getCouponBanner().getBannerUrl(),"");
                        }
                        // A banner tap closes the dialog even when no banner URL is set.
                        dialog.dismiss();
                    }
                });
                couponBanner.setVisibility(View.VISIBLE);
            }else {
                couponBanner.setVisibility(View.GONE);
            }

            if (bean.getCouponList()!=null&&!bean.getCouponList().isEmpty()){
                couponList.setLayoutManager(new LinearLayoutManager(context));
                AlertCouponAdapter adapter = new AlertCouponAdapter(bean.getCouponList());
                couponList.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int posi) {
                        CouponListBean data = (CouponListBean) baseAdapter.getItem(posi);
                        // Only coupons whose isCanUse is true reach the callback. Tapping an
                        // unusable coupon leaves the dialog open.
                        if (data.isCanUse()) {
                            callback.accept(data);
                            dialog.dismiss();
                        }
                    }
                });

                //优惠券大于3个时，展示高度扩展
                if (bean.getCouponList().size() > 3){
                    // The new params replace the layout's own, so the container is treated as a
                    // LinearLayout child. With 4 or more coupons the height is fixed at 298 dp
                    // converted to pixels; with 3 or fewer the layout keeps its own height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = DensityUtils.dp2px(298);
                    couponListLayout.setLayoutParams(layoutParams);
                }

                couponTopLayout.setVisibility(View.VISIBLE);
            }else {
                couponTopLayout.setVisibility(View.GONE);
            }
        }
    }
}
