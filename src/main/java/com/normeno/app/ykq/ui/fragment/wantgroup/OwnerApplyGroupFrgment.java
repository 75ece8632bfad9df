/*
 * Shows the signed-in user's own application to a group purchase in one area. The area id comes
 * from the fragment arguments. onLazyLoad and the retry button both ask the presenter for the
 * detail, and showOwnerApplyGroup fills the banner, progress, prices, rank texts and share button
 * from the reply. The reply is kept in detail, which the shop-navigation and share handlers read,
 * so those clicks depend on a successful load having happened first. The fragment registers with
 * RxBus in initUI and unregisters in onDestroyView.
 */
package com.normeno.app.ykq.ui.fragment.wantgroup;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.wantgroup.OwnerApplyGroupBean;
import com.normeno.app.ykq.bean.wantgroup.OwnerApplyGroupDetailBean;
import com.normeno.app.ykq.contract.OwnerApplyGroupContract;
import com.normeno.app.ykq.misc.ApplySuccessEvent;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.wantgroup.OwnerApplyGroupPresenter;
import com.normeno.app.ykq.ui.activity.wantgroup.WantGroupAreaActivity;
import com.normeno.app.ykq.utils.AnalyticsUtils;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.widget.BannerImageHolder;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.fragment.BaseMVPCompatFragment;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.DateFormatter;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.ykq.banner.Banner;
import com.ykq.banner.holder.BannerHolder;
import com.ykq.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请我药团
 */
public class OwnerApplyGroupFrgment extends BaseMVPCompatFragment<OwnerApplyGroupPresenter> implements
        OwnerApplyGroupContract.View {

    @BindView(R.id.sv_owner_apply_group_content)
    ScrollView mContentLayout;
    //底部
    @BindView(R.id.ll_owner_apply_group_bottom)
    LinearLayout mBottomLayout;
    //分享
    @BindView(R.id.tv_gowner_apply_group_apply)
    TextView mShare;
    @BindView(R.id.status_owner_apply)
    StatusViewLayout mStatusViewLayout;
    //Banner
    @BindView(R.id.banner_owner_apply_group)
    Banner mBanner;
    /**
     * Set once in initUI from the "areaId" argument and sent with every detail request.
     */
    private String areaId;
    /**
     * Reused for every load; showOwnerApplyGroup clears it first so images from an earlier reply
     * are never carried into the new banner.
     */
    List<String> imageUrls = new ArrayList<>();
    //进度条
    @BindView(R.id.pb_owner_apply_group_progress)
    ProgressBar mProgressBar;
    //进度
    @BindView(R.id.tv_owner_apply_group_progress_num)
    TextView mProgressNum;
    //名字
    @BindView(R.id.tv_owner_apply_groupl_name)
    TextView mName;
    //拼团价格
    @BindView(R.id.tv_owner_apply_group_price)
    TextView mGroupPrice;
    //线下价
    @BindView(R.id.tv_owner_apply_group_original_price)
    TextView mOriginalPrice;
    //最多购买数量
    @BindView(R.id.tv_owner_apply_buy_count)
    TextView mBuyCount;
    //商家信息
    @BindView(R.id.tv_owner_apply_group_shop_name)
    TextView mShopName;
    //拼团门店
    @BindView(R.id.ll_owner_apply_group_shop)
    LinearLayout mGroupShopLayout;
    //申请量
    @BindView(R.id.tv_owner_apply_rank_num)
    TextView mApplyRankNum;
    //分享多少次
    @BindView(R.id.tv_owner_apply_share_num)
    TextView mShareNum;
    //数据为空的时候的那个图
    @BindView(R.id.ll_owner_apply_group_bottom_empty)
    LinearLayout mEmpty_Apply;
    /**
     * The last non-empty reply. It stays null until the presenter delivers data, and
     * navigateToShop and share() both dereference it.
     */
    private OwnerApplyGroupDetailBean detail;
    @BindView(R.id.view_line)
    View mLine;
    @BindView(R.id.ll_owner_apply_group_tips_2)
    LinearLayout mTips2;

    /**
     * Stores the area id under the "areaId" key, which initUI reads back. The id must be supplied
     * here, because no other code path sets it.
     */
    public static OwnerApplyGroupFrgment newInstance(String areaId) {
        Bundle args = new Bundle();
        OwnerApplyGroupFrgment fragment = new OwnerApplyGroupFrgment();
        args.putString("areaId", areaId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return OwnerApplyGroupPresenter.newInstance();
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        RxBus.getInstance().register(this);
        // getArguments() is only filled by newInstance, so the fragment has to be created through
        // that factory.
        this.areaId = getArguments().getString("areaId");

        mStatusViewLayout.setOnRetryListener(new RetryClickListener());
        setListeners();
    }


    private void setListeners() {
        //跳转商家
        mGroupShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToShop();
            }
        });
        //分享
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });

        // The empty placeholder casts the host to WantGroupAreaActivity and switches it to its
        // first tab, so this fragment only works inside that activity.
        mEmpty_Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WantGroupAreaActivity) getActivity()).selectFirstTab();
            }
        });
    }

    private void navigateToShop() {
        // Parses the store's longitude and latitude strings with Double.valueOf and passes them to
        // the map navigation together with the store name.
        CommonUtils.navigateToMap(activity, Double.valueOf(detail.getDrugStoreLng()), Double.valueOf(detail.getDrugStoreLat()),
                detail.getDrugstoreName());
    }

    //分享
    private void share() {
        // Records analytics event "0010" and shows a wait dialog that each share callback below
        // closes again.
        AnalyticsUtils.trackEvent(context, "0010");
        showWaitDialog("");
        long id = detail.getId();
        // Shares to WeChat as a mini-program page whose path carries the drug id. For example, id
        // 57 gives "pages/group/groupIWant/gotoApply/gotoApply?drugId=57". The share title is used
        // for both the title and the description. The flag is true only when the app is not a
        // release build.
        ShareHelper.Companion.share(getActivity(), ShareHelper.SocialMedia.PLATFORM_WECHAT, detail.getShareImage(), detail.getShareTitle(), detail
                        .getShareTitle(),
                "pages/group/groupIWant/gotoApply/gotoApply?drugId=" + id, !MyApplication.isRelease(), new ShareHelper.ShareCallback() {

                    @Override
                    public void onCompleted(@Nullable String platform) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onError(@Nullable String platform, @Nullable String msg) {
                        hideWaitDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onCancel(@Nullable String platform) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onStart(@Nullable String platform) {
                        // The share counts as submitted as soon as it starts: the application's
                        // applyId is posted to the presenter here, not on completion.
                        hideWaitDialog();
                        Map<String, Object> params = RequestParams.newBuilder()
                                .add("applyId", detail.getApplyId())
                                .build();
                        presenter.submitOwnerGroup(params);
                    }

                }
        );
    }

    @Override
    public void onError() {
        // Hides the wait dialog and switches the status view to its error state.
        hideLoading();
    }

    @Override
    public void onLazyLoad() {
        // Shows the loading view before the request, and the presenter's reply replaces it through
        // showOwnerApplyGroup.
        super.onLazyLoad();
        mStatusViewLayout.showLoading();
        requestDetail();
    }

    /**
     * The detail request carries only the area id. Both the lazy load and the retry listener go
     * through this method.
     */
    private void requestDetail() {
        Map<String, Object> params = RequestParams.newBuilder()
                .add("areaId", areaId)
                .build();
        presenter.loadOwnerApplyGroups(params);
    }


    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mStatusViewLayout.showLoading();
            requestDetail();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_want_group_area_owner_apply;
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initUI, so the bus drops its reference once the views
        // are gone.
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void showOwnerApplyGroup(OwnerApplyGroupBean bean) {
        // Cleared before the null check, so an empty reply also leaves the image list empty.
        imageUrls.clear();
        try {
            // A null bean or null data is treated as "no application yet": the empty placeholder
            // and message are shown and detail keeps its old value.
            if (bean == null || bean.getData() == null) {
                //说明空数据
                mEmpty_Apply.setVisibility(View.VISIBLE);
                mStatusViewLayout.showEmpty("还没有申请的商品哦～");

            } else {
                mStatusViewLayout.showContent();
                mEmpty_Apply.setVisibility(View.GONE);
                detail = bean.getData();
                if (detail.getImageList() != null && !detail.getImageList().isEmpty()) {
                    List<ItemDrugBean.ImageListBean> lists = detail.getImageList();
                    for (ItemDrugBean.ImageListBean bean1 : lists) {
                        imageUrls.add(bean1.getImgUrl());
                    }
                }
                setupBanner();
                //进度控制
                mProgressBar.setMax(detail.getPeopleCount());
                mProgressBar.setProgress(detail.getAlreadyPeopleCount());
                String format = String.format(AppContextHolder.get().getString(R.string.want_to_group_people_joined_num),
                        detail.getAlreadyPeopleCount(), detail.getPeopleCount());
                mProgressNum.setText(format);

                // The name and spec are joined with a space only when both are present. Otherwise
                // the name is shown alone, or the text is blank when the name is missing.
                if (TextUtils.isEmpty(detail.getProductName()) || TextUtils.isEmpty(detail.getProductSpec())) {
                    if (!TextUtils.isEmpty(detail.getProductName())) {
                        mName.setText(detail.getProductName());
                    } else {
                        mName.setText("");
                    }
                } else {
                    mName.setText(detail.getProductName() + " " + detail.getProductSpec());
                }

                mGroupPrice.setText(BigDecimalUtils.formatTwoDecimals(detail.getGroupPurchasePric()));
                // The paint flags are replaced, not added to, so the original price is struck
                // through and anti-aliased.
                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                mOriginalPrice.setText("¥" + BigDecimalUtils.formatTwoDecimals(detail.getPric()));
                String buyCountText = String.format(AppContextHolder.get()
                        .getString(R.string.owner_apply_buy_num), detail.getPerBuynum())
                        ;
                mBuyCount.setText(buyCountText);

                if (!TextUtils.isEmpty(detail.getDrugstoreName())) {
                    mShopName.setText(detail.getDrugstoreName());
                } else {
                    mShopName.setText("");
                }
                String rankText = "您是第" + detail.getRankNum() + "位申请的患者!";
                if (!TextUtils.isEmpty(detail.getProductName())) {
                    rankText = "您是第" + detail.getRankNum() + "位申请" + detail.getProductName() + "的患者!";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(rankText);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                // The red span starts at index 3, right after the three-character prefix "您是第",
                // and covers as many characters as the rank has digits. For example, rank 12
                // colours characters 3 to 5.
                builder.setSpan(redSpan, 3, (3 + String.valueOf(detail.getRankNum()).length()),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mApplyRankNum.setText(builder);

                String shareText = "您已分享申请链接" + detail.getShareNum()
                        + "次," + "当前排名第" + detail.getShareRankNum() + "!";
                SpannableStringBuilder shareBuilder = new SpannableStringBuilder(shareText);
                // Same technique as the rank text: the eight-character prefix "您已分享申请链接" puts the
                // share count at index 8. For example, a count of 5 colours characters 8 to 9.
                shareBuilder.setSpan(new ForegroundColorSpan(Color.RED), 8, (8 + String.valueOf(detail.getShareNum()).length()),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mShareNum.setText(shareBuilder);

                //判断什么时候上线
                if (1 == detail.getIsAlready()) {
                    if (!TextUtils.isEmpty(detail.getPlanOnlineDate())) {
                        String dataTime = DateFormatter.convert(
                                DateFormatter.convert(detail.getPlanOnlineDate(), "yyyy-MM-dd HH:mm"), "MM月dd日");
                        String content = String.format(AppContextHolder.get()
                                .getString(R.string.group_plan_online_date), dataTime);
                        mShare.setClickable(false);
                        mShare.setBackgroundResource(R.drawable.shape_bg_red_radius25);
                        mShare.setText(content);
                    } else {
                        mShare.setClickable(true);
                        mShare.setText("分享给好友");
                    }
                } else {
                    mShare.setClickable(true);
                    mShare.setText("分享给好友");
                }

                // Delayed by 500 ms so that mTips2 has been laid out and getTop() returns its real
                // position. The connector line is then 1dp wide and stretches from 13dp below its
                // parent's top to 32dp short of mTips2's top.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with mTips2 at 400px and a density of 2, the height is 400
                        // - 64 = 336px.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp(1.0F),
                                (mTips2.getTop() - DensityUtils.dp(32.0F)));

                        params.leftMargin = DensityUtils.dp(15.0F);
                        params.topMargin = DensityUtils.dp(13.0F);
                        mLine.setLayoutParams(params);
                    }
                }, 500);

                mBottomLayout.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mStatusViewLayout.showError();
        }
    }

    //生成Banner
    private void setupBanner() {
        // The banner cycles through imageUrls with a BannerImageHolder per page, advancing every
        // 3000 ms.
        mBanner.setIndicatorAlign(2);
        mBanner.setPages(imageUrls, new HolderCreator<BannerHolder>() {
            @Override
            public BannerHolder create() {
                return new BannerImageHolder();
            }
        }).setAutoPlay(true).setDelayTime(3000).start();
    }

    @Override
    public void showLoading() {
        // When the presenter calls this, the page shows the empty placeholder and its message, not
        // a spinner.
        mEmpty_Apply.setVisibility(View.VISIBLE);
        mStatusViewLayout.showEmpty("还没有申请的商品哦～");
        mStatusViewLayout.showEmpty();
    }

    @Override
    public void showProgress() {

    }


    @Override
    public void hideLoading() {
        // Also reached through onError, so a failed request both closes the wait dialog and shows
        // the retry-capable error view.
        hideWaitDialog();
        mStatusViewLayout.showError();
    }

    @RxSubscribe
    public void onApplySuccess(ApplySuccessEvent event) {

    }

}
