/*
 * Shows one membership card's details for the drug store whose sign is passed to start. The start
 * method puts the sign into the intent, readIntent reads it back, and loadData passes it to the
 * presenter. The presenter answers through showMembershipCardDetail, which fills the header views
 * and the rights list and caches the bean. The "get more" click reads that cached bean to open
 * FindDrugActivity, so the click does nothing until a detail with a non-empty store id has
 * arrived. Retry on the status layout runs loadData again.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.personal.MembershipCardDetailContract;
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.presenter.order.MembershipDetailPresenter;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.adapter.personal.MemberCardRightAdapter;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

/**
 * 会员详情
 */
public class MembershipCardDetailActivity extends BaseMVPCompatActivity<MembershipDetailPresenter> implements MembershipCardDetailContract.View {
    /**
     * Intent extra key shared by start and readIntent; both must use this same constant for the
     * sign to arrive.
     */
    private static final String DRUG_STORE_SIGN = "drugStoreSign";

    @BindView(R.id.status_membership_card_detail)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.rv_cart_detail_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_card_detail_portrait)
    ImageView mUserPortrait;
    @BindView(R.id.tv_card_detail_user_name)
    TextView mUserName;
    @BindView(R.id.tv_card_detail_num)
    TextView mCardNum;
    @BindView(R.id.tv_card_detail_drug_store_name)
    TextView mDrugStoreName;
    @BindView(R.id.tv_card_detail_integral_num)
    TextView mIntegralNum;
    @BindView(R.id.tv_card_detail_user_level)
    TextView mUserLevel;
    @BindView(R.id.tv_card_detail_integral_rule)
    TextView mIntegralRule;

    /**
     * Read in readIntent; it is null when the activity was launched without this extra.
     */
    private String drugStoreSign;
    //会员详情信息
    private MembershipCardDetailBean cardDetail;
    /**
     * Created on the first non-null detail and reused after that, so the footer is added only
     * once.
     */
    private MemberCardRightAdapter memberCardAdapter;

    /**
     * Launch helper that is the only place in this class that puts the drug store sign into the
     * intent.
     */
    public static void start(Context context, String drugStoreSign) {
        Intent intent = new Intent(context, MembershipCardDetailActivity.class);
        intent.putExtra(DRUG_STORE_SIGN, drugStoreSign);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return MembershipDetailPresenter.newInstance();
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Runs before loadData uses the field, so the presenter receives the value launched with.
        drugStoreSign = getIntent().getStringExtra(DRUG_STORE_SIGN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_card_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置titleBar
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.membership_card_detail))
                .create();
        // The retry listener reruns the same request that loadData issues.
        mStatusViewLayout.setOnRetryListener(new RetryListener());
        // Starts in the loading state until the presenter answers.
        mStatusViewLayout.showLoading();
        // The layout manager must be set before showMembershipCardDetail attaches the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void loadData() {
        // Passes the sign through unchanged, even when it is null.
        mPresenter.loadMembershipDetail(drugStoreSign);
    }

    @OnClick({R.id.tv_card_detail_get_more_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_card_detail_get_more_integral:
                // Needs both a loaded detail and a non-empty store id; otherwise the click is
                // ignored.
                if (cardDetail != null && !TextUtils.isEmpty(cardDetail.getDrugstoreId())) {
                    Intent intent = new Intent(context, FindDrugActivity.class);
                    // The store id is passed under the literal key "drug_store_id", not under
                    // DRUG_STORE_SIGN.
                    intent.putExtra("drug_store_id", cardDetail.getDrugstoreId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished() {
        mStatusViewLayout.showError();
    }

    @Override
    public void showLoading() {
        if (mStatusViewLayout != null) {
            mStatusViewLayout.showError();
        }
    }


    @Override
    public void showMembershipCardDetail(MembershipCardDetailBean bean) {
        // A null bean switches to the empty state and leaves the earlier cache and views
        // untouched.
        if (bean != null) {
            // Cached so that onClick can read the drugstore id later.
            cardDetail = bean;
            mStatusViewLayout.showContent();
            //显示会员详情信息
            ImageLoader.load(context, bean.getHeadPortrait(), mUserPortrait, R.drawable.icon_login);
            // An empty name, store name, member number or level leaves the view's current text as
            // it is instead of clearing it.
            if (!TextUtils.isEmpty(bean.getName())) {
                mUserName.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getDrugstoreName())) {
                mDrugStoreName.setText(bean.getDrugstoreName());
            }
            if (!TextUtils.isEmpty(bean.getMemberNumber())) {
                // For example, member number "10086" shows as "NO.10086".
                mCardNum.setText("NO." + bean.getMemberNumber());
            }
            if (!TextUtils.isEmpty(bean.getMemberPointExchangeRule())) {
                mIntegralRule.setText(bean.getMemberPointExchangeRule());
            } else {
                mIntegralRule.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getMemberShipPoint())) {
                mIntegralNum.setText(bean.getMemberShipPoint());
            } else {
                // Empty points show as "0" rather than a blank view.
                mIntegralNum.setText("0");
            }
            if (!TextUtils.isEmpty(bean.getLevelName())) {
                mUserLevel.setText(bean.getLevelName());
            }
            // On the first call the adapter is built from the bean's front list and gets the
            // footer. Later calls only notify the adapter.
            if(memberCardAdapter==null){
                memberCardAdapter = new MemberCardRightAdapter(bean.getListForFront());
                mRecyclerView.setAdapter(memberCardAdapter);
                View view = LayoutInflater.from(context).inflate(R.layout.item_member_card_detail_footer,null);
                memberCardAdapter.addFooterView(view);
            }else{
                memberCardAdapter.notifyDataSetChanged();
            }
        } else {
            mStatusViewLayout.showEmpty();
        }
    }

    /**
     * Inner class so that it can call the activity's loadData on retry.
     */
    class RetryListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadData();
        }
    }
}
