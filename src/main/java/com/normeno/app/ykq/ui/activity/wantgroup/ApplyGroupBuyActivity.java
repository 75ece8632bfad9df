/*
 * Lets a user apply to join a group purchase of one medicine. loadData requests the detail using
 * the id from the intent extras; showMedicineDetail then fills the banner, name and prices and
 * reveals the content. The user picks a buying channel from a fixed list in a dialog and a pickup
 * store through a child activity whose result sets drugStoreId. Submit checks channel, a quantity
 * of 1 to 20 and the store before the presenter sends the application. The result posts an event
 * and opens a dialog that either closes the screen or records an invite and shares the medicine on
 * WeChat; both submit and share read groupMedicineDetail, so the detail must have loaded first.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.bean.wantgroup.ApplyGroupBuyBean;
import com.normeno.app.ykq.bean.wantgroup.GroupMedicineDtailBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.app.ykq.contract.GroupBuyApplyContract;
import com.normeno.app.ykq.event.ApplyGroupBuyEvent;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.wantgroup.WantGroupApplyPresenter;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.utils.AnalyticsUtils;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.widget.BannerImageHolder;
import com.normeno.app.ykq.widget.dialog.ChannelSelectDialog;
import com.normeno.app.ykq.widget.dialog.DialogHelper;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.ykq.banner.Banner;
import com.ykq.banner.holder.BannerHolder;
import com.ykq.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyGroupBuyActivity extends BaseMVPCompatActivity<WantGroupApplyPresenter> implements GroupBuyApplyContract.View{
    private boolean canApply;
    /**
     * Null until showMedicineDetail receives data; submitApply and shareApply read it.
     */
    private GroupMedicineDtailBean groupMedicineDetail;
    /**
     * -1 when the intent carries no "id" extra; used as the detail request id and sent again as
     * wantId when applying.
     */
    private long wantId;
    /**
     * -1 means no store chosen yet, which submitApply rejects.
     */
    private int drugStoreId=-1;
    /**
     * Index into channelNames; -1 until the dialog returns a choice.
     */
    private int channelIndex=-1;
    private List<String> channelNames;

    @BindView(R.id.banner_apply_group_buy)
    Banner mBanner;
    @BindView(R.id.tv_apply_group_buy_name)
    TextView mName;
    @BindView(R.id.tv_apply_group_buy_group_price)
    TextView mGroupPrice;
    @BindView(R.id.tv_apply_group_buy_original_price)
    TextView mOriginalPrice;
    @BindView(R.id.tv_apply_group_buy_channel)
    TextView mShowChannelName;
    @BindView(R.id.et_apply_group_buy_num)
    EditText mBuyNum;
    @BindView(R.id.tv_apply_group_buy_shop)
    TextView mShowShopName;
    @BindView(R.id.tv_apply_group_buy_submit)
    TextView mSubmit;
    @BindView(R.id.ll_apply_group_buy_bottom)
    LinearLayout mBottomLayout;
    @BindView(R.id.sv_group_medicine_detail_content)
    ScrollView mContentLayout;
    @BindView(R.id.rl_select_channel)
    RelativeLayout mSelectChannel;
    @BindView(R.id.rl_apply_group_select_shop)
    LinearLayout mSelectShop;

    /**
     * Filled from the detail's image list and handed to the banner as its pages.
     */
    List<String> imageUrls = new ArrayList<>();

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        this.wantId = getIntent().getLongExtra("id",-1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.apply_group_buy_title))
                .create();
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to login; nothing is submitted, so they
                // must tap submit again after returning.
                if (AppPreferences.getInstance().isLoggedIn()) {
                    submitApply();
                } else {
                    startNewActivity(LoginActivity.class);
                }
            }
        });
        mSelectChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelDialog();
            }
        });
        mSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current store id, -1 if none, and request code 200, which
                // onActivityResult checks.
                bundle.putInt("id",drugStoreId);
                startNewActivityForResult(ApplyGroupSelectShopActivity.class, bundle, 200);
            }
        });
        // Order matters: channelIndex indexes into this list, and the chosen name itself is sent
        // as buyingChannel.
        channelNames = new ArrayList<>();
        channelNames.add("医院");
        channelNames.add("药店");
        channelNames.add("社区门诊");
        channelNames.add("网购");
        channelNames.add("其他渠道");
        initBuyNumWatcher();
    }

    private void initBuyNumWatcher() {
        mBuyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // a leading zero followed by more digits is cut back to the zero
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    // For example, typing "05" leaves "0" with the cursor after it; the setText
                    // call fires this method again with length 1, so it does not loop, and submit
                    // later rejects the zero.
                    mBuyNum.setText(charSequence.subSequence(0, 1));
                    mBuyNum.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showChannelDialog(){
        // Passes the current index so the dialog gets the previous choice; the value it returns is
        // used directly as an index into channelNames.
        ChannelSelectDialog.showChannelSelect(mContext,
                channelNames,
                channelIndex,
                new ValueCallback<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        ApplyGroupBuyActivity.this.channelIndex = value;
                        mShowChannelName.setText(channelNames.get(value));
                        // Changes the label colour once a channel has been chosen.
                        mShowChannelName.setTextColor(AppContextHolder.getContext().getColor(R.color.color_292626));
                    }
                });
    }

    private void submitApply() {
        // Checks run as channel, empty quantity, zero, above 20, then store, and the first failure
        // shows a toast and stops.
        if(channelIndex == -1){
            showToast("请选择常购渠道");
            return ;
        }
        String buyNum = mBuyNum.getText().toString().trim();
        if(TextUtils.isEmpty(buyNum)) {
            showToast("请输入购买的数量");
            return;
        }
        // For example "0" stops here, "21" stops at the next check and "20" passes both.
        if (Integer.valueOf(buyNum) == 0) {
            showToast("购买的数量必须大于0");
            return;
        }
        if (Integer.valueOf(buyNum) > 20) {
            showToast("购买的数量不能大于20");
            return;
        }
        if (drugStoreId==-1) {
            showToast("请选择提货药店");
            return;
        }
        AnalyticsUtils.trackEvent(mContext, "0019");
        // The quantity is sent as the trimmed string, not as a number; the presenter answers
        // through showApplyResult.
        Map<String, Object> params = RequestParams.newBuilder()
                .put("areaId", groupMedicineDetail.getAreaId())
                .put("areaProductId", groupMedicineDetail.getAreaProductId())
                .put("buyingChannel", channelNames.get(channelIndex))
                .put("perBuynum", buyNum)
                .put("drugstoreId", drugStoreId)
                .put("wantId", wantId)
                .build();
        mPresenter.applyGroupBuy(params);
    }

    private void initBanner() {
        // Loops the pages in imageUrls using BannerImageHolder; it runs only after
        // showMedicineDetail has added the images.
        mBanner.setBannerStyle(2);
        mBanner.setPages(imageUrls, new HolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerImageHolder();
            }
        }).setCanLoop(true).setDelayTime(3000).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_group_buy;
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = RequestParams.newBuilder()
                .put("id", wantId)
                .build();
        mPresenter.loadMedicineDetail(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 205 for request 200 with data; a missing id extra resets
        // drugStoreId to -1, and the shown name changes only when a name came back.
        if(requestCode == 200 && resultCode == 205 && data != null) {
            drugStoreId = data.getIntExtra("drugStoreId", -1);
            String drugstoreName = data.getStringExtra("drugStoreName");
            if (!TextUtils.isEmpty(drugstoreName)) {
                mShowShopName.setText(drugstoreName);
                mShowShopName.setTextColor(AppContextHolder.getContext().getColor(R.color.color_292626));
            }         }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showApplyResult(final ApplyGroupBuyBean result) {
        // Posted before the dialog opens, so listeners learn of the new application whichever
        // button the user picks.
        RxBus.getDefault().post(new ApplyGroupBuyEvent());
        // With no result body the dialog message is empty; otherwise the rank and apply count fill
        // the format string.
        String applyTip = result != null ? String.format(AppContextHolder.getContext().getString(R.string.apply_group_success),
                result.getRankNum(),result.getApplyNum()):"";
        DialogHelper.showDialog(mContext,"申请已提交!", applyTip, "关闭", "邀请好友", new DialogHelper.DialogCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The invite is recorded only when an apply id exists, but sharing runs in both
                // cases.
                if (result!=null) {
                    Map<String, Object> params = RequestParams.newBuilder()
                            .put("applyId", result.getApplyId())
                            .build();
                    mPresenter.operateWantGroup(params);
                }
                shareApply();
            }
        });
    }

    private void shareApply() {
        // The wait dialog is hidden in every callback; only a completed share closes the screen,
        // and an error shows its message.
        showWaitDialog();
        long id = groupMedicineDetail.getId();
        // The share path carries the detail id as drugId; the flag after it is true only when the
        // app is not in debug mode.
        ShareHelper.Companion.share(this, ShareHelper.SocialMedia.PLATFORM_WECHAT,
                groupMedicineDetail.getShareImage(),
                groupMedicineDetail.getShareTitle(),
                groupMedicineDetail.getShareTitle(),
                "pages/group/groupIWant/gotoApply/gotoApply?drugId="+id,
                !MyApplication.isDebug(),
                new ShareHelper.ShareCallback() {
                    @Override
                    public void onStart(@Nullable String platform) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onCancel(@Nullable String platform) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onCompleted(@Nullable String platform) {
                        hideWaitDialog();
                        finish();
                    }

                    @Override
                    public void onError(@Nullable String platform, @Nullable String errorMsg) {
                        hideWaitDialog();
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    public void showMedicineDetail(WantGroupMedicineDtailBean bean) {
        // A null bean or null data leaves the texts untouched, but the layouts below are still
        // made visible.
        if(bean != null && bean.getData() != null) {
            groupMedicineDetail = bean.getData();
            canApply = bean.isCanApply();
            if (groupMedicineDetail.getImageUrlList() != null && !groupMedicineDetail.getImageUrlList().isEmpty()) {
                for (ItemDrugBean.ImageListBean imageBean : groupMedicineDetail.getImageUrlList()) {
                    imageUrls.add(imageBean.getImgUrl());
                }
            }
            initBanner();
            // Name and spec are joined by a space when both exist, the name alone is shown when
            // only it exists, otherwise empty text.
            if(!TextUtils.isEmpty(groupMedicineDetail.getProductName()) && !TextUtils.isEmpty(groupMedicineDetail.getProductSpec())) {
                mName.setText(groupMedicineDetail.getProductName() + " " + groupMedicineDetail.getProductSpec());
            } else if(!TextUtils.isEmpty(groupMedicineDetail.getProductName())){
                mName.setText(groupMedicineDetail.getProductName());
            } else {
                mName.setText("");
            }
            mGroupPrice.setText(BigDecimalUtils.formatTwoDecimals(groupMedicineDetail.getGroupPurchasePric()));
            // setFlags replaces the paint flags, so anti-aliasing is set together with the
            // strike-through on the original price.
            mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mOriginalPrice.setText("¥"+BigDecimalUtils.formatTwoDecimals(groupMedicineDetail.getPric()));
        }
        mBottomLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Supplies the presenter that the base class exposes as mPresenter for the loads and the
        // apply calls.
        return WantGroupApplyPresenter.newInstance();
    }
}
