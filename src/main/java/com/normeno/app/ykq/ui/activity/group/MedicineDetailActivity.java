/*
 * Shows one group-purchase offer for a drug at a store, and lets the user share it, subscribe to
 * or follow it, claim coupons and go on to order. The screen first gets coordinates, either from
 * the stored address or from a fresh location fix, and then asks the presenter for the detail.
 * showMedicineDetail fills the page from the returned bean and keeps it in detail, which later
 * clicks read. Attention, coupon and reload requests go back through the presenter, and their
 * callbacks update the icons or request the detail again. The countdown ticker and the RxBus
 * registration are released in onDestroy.
 */
package com.normeno.app.ykq.ui.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.api.ApiEndpoints;
import com.normeno.app.ykq.contract.group.MedicineDetailContract;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.common.MarqueeBean;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.bean.group.MedicineDetailBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.group.MedicineDetailPresenter;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.app.ykq.widget.BannerImageHolder;
import com.normeno.app.ykq.widget.dialog.CouponDialog;
import com.normeno.app.ykq.widget.marquee.MarqueeView;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.utils.NetworkUtils;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.ykq.banner.Banner;
import com.ykq.banner.holder.BannerHolder;
import com.ykq.banner.holder.HolderCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements ValueCallback because showCouponDialog passes this activity to CouponDialog as its
 * callback, and the picked coupon comes back through accept.
 */
public class MedicineDetailActivity extends BaseMVPCompatActivity<MedicineDetailPresenter>
        implements MedicineDetailContract.View, ValueCallback {

    /**
     * Intent extra keys that start writes and readIntentExtras reads back.
     */
    public final static String EXTRA_GROUP_PURCHASE_ID = "GROUP_PURCHASEID";
    public final static String EXTRA_DRUG_STORE_ID = "DRUG_STOREID";
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_medicine_name)
    TextView tv_medicine_name;
    @BindView(R.id.svl_group_status)
    StatusViewLayout mStatusView;
    @BindView(R.id.tv_money_mark)
    TextView tv_money_mark;
    @BindView(R.id.tv_group_pric)
    TextView tv_group_pric;
    @BindView(R.id.tv_pric)
    TextView tv_pric;
    @BindView(R.id.tv_already_achieve)
    TextView tv_already_achieve;
    @BindView(R.id.tv_label_1)
    TextView tv_label_1;
    @BindView(R.id.tv_label_2)
    TextView tv_label_2;
    @BindView(R.id.tv_label_3)
    TextView tv_label_3;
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
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    /**
     * The label text depends on the status, and in the last hour before a start it becomes a bold
     * standalone label.
     */
    @BindView(R.id.tv_count_down_label)
    TextView tv_count_down_label;
    @BindView(R.id.mMarqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.round_textview)
    TextView round_textview;
    @BindView(R.id.tv_insurance)
    TextView tv_insurance;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.ll_pric)
    LinearLayout ll_pric;
    @BindView(R.id.ll_count_down)
    LinearLayout ll_count_down;
    @BindView(R.id.ll_supports)
    LinearLayout ll_supports;
    @BindView(R.id.ll_supports_2)
    LinearLayout ll_supports_2;
    @BindView(R.id.ll_support_4)
    LinearLayout ll_support_4;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_hours)
    TextView tv_hours;
    @BindView(R.id.tv_mins)
    TextView tv_mins;
    @BindView(R.id.tv_seconds)
    TextView tv_seconds;
    @BindView(R.id.ll_countdown_time)
    LinearLayout ll_countdown_time;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_coupon_login)
    TextView tv_coupon_login;
    @BindView(R.id.tv_coupon_1)
    TextView tv_coupon_1;
    @BindView(R.id.tv_coupon_2)
    TextView tv_coupon_2;
    @BindView(R.id.tv_coupon_3)
    TextView tv_coupon_3;
    @BindView(R.id.ll_drug_photo)
    LinearLayout ll_drug_photo;
    @BindView(R.id.iv_drug_photo)
    ImageView iv_drug_photo;
    /**
     * Last detail loaded from the server. It stays null until the first showMedicineDetail, which
     * is why the share, purchase and attention clicks return early while it is null.
     */
    private MedicineDetailBean detail;
    /**
     * Banner image URLs, cleared and refilled on each detail so that a reload does not append
     * duplicates.
     */
    List<String> bannerImages = new ArrayList();
    /**
     * Group-purchase id from the intent. It is sent with the detail, coupon-pull and attention
     * requests.
     */
    private String groupPurchaseId;
    /**
     * Drugstore id from the intent. Only the attention requests send it; purchase and share read
     * the store id from detail instead.
     */
    private String drugStoreId;
    /**
     * Created on the first location request and reused for every later one.
     */
    private com.normeno.app.ykq.utils.BaiduLocationUtil locationHelper;
    /**
     * Handle of the countdown ticker. It is also added to the base disposable container, so every
     * place that disposes it also deletes it from there.
     */
    private Disposable countdownDisposable;
    /**
     * Set only after the marquee received at least one entry, so onResume never restarts an empty
     * marquee.
     */
    private boolean hasMarquee = false;
    /**
     * Guards startCountdown. Once set, later detail reloads start no second ticker, and the first
     * target time stays in effect.
     */
    boolean countdownStarted;
    /**
     * Coordinates sent with every detail request. They come from the stored address or from a
     * location fix.
     */
    private double latitude, longitude;
    /**
     * Holds the instance that most recently ran initViews.
     */
    public static Activity currentActivity;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Returns a new presenter for the base activity, which exposes it as mPresenter for the
        // request methods below.
        return MedicineDetailPresenter.newInstance();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Both ids come from the extras that start writes. Either may be absent if another caller
        // builds the intent.
        groupPurchaseId = getIntent().getStringExtra(EXTRA_GROUP_PURCHASE_ID);
        drugStoreId = getIntent().getStringExtra(EXTRA_DRUG_STORE_ID);
        if (TextUtils.isEmpty(groupPurchaseId)) {
            return;
        }

    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        currentActivity = this;
        // Sends an analytics event when the page is set up. The event code is passed on as is.
        com.normeno.app.ykq.utils.AnalyticsUtils.trackEvent(context, "0011");
        new DefaultTitleBar.DefaultBuilder(this).setTitle(getString(R.string.medicine_detail_title)).create();

        banner.setBannerStyle(2);
        // The loading view stays until showMedicineDetail shows content or sets the empty view, or
        // until a network or location error replaces it.
        mStatusView.showLoading();
        mWebView.setVerticalScrollBarEnabled(false);
        // Registration lets receive and receiveFinish run when their codes are posted. onDestroy
        // undoes it.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // A stored address with a location takes priority: its coordinates are used directly and
        // no fix is requested. Without one, a fix needs the network; with no network, the net
        // error view is shown and no request is made.
        if (com.normeno.app.ykq.utils.AppPreferences.getInstance().getAddress() != null) {
            if (AppPreferences.getInstance().getAddress().getLocation() != null) {
                latitude = AppPreferences.getInstance().getAddress().getLocation().getLat();
                longitude = AppPreferences.getInstance().getAddress().getLocation().getLng();
                requestDetail();
                return;
            }

        }
        if (NetworkUtils.isNetworkConnected(context)) {
            requestLocation();
        } else {
            mStatusView.showNetError();
        }
    }

    private void requestLocation() {
        if (locationHelper == null) {
            // On success the fix is stored and the detail is fetched with it. On failure an error
            // view replaces the loading view.
            locationHelper = new com.normeno.app.ykq.utils.BaiduLocationUtil(new com.normeno.app.ykq.utils.BaiduLocationUtil.MListener() {
                @Override
                public void onGetLocation(BDLocation bdLocation) {
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    requestDetail();
                }

                @Override
                public void onGetLocationFail() {
                    mStatusView.showError("定位失败...");
                }
            });
        }
        // start runs on every call, including when the helper already exists, so a repeated call
        // asks for a new fix with the same listener.
        locationHelper.start();
    }


    @OnClick({R.id.ll_share, R.id.ll_attention, R.id.tv_purchase, R.id.ll_coupon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                if (detail == null) {
                    return;
                }
                // Sharing needs a network connection. Without one, only a toast is shown and no
                // share starts.
                if (NetworkUtils.isNetworkConnected(this)) {
                    com.normeno.app.ykq.utils.AnalyticsUtils.trackEvent(context, "0008");
                    share();
                } else
                    showToast("网络请求错误,请稍后重试");
                break;
            case R.id.tv_purchase:
                if (detail == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The ids come from the loaded detail, not from the intent, and the empty-string
                // concatenation turns them into strings; an id of 42 becomes "42".
                bundle.putString("groupPurchaseId", "" + detail.getGroupPurchases().getId());
                bundle.putString("drugStoreId", "" + detail.getDrugStore().getId());
                startNewActivityWithBundle(ConfirmOrderActivity.class, bundle);
                break;
            case R.id.ll_attention:
                if (detail == null) {
                    return;
                }
                // Logged-out users are sent to login instead. If attention is already set, the
                // click always cancels it. Otherwise statuses "0" and "2" send flag "2" and any
                // other status sends "1", each with its own analytics event.
                if (com.normeno.app.ykq.utils.AppPreferences.getInstance().isLoggedIn()) {
                    if (detail.getGroupPurchases().getAttention()) {
                        cancelAttention();
                    } else {
                        if ("0".equals(detail.getGroupPurchases().getActiveStatus())) {
                            com.normeno.app.ykq.utils.AnalyticsUtils.trackEvent(context, "0006");
                            requestAttention("2");// 未上线提醒
                        } else if ("2".equals(detail.getGroupPurchases().getActiveStatus())) {
                            com.normeno.app.ykq.utils.AnalyticsUtils.trackEvent(context, "0007");
                            requestAttention("2");
                        } else {
                            com.normeno.app.ykq.utils.AnalyticsUtils.trackEvent(context, "0005");
                            requestAttention("1");// 关注
                        }
                    }

                } else
                    startNewActivity(LoginActivity.class);
                break;
            case R.id.ll_coupon:
                // Only logged-in users with at least one coupon get the coupon dialog. A choice
                // made there comes back through accept.
                if (com.normeno.app.ykq.utils.AppPreferences.getInstance().isLoggedIn()) {
                    if (detail.getCoupons() != null && detail.getCoupons().size() > 0)
                        showCouponDialog(detail.getCoupons());
                } else
                    startNewActivity(LoginActivity.class);
                break;
        }
    }


    /**
     * Builds the parameter map from the intent's groupPurchaseId and the current coordinates. Runs
     * at first load, on retry, after a coupon pull and when code 10003 arrives.
     */
    private void requestDetail() {

        RequestParams.RequestParamsBuilder builder = RequestParams.newBuilder()
                .addParam("groupPurchaseId", groupPurchaseId)
                .addParam("lat", latitude)
                .addParam("lng", longitude);
        mPresenter.fetchDetail(builder.getParams());
    }

    private void pullCoupon(CouponBean bean) {
        // The coupon id, the group-purchase id and the stored user token go into the query string
        // of the pull URL, and the presenter sends that URL.
        mPresenter.checkCollected(ApiEndpoints.pullCouponUrl + "?couponId=" + bean.getId() + "&groupPurchaseId=" + groupPurchaseId + "&token=" + com.normeno.app.ykq.utils.AppPreferences.getInstance().getUserInfo().getUserToken());
    }


    /**
     * flag is "1" or "2", as chosen in onClick. The store id here comes from the intent, not from
     * detail.
     */
    private void requestAttention(String flag) {
        Map<String, Object> map = RequestParams.newBuilder().addParam("attention", flag).addParam("groupPurchaseId", groupPurchaseId).addParam("drugstoreId", drugStoreId).getParams();
        mPresenter.collect(map);
    }

    private void cancelAttention() {
        // Sends the same two ids as requestAttention, but without a flag.
        Map<String, Object> map = RequestParams.newBuilder().addParam("groupPurchaseId", groupPurchaseId).addParam("drugstoreId", drugStoreId).getParams();
        mPresenter.cancelCollect(map);
    }

    @Override
    public void showFavoriteSet(Boolean value) {
        if ("0".equals(detail.getGroupPurchases().getActiveStatus()) || "2".equals(detail.getGroupPurchases().getActiveStatus())) {
            showAttentionDialog();
            RxBus.getDefault().post(10005, true);
            iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock_yellow);
            tv_attention.setText("订阅成功");
        } else {
            ToastUtils.showShort("关注成功");
            iv_attention.setBackgroundResource(R.drawable.icon_item_drug_follow_red);
            tv_attention.setText("已关注");
        }
        detail.getGroupPurchases().setAttention(true);
    }

    @Override
    public void showFavoriteCancelled(Boolean value) {
        if ("0".equals(detail.getGroupPurchases().getActiveStatus())) {
            iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock);
            tv_attention.setText("上线提醒");
            RxBus.getDefault().post(10005, false);
        } else if ("2".equals(detail.getGroupPurchases().getActiveStatus())) {
            iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock);
            tv_attention.setText("再次上线提醒");
            RxBus.getDefault().post(10005, false);

        } else {
            iv_attention.setBackgroundResource(R.drawable.icon_item_drug_follow_gray);
            tv_attention.setText("关注");
        }
        ToastUtils.showShort("取消关注成功");
        detail.getGroupPurchases().setAttention(false);
    }

    @Override
    public void showMedicineDetail(MedicineDetailBean detail) {
        this.detail = detail;
        if (!detail.isHasDrugstore()) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.custom_no_drugstore, null);
            ImageView iv_1 = inflate.findViewById(R.id.iv_1);
            TextView tv_1 = inflate.findViewById(R.id.tv_1);
            TextView tv_2 = inflate.findViewById(R.id.tv_2);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_default_1);
            iv_1.setBackground(drawable);
            tv_1.setText("暂无可选择的药店");
            tv_2.setText("去首页看看");
            tv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the main screen without finishing this page.
                    Intent intent = new Intent(MedicineDetailActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
            mStatusView.setEmptyView(inflate);
            return;
        }
        List<CouponBean> couponBeans = detail.getCoupons();
        ItemDrugBean groupPurchase = detail.getGroupPurchases();
        DrugStoreInfoBean drugStore = detail.getDrugStore();
        List<ItemDrugBean.ImageListBean> imagelist = groupPurchase.getImageList();
        // the detail is reloaded after pulling a coupon, so drop the previous images
        bannerImages.clear();
        if (imagelist != null && imagelist.size() > 0) {
            for (ItemDrugBean.ImageListBean bj : imagelist
            ) {
                bannerImages.add(bj.getImgUrl());
            }
        }
        // The banner is rebuilt on every call, with autoplay and 3000 ms between pages.
        banner.setPages(bannerImages, new HolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createViewHolder() {
                return new BannerImageHolder();
            }
        }).setAutoPlay(true).setDelayTime(3000).start();
        mStatusView.showContent();
        if ("0".equals(detail.getGroupPurchases().getActiveStatus())) {// 即将上线
            // Status "0" (upcoming): a green price bar, no sold count, a countdown to beginTime,
            // and a disabled gray button that shows the price.
            ll_pric.setBackgroundColor(getResources().getColor(R.color.color_00DC82));
            tv_already_achieve.setVisibility(View.GONE);
            tv_count_down_label.setText("距离开始还有");
            startCountdown(detail.getGroupPurchases().getBeginTime(), true);
            if (detail.getGroupPurchases().getAttention()) {
                iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock_yellow);
                tv_attention.setText("订阅成功");
            } else {
                iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock);
                tv_attention.setText("上线提醒");
            }
            tv_attention.setTextSize(10);
            tv_purchase.setBackgroundResource(R.drawable.shape_medicine_detail_button_gray_bg);
            tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(groupPurchase.getGroupPurchasePric()) + "即将上线");
            tv_purchase.setEnabled(false);
        } else if ("1".equals(detail.getGroupPurchases().getActiveStatus())) { // 正在拼团
            // Status "1" (running): log entries in the marquee and a countdown to endTime. The
            // button is enabled unless stock is out; then both the button and the third label show
            // the shortage.
            showMarquee(detail.getGroupPurchases().getLogList());
            tv_count_down_label.setText("距离结束还有");
            startCountdown(detail.getGroupPurchases().getEndTime(), false);
            if (detail.getGroupPurchases().getAttention()) {
                iv_attention.setBackgroundResource(R.drawable.icon_item_drug_follow_red);
                tv_attention.setText("已关注");
            } else {
                iv_attention.setBackgroundResource(R.drawable.icon_item_drug_follow_gray);
                tv_attention.setText("关注");
            }
            tv_purchase.setBackgroundResource(R.drawable.shape_medicine_detail_button_bg);
            tv_purchase.setText("¥" + BigDecimalUtils.formatTwoDecimals(groupPurchase.getGroupPurchasePric()) + "开团购买");
            tv_purchase.setEnabled(true);
            if (!detail.isStockStatus()) {
                tv_purchase.setBackgroundResource(R.drawable.shape_medicine_detail_button_gray_bg);
                tv_purchase.setText("库存不足");
                tv_purchase.setEnabled(false);
                tv_label_3.setText("库存不足");
                tv_label_3.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(detail.getGroupPurchases().getActiveStatus())) {// 活动结束
            // Status "2" and any unknown status share the white price bar, the red price and the
            // hidden countdown. Only status "2" switches the label to the subscribed text when
            // attention is set; the fallback always shows the reminder text.
            round_textview.setVisibility(View.VISIBLE);
            ll_pric.setBackgroundColor(getResources().getColor(R.color.white));
            tv_money_mark.setTextColor(getResources().getColor(R.color.color_E3383B));
            tv_group_pric.setTextColor(getResources().getColor(R.color.color_E3383B));
            tv_pric.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_already_achieve.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_already_achieve.setPadding(0, 0, DensityUtils.dp2px(12), 0);
            ll_count_down.setVisibility(View.GONE);
            if (detail.getGroupPurchases().getAttention()) {
                iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock_yellow);
                tv_attention.setText("订阅成功");
            } else {
                iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock);
                tv_attention.setText("再次上线提醒");
            }
            tv_attention.setTextSize(10);
            tv_purchase.setBackgroundResource(R.drawable.shape_medicine_detail_button_gray_bg);
            tv_purchase.setText("活动已结束");
            tv_purchase.setEnabled(false);
        } else {
            ll_pric.setBackgroundColor(getResources().getColor(R.color.white));
            tv_money_mark.setTextColor(getResources().getColor(R.color.color_E3383B));
            tv_group_pric.setTextColor(getResources().getColor(R.color.color_E3383B));
            tv_pric.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_already_achieve.setTextColor(getResources().getColor(R.color.text_color_999999));
            tv_already_achieve.setPadding(0, 0, DensityUtils.dp2px(12), 0);
            ll_count_down.setVisibility(View.GONE);
            if (detail.getGroupPurchases().getAttention()) {
                iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock_yellow);
            } else {
                iv_attention.setBackgroundResource(R.drawable.icon_medicine_detail_clock);
            }
            tv_attention.setText("再次上线提醒");
            tv_attention.setTextSize(10);
            tv_purchase.setBackgroundResource(R.drawable.shape_medicine_detail_button_gray_bg);
            tv_purchase.setText("活动已结束");
            tv_purchase.setEnabled(false);
        }

        // The title joins product name, common name and spec with spaces, and drops the product
        // name when it is empty. For example, name A, common name B and spec 10mg give "A B 10mg".
        if (!TextUtils.isEmpty(groupPurchase.getProductName())) {
            tv_medicine_name.setText(groupPurchase.getProductName() + " "
                    + groupPurchase.getYkqMedicinesEntity().getMedicinesCommonName() + " "
                    + groupPurchase.getProductSpec());
        } else {
            tv_medicine_name.setText(groupPurchase.getYkqMedicinesEntity().getMedicinesCommonName() + " "
                    + groupPurchase.getProductSpec());
        }
        // The insurance tag is shown only when is_medicare returns 1, and nothing here hides it
        // again.
        if (detail.getDrugStore().is_medicare() == 1) {
            tv_insurance.setVisibility(View.VISIBLE);
        }
        tv_group_pric.setText("" + BigDecimalUtils.formatTwoDecimals(groupPurchase.getGroupPurchasePric()));
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through to keep the text smooth.
        tv_pric.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_pric.setText("¥" + BigDecimalUtils.formatTwoDecimals(groupPurchase.getPric()));
        // A null count shows as 0, so the label reads "已拼0件".
        tv_already_achieve.setText("已拼" + (groupPurchase.getFinallpeopleNum() == null ? 0 : groupPurchase.getFinallpeopleNum()) + "件");
        tv_label_1.setText(groupPurchase.getPeopleNumber() + "人团");
        // The limit is compared as text, so 0 means no limit; a limit of 3 gives "限购3件".
        if ("0".equals("" + groupPurchase.getGroupBuyingLimitNum())) {
            tv_label_2.setText("不限购");
        } else {
            tv_label_2.setText("限购" + groupPurchase.getGroupBuyingLimitNum() + "件");
        }
        // For activity types other than 0, a no-coupon note is appended to the store's support
        // attributes, and a list is created when it is null. The result fills at most five slots.
        List<String> attr = drugStore.getSupportAttr();
        if (groupPurchase.getActivityType() != 0) {
            if (attr == null) {
                attr = new ArrayList<>();
            }
            attr.add("不支持使用优惠券");
        }
        // Four slots sit in the first row, and the fifth is in a second row shown only for five or
        // more entries. With exactly three, the fourth slot is INVISIBLE, so it keeps its space in
        // the row. An empty list hides the whole section.
        if (attr != null && attr.size() > 0) {
            tv_support_1.setText(attr.get(0));
            if (attr.size() > 1)
                tv_support_2.setText(attr.get(1));
            if (attr.size() > 2)
                tv_support_3.setText(attr.get(2));
            if (attr.size() > 3)
                tv_support_4.setText(attr.get(3));
            if (attr.size() > 4) {
                ll_supports_2.setVisibility(View.VISIBLE);
                tv_support_5.setText(attr.get(4));
            }
            if (attr.size() == 3) {
                ll_support_4.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_supports.setVisibility(View.GONE);
        }

        // Coupons show only for activity type 0, the case where no no-coupon note was added. A
        // logged-in user sees up to three chips with amounts, and chips that cannot be pulled are
        // grayed; any further coupons appear only in the dialog. A logged-out user sees a login
        // prompt in the row instead.
        if (groupPurchase.getActivityType() == 0) {
            if (com.normeno.app.ykq.utils.AppPreferences.getInstance().isLoggedIn()) {
                if (couponBeans != null && couponBeans.size() > 0) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_login.setText("");
                    if (couponBeans.size() >= 1) {
                        CouponBean couponBean = couponBeans.get(0);
                        tv_coupon_1.setText(BigDecimalUtils.formatOptionalDecimals(couponBean.getCouponCash().doubleValue()) + "元");
                        if (!couponBean.isCanPull()) {
                            tv_coupon_1.setBackground(getResources().getDrawable(R.drawable.icon_medicine_detail_coupon_gray));
                            tv_coupon_1.setTextColor(getResources().getColor(R.color.color_CDC5C5));
                        }
                        tv_coupon_1.setVisibility(View.VISIBLE);
                    }
                    if (couponBeans.size() >= 2) {
                        CouponBean couponBean = couponBeans.get(1);
                        tv_coupon_2.setText(BigDecimalUtils.formatOptionalDecimals(couponBean.getCouponCash().doubleValue()) + "元");
                        if (!couponBean.isCanPull()) {
                            tv_coupon_2.setBackground(getResources().getDrawable(R.drawable.icon_medicine_detail_coupon_gray));
                            tv_coupon_2.setTextColor(getResources().getColor(R.color.color_CDC5C5));
                        }
                        tv_coupon_2.setVisibility(View.VISIBLE);
                    }
                    if (couponBeans.size() >= 3) {
                        CouponBean couponBean = couponBeans.get(2);
                        tv_coupon_3.setText(BigDecimalUtils.formatOptionalDecimals(couponBean.getCouponCash().doubleValue()) + "元");
                        if (!couponBean.isCanPull()) {
                            tv_coupon_3.setBackground(getResources().getDrawable(R.drawable.icon_medicine_detail_coupon_gray));
                            tv_coupon_3.setTextColor(getResources().getColor(R.color.color_CDC5C5));
                        }
                        tv_coupon_3.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ll_coupon.setVisibility(View.VISIBLE);
                tv_coupon_login.setText("登录查看可用优惠券");
            }
        }
        tv_rule.setText(groupPurchase.getRule());
        // The description is rendered as an HTML string in UTF-8 with no base URL.
        mWebView.loadDataWithBaseURL(null, groupPurchase.getDescription(), "text/html", "utf-8", null);
        // An empty door photo hides both the row and its image. Otherwise the photo loads with a
        // corner radius of 6.
        if (StringUtils.isEmpty(detail.getDrugStore().getDoorheadPhoto())) {
            ll_drug_photo.setVisibility(View.GONE);
            iv_drug_photo.setVisibility(View.GONE);
        } else {
            ImageLoader.loadRoundedImage(AppContextHolder.getContext(), iv_drug_photo, detail.getDrugStore().getDoorheadPhoto(), 6);
        }
    }


    /**
     * Shows the network error view instead of a spinner and installs a retry listener. Retry shows
     * loading again and repeats the detail request only when the presenter exists.
     */
    @Override
    public void showLoading() {
        // The retry listener calls requestDetail with the coordinates already held, so it asks for
        // no new location.
        mStatusView.showNetError();
        mStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mStatusView.showLoading();
                    requestDetail();
                }
            }
        });
    }

    private void showCouponDialog(List<CouponBean> coupons1) {
        // Passes this activity as the ValueCallback, so the dialog's choice comes back through
        // accept.
        CouponDialog.show(context, coupons1, this);
    }

    @Override
    public void accept(Object couponBean) {
        // The dialog hands back the picked item, and the cast expects a CouponBean.
        pullCoupon((CouponBean) couponBean);
    }

    @Override
    public void showFavoriteState(Boolean value) {
        // Reloads the detail so the coupon chips and the rest of the page reflect the server
        // state, then shows a toast.
        requestDetail();
        ToastUtils.showShort("领取成功");
    }

    @RxSubscribe(code = 10003)
    public void receive() {
        requestDetail();
    }

    @RxSubscribe(code = 10008)
    public void receiveFinish() {
        finish();
    }

    private void share() {
        // The path carries the group-purchase and store ids from detail; ids 5 and 9 give
        // "...goodsDetail?goodsId=5&drugStoreId=9". The title is built like tv_medicine_name but
        // always includes the product name. The flag after the path is the inverse of the debug
        // flag. All four callbacks are empty, so share results do not change the page.
        String path = "pages/group/groupLoading/goodsDetail/goodsDetail?goodsId="
                + detail.getGroupPurchases().getId() + "&drugStoreId="
                + detail.getDrugStore().getId();
        ShareHelper.Companion.shareMiniProgram(this, ShareHelper.SocialMedia.PLATFORM_WECHAT, detail.getGroupPurchases().getShareImage(),
                detail.getGroupPurchases().getProductName() + " "
                        + detail.getGroupPurchases().getYkqMedicinesEntity().getMedicinesCommonName() + " "
                        + detail.getGroupPurchases().getProductSpec(), detail.getGroupPurchases().getShareTitle(),
                path, !com.normeno.app.ykq.MyApplication.isDebug(), new ShareHelper.ShareCallback() {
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
                    public void onError(@Nullable String platform, @Nullable String error) {
                    }
                });
    }

    /**
     * Counts down to startTime in milliseconds. soonStart marks a countdown to a start; for that
     * kind only, the last hour switches to a label.
     */
    private void startCountdown(long startTime, final boolean soonStart) {
        if (!countdownStarted) {
            try {
                // If the target is already past, zeros are shown and no ticker starts, but
                // countdownStarted is still set, so a later reload does not start one either.
                long preTime = startTime - System.currentTimeMillis();
                countdownStarted = true;
                if (preTime >= 0) {
                    final long countResivedSeconds = preTime / 1000;
                    // interval first emits 0 after one second, so countResivedSeconds - 1 - aLong
                    // is the number of whole seconds left at that tick.
                    countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // For example, a target 90061500 ms away gives
                                    // countResivedSeconds 90061, so the first tick has diff 90060.
                                    long diff = (countResivedSeconds - 1) - aLong;
                                    // within the last hour before start the countdown is replaced by a label
                                    if (diff <= 60 * 60 && soonStart) {
                                        ll_countdown_time.setVisibility(View.GONE);
                                        tv_count_down_label.setText("即将上线");
                                        tv_count_down_label.setTextColor(getResources().getColor(R.color.color_292626));
                                        tv_count_down_label.setTextSize(18);
                                        tv_count_down_label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                        // When the label appears, the ticker disposes itself so no
                                        // later tick overwrites the label.
                                        if (countdownDisposable != null) {
                                            countdownDisposable.dispose();
                                            compositeDisposable.delete(countdownDisposable);
                                        }

                                    } else {
                                        // diff 90060 splits into 1 day with 3660 left, then 1 hour
                                        // with 60 left, then 1 minute and 0 seconds.
                                        long days = diff / 86400;
                                        diff %= 86400;
                                        long hours = diff / 3600;
                                        diff %= 3600;
                                        long mins = diff / 60;
                                        diff %= 60;
                                        long seconds = diff;
                                        updateCountdownText(days, hours, mins, seconds);
                                    }
                                }
                            })
                            .subscribe();
                    addDisposable(countdownDisposable);
                } else {
                    updateCountdownText(0, 0, 0, 0);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateCountdownText(long days, long hours, long mins, long seconds) {
        // Pads each part to two digits: 7 gives "07", 12 stays "12", and values above 99 keep all
        // their digits.
        tv_days.setText(days > 9 ? String.valueOf(days) : "0" + days);
        tv_hours.setText(hours > 9 ? String.valueOf(hours) : "0" + hours);
        tv_mins.setText(mins > 9 ? String.valueOf(mins) : "0" + mins);
        tv_seconds.setText(seconds > 9 ? String.valueOf(seconds) : "0" + seconds);
    }

    /**
     * 订阅提示对话框
     */
    protected void showAttentionDialog() {
        // The dialog cannot be cancelled, so only the positive button closes it.
        DialogBuilder mDialogBuilder = new DialogBuilder(this, null, true);
        //标题
        mDialogBuilder.setTitle("订阅成功");
        //描述
        mDialogBuilder.setContent("该药品拼团活动上线后我们将第一时间通过短信通知您！");
        mDialogBuilder.setContentColor(ColorUtils.getColor(context, R.color.text_color_E02E24));
        mDialogBuilder.setCancelable(false);
        mDialogBuilder.setPositiveButton("确定", v -> {
            dismissDialog(mDialogBuilder, v);
        }).show();
    }

    private static void dismissDialog(DialogBuilder mDialogBuilder, View v) {
        mDialogBuilder.dismiss();
    }

    private void showMarquee(List<MarqueeBean> beans) {
        // A null or empty list leaves the marquee hidden and hasMarquee false.
        if (beans == null || beans.size() == 0) {
            return;
        }
        for (MarqueeBean bean : beans) {
            // Each entry's text color is set to white before the list is passed to the view.
            bean.setTextColor(getResources().getColor(R.color.white));
        }
        mMarqueeView.updateNotices(beans);
        mMarqueeView.setVisibility(View.VISIBLE);
        hasMarquee = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flipping restarts only when the marquee has content and is not already flipping.
        if (hasMarquee && !mMarqueeView.isFlipping()) {
            mMarqueeView.resumeFlipping();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus from calling into a destroyed activity, and disposing the
        // countdown stops ticks from touching its views.
        RxBus.getDefault().unregister(this);
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            compositeDisposable.delete(countdownDisposable);
        }
    }


    /**
     * Launches this screen with the store id and group-purchase id as the extras that
     * readIntentExtras reads.
     */
    public static void start(Context context, String drugstore, String groupPurchase) {
        Intent intent = new Intent(context, MedicineDetailActivity.class);
        intent.putExtra(EXTRA_DRUG_STORE_ID, drugstore);
        intent.putExtra(EXTRA_GROUP_PURCHASE_ID, groupPurchase);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views the @BindView fields above refer to.
        return R.layout.activity_medicine_detail;
    }
}
