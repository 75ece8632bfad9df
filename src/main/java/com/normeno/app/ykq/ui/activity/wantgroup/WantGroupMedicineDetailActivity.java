/*
 * Displays one group-buy medicine: initData reads the string "id" extra, onLoadData passes it to
 * the presenter, and the presenter's callback showWantGroupDetail fills the banner, join progress,
 * name, prices, support attributes, HTML description and apply button. The apply button sends
 * logged-out users to LoginActivity and logged-in users to applyGroupBuy, which reads canApply and
 * groupDetail as stored by the latest response. The activity registers with RxBus in initData and
 * unregisters in onDestroy, and both @RxSubscribe methods reload the detail. The status view
 * starts in loading and moves to content, empty or error depending on which callback runs.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.wantgroup.GroupMedicineDtailBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.app.ykq.contract.WantGroupDetailContract;
import com.normeno.app.ykq.event.ApplySuccessEvent;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.wantgroup.WantGroupMedicineDetailPresenter;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.utils.AnalyticsUtils;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.BannerImageHolder;
import com.normeno.app.ykq.widget.dialog.DialogHelper;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.DateFormatter;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.ykq.banner.Banner;
import com.ykq.banner.holder.BannerHolder;
import com.ykq.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WantGroupMedicineDetailActivity extends BaseMVPCompatActivity<WantGroupMedicineDetailPresenter> implements WantGroupDetailContract.View {

    /**
     * Copied from the response on each successful load and false until then; it picks between
     * opening the apply screen and showing the tip dialog.
     */
    private boolean canApply;
    @BindView(R.id.status_group_medicine_detail)
    StatusViewLayout mStatusViewLayout;

    @BindView(R.id.banner_group_medicine_detail)
    Banner mBanner;

    @BindView(R.id.pb_group_medicine_detail_progress)
    ProgressBar mProgress;

    @BindView(R.id.tv_group_medicine_detail_name)
    TextView mName;

    @BindView(R.id.tv_group_medicine_detail_group_price)
    TextView mGroupPrice;

    @BindView(R.id.tv_group_medicine_detail_original_price)
    TextView mOriginalPrice;

    @BindView(R.id.tv_group_medicine_detail_desc)
    WebView mDesc;

    @BindView(R.id.tv_group_medicine_detail_apply)
    TextView mApply;

    @BindView(R.id.sv_group_medicine_detail_content)
    ScrollView mContent;

    @BindView(R.id.ll_group_medicine_detail_bottom)
    LinearLayout mBottom;

    @BindView(R.id.tv_group_medicine_detail_progress_num)
    TextView mProgressNum;

    @BindView(R.id.ll_group_medicine_detail_support_layout)
    LinearLayout mSupportLayout;

    /**
     * Taken from the "id" intent extra and sent unchanged in every detail request, even when it is
     * empty.
     */
    private String medicineId;
    /**
     * Null until the first response with data arrives; applyGroupBuy reads its numeric id from
     * here.
     */
    private GroupMedicineDtailBean groupDetail;

    /**
     * Banner pages, cleared at the start of each response and rebuilt from the image list.
     */
    List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_want_group_medicine_detail;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return WantGroupMedicineDetailPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration lets the @RxSubscribe methods below receive events, and the matching
        // unregister is in onDestroy.
        RxBus.getDefault().register(this);
        medicineId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(medicineId)) {
            return;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this).setTitle(getString(R.string.medicine_detail_title)).create();
        // Loading stays visible until showWantGroupDetail switches to content or empty, or
        // showError runs.
        mStatusViewLayout.showLoading();
        mDesc.setVerticalScrollBarEnabled(false);


        // Login is checked at tap time, so a user who logs in later can apply without reloading
        // the screen.
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPreferences.getInstance().isLoggedIn()) {
                    applyGroupBuy();
                } else {
                    startNewActivity(LoginActivity.class);
                }
            }
        });
    }

    private void applyGroupBuy() {
        // When canApply is true, groupDetail is non-null, because both are set together in
        // showWantGroupDetail. The next screen gets the numeric id as a long extra, not this
        // screen's string id.
        if (canApply) {
            AnalyticsUtils.trackEvent(mContext, "0018");
            Bundle bundle = new Bundle();
            bundle.putLong("id", groupDetail.getId());
            startNewActivityWithExtras(ApplyGroupBuyActivity.class, bundle);
        } else {
            // Both callbacks are empty, so the dialog only informs and either button just closes
            // it.
            DialogHelper.showTipDialog(mContext, "",
                    "只能申请一种商品哦，找朋友帮忙，可提 高申请成功率！", "", "确认",
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
        }
    }

    /**
     * Runs only when the response has at least one image; pages autoplay with a 3000 ms delay.
     */
    private void initBanner() {
        mBanner.setIndicatorGravity(2);
        mBanner.setPages(imageUrls, new HolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerImageHolder();
            }
        }).setAutoPlay(true).setDelayTime(3000).start();
    }

    @Override
    protected void onLoadData() {
        requestDetail();
    }

    private void requestDetail() {
        // The request carries only the id, passed as the "id" key.
        Map<String, Object> param = RequestParams.newBuilder()
                .put("id", medicineId)
                .build();
        mPresenter.loadDetail(param);
    }

    @Override
    public void showWantGroupDetail(WantGroupMedicineDtailBean medicineBeanDtailBean) {

        // Clearing first means a reload after a successful application does not append the same
        // URLs twice.
        imageUrls.clear();

        // Any exception while binding is printed and swallowed; views updated before the throw
        // keep their new values, and later steps such as the visibility changes at the end are
        // skipped.
        try {
            if (medicineBeanDtailBean != null && medicineBeanDtailBean.getData() != null) {
                mStatusViewLayout.showContent();
                GroupMedicineDtailBean dateBean = medicineBeanDtailBean.getData();
                groupDetail = dateBean;
                canApply = medicineBeanDtailBean.isCanApply();

                if (dateBean.getImageUrlList() != null && !dateBean.getImageUrlList().isEmpty()) {
                    for (ItemDrugBean.ImageListBean bean : dateBean.getImageUrlList()) {
                        imageUrls.add(bean.getImgUrl());
                    }

                    initBanner();
                }

                // The bar is scaled to the target head count, so 3 joined of 10 fills 30% of it,
                // and the same two numbers fill the joined-count text.
                mProgress.setMax(dateBean.getPeopleCount());
                mProgress.setProgress(dateBean.getAlreadyPeopleCount());
                String format = String.format(AppContextHolder.getContext().getString(R.string.want_to_group_people_joined_num),
                        dateBean.getAlreadyPeopleCount(), dateBean.getPeopleCount());
                mProgressNum.setText(format);

                // Both name and spec gives "Name Spec" with one space, name alone gives just the
                // name, and an empty name blanks the view even when a spec exists.
                if (!TextUtils.isEmpty(dateBean.getProductName()) && !TextUtils.isEmpty(dateBean.getProductSpec())) {
                    mName.setText(dateBean.getProductName() + " " +dateBean.getProductSpec());
                } else if (!TextUtils.isEmpty(dateBean.getProductName())) {
                    mName.setText(dateBean.getProductName());
                } else {
                    mName.setText("");
                }
                mGroupPrice.setText(BigDecimalUtils.formatTwoDecimals(dateBean.getGroupPurchasePric()));
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-alias, rather than adding to the existing flags.
                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Only the original price gets the currency-unit prefix; the group price is shown
                // as a bare two-decimal number.
                mOriginalPrice.setText(AppContextHolder.getContext().getString(R.string.money_unit) + BigDecimalUtils.formatTwoDecimals(dateBean.getPric()));

                if (dateBean.getSupportAttr() != null && !dateBean.getSupportAttr().isEmpty()) {

                    // Old rows are removed so a reload does not duplicate them. One shared
                    // LayoutParams with zero width and weight 1 gives each attribute an equal
                    // share, so 3 attributes take a third each.
                    mSupportLayout.removeAllViews();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.weight = 1f;
                    for (int i = 0; i < dateBean.getSupportAttr().size(); i++) {
                        LinearLayout supportLayout = new LinearLayout(mContext);
                        supportLayout.setGravity(Gravity.CENTER);
                        ImageView img = new ImageView(mContext);
                        img.setImageResource(R.drawable.icon_medicine_detail_tick);
                        supportLayout.addView(img);
                        TextView textView = new TextView(mContext);
                        textView.setText(dateBean.getSupportAttr().get(i).toString());
                        textView.setTextColor(AppContextHolder.getContext().getColor(R.color.text_color_666666));
                        textView.setPadding(DensityUtils.dp2px(6f), 0, 0, 0);
                        supportLayout.addView(textView);
                        supportLayout.setLayoutParams(layoutParams);
                        mSupportLayout.addView(supportLayout);
                    }
                } else {
                    // When the attribute list is null or empty, the whole row is hidden.
                    mSupportLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dateBean.getProductDescribe())) {
                    // A null base URL is used; an empty description still loads a blank page so
                    // that a previous description is cleared.
                    mDesc.loadDataWithBaseURL(null, dateBean.getProductDescribe(), "text/html", "utf-8", null);
                } else {
                    mDesc.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                }

                // Logged-out users always see the apply text. Logged-in users are split by the
                // response's canApply flag and then by whether the group is full, since
                // alreadyPeopleCount reaching peopleCount counts as full.
                if (AppPreferences.getInstance().isLoggedIn()) {
                    if (medicineBeanDtailBean.isCanApply()) {
                        if (dateBean.getAlreadyPeopleCount() < dateBean.getPeopleCount()) {
                            mApply.setText(AppContextHolder.getContext().getString(R.string.group_status_to_apply));
                        } else {
                            // A full group disables taps and shows the planned online date, or a
                            // fixed text when no date is given.
                            mApply.setClickable(false);
                            mApply.setBackgroundResource(R.drawable.shape_bg_red_radius25);
                            if (!TextUtils.isEmpty(dateBean.getPlanOnlineDate())) {
                                // The date string is parsed with the pattern yyyy-MM-dd HH:mm and
                                // reformatted as month and day; a string in any other form makes
                                // the parse fail, and the outer catch then ends the binding.
                                Date date = DateFormatter.parse(dateBean.getPlanOnlineDate(), "yyyy-MM-dd HH:mm");
                                String data = DateFormatter.format(date, "MM月dd日");
                                String string = String.format(AppContextHolder.getContext().getString(R.string.group_plan_online_date), data);
                                mApply.setText(string);
                            } else {
                                mApply.setText("即将上线");
                            }
                        }

                    } else {
                        // Here the response-level flag is false; when the group is not full, the
                        // text is chosen by the data bean's own isCanApply flag, and the button
                        // gets the greyed background.
                        if (dateBean.getAlreadyPeopleCount() < dateBean.getPeopleCount()) {
                            if (dateBean.isCanApply()) {
                                mApply.setText(AppContextHolder.getContext().getString(R.string.group_status_apply_end));
                            } else {
                                mApply.setText(AppContextHolder.getContext().getString(R.string.group_status_applied));
                            }
                            mApply.setBackgroundResource(R.drawable.shape_not_apply_bg_radius25);
                        } else {
                            mApply.setClickable(false);
                            mApply.setBackgroundResource(R.drawable.shape_bg_red_radius25);
                            if (!TextUtils.isEmpty(dateBean.getPlanOnlineDate())) {
                                Date date = DateFormatter.parse(dateBean.getPlanOnlineDate(), "yyyy-MM-dd HH:mm");
                                String data = DateFormatter.format(date, "MM月dd日");
                                String string = String.format(AppContextHolder.getContext().getString(R.string.group_plan_online_date), data);
                                mApply.setText(string);
                            } else {
                                mApply.setText("即将上线");
                            }
                        }
                    }
                } else {
                    mApply.setText(AppContextHolder.getContext().getString(R.string.group_status_to_apply));
                }
                // The bottom bar and content are only made visible after every earlier binding
                // step has succeeded.
                mBottom.setVisibility(View.VISIBLE);

                mContent.setVisibility(View.VISIBLE);
            } else {
                // A null response or a response without data shows the empty state.
                mStatusViewLayout.showEmpty();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoading() {
        showError();
    }

    /**
     * A successful application reloads the detail so the counts and button state reflect it.
     */
    @RxSubscribe
    public void onApplySuccess(ApplySuccessEvent event) {
        requestDetail();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops RxBus from delivering reload events after the activity is gone.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void showError() {
        super.showError();
        // The base class's handling runs first, then the status view switches to its error state.
        mStatusViewLayout.showError();
    }

    /**
     * This subscription takes no payload and reloads the detail whenever code 10003 is posted.
     */
    @RxSubscribe(code = 10003)
    public void receive() {
        requestDetail();
    }
}
