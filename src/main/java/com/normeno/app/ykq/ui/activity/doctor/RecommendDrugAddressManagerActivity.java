/*
 * Lists the user's drug delivery addresses and lets them pick one, edit one or create a new one,
 * handing the choice back to the calling activity. The presenter loads the addresses and answers
 * through showAddresses or clearAddresses, which switch the status layout between content and
 * empty. The adapter is built once, on the first non-empty result, and gets two click handlers:
 * tapping a row returns that address with RESULT_OK, and tapping its edit icon opens the edit
 * screen for a result, as the create button does. A RESULT_OK from the edit screen is passed
 * straight back to the caller, so a finished edit or create also closes this screen.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.app.ykq.contract.doctor.RecommendAddressContract;
import com.normeno.app.ykq.presenter.business.RecommendAddressPresenter;
import com.normeno.app.ykq.ui.adapter.doctor.RecommendDrugAddressManagerAdapter;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.List;

public class RecommendDrugAddressManagerActivity extends BaseMVPCompatActivity<RecommendAddressPresenter> implements RecommendAddressContract.RecommendAddressView {

    /**
     * The create and edit launches both use this code, so onActivityResult cannot tell them apart.
     */
    private static final int REQUEST_CODE_EDIT = 10001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_drug_address_manager;
    }

    @BindView(R.id.status_recommend_drug_address_manager)
    StatusViewLayout mStatusViewLayout;

    @BindView(R.id.rv_recommend_drug_address_manager_list)
    RecyclerView mRecyclerView;

    private RecommendDrugAddressManagerAdapter mAdapter;

    /**
     * The address bean travels under this key both to the edit screen and back to the caller in
     * the result intent.
     */
    public static final String EXTRA_ADDRESS_BEAN = "address_bean";

    /**
     * Taken from the "key_address_id" extra and handed to the adapter when it is built. It is null
     * when the caller sends no such extra.
     */
    private String mAddressId;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return RecommendAddressPresenter.create();
    }


    @Override
    protected void initData() {
        super.initData();
        mAddressId = getIntent().getStringExtra("key_address_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.recommend_drug_address_manager)).create();
        initViews();
    }

    private void initViews() {
        mStatusViewLayout.setOnRetryListener(new RetryClickListener());
        // The loading view stays up until the presenter reports either addresses or an empty list.
        mStatusViewLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @OnClick({R.id.tv_address_mannger_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_mannger_create:
                // The list is capped at 20 addresses: with 20 rows already shown, the button shows
                // a limit toast instead of opening the edit screen. Before the first list arrives
                // mAdapter is null, so the cap is not checked.
                if (mAdapter != null && mAdapter.getData().size() >= 20) {
                    showToast("收货地址数量已经超出限制");
                } else {
                    startActivityForResult(new Intent(mContext, RecommendDrugAddressEditActivity.class), REQUEST_CODE_EDIT);
                }
                break;
        }
    }

    @Override
    public void clearAddresses() {
        if (mStatusViewLayout != null) {
            mStatusViewLayout.showEmpty();
        }
    }

    @Override
    public void showAddresses(List<RecommendDrugAddressBean> result, boolean haveMore) {
        // result must not be null. An empty list falls back to the empty state.
        if (!result.isEmpty()) {
            mStatusViewLayout.showContent();
            bindAdapter(result);
        } else {
            clearAddresses();
        }
    }

    private void bindAdapter(List<RecommendDrugAddressBean> result) {
        // The adapter is created only on the first call and holds that first list. Later calls
        // only call notifyDataSetChanged on the existing adapter.
        if (mAdapter == null) {
            mAdapter = new RecommendDrugAddressManagerAdapter(result, mAddressId);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem can return null for a position outside the data, so the handler
                    // returns early.
                    RecommendDrugAddressBean item = (RecommendDrugAddressBean) adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.iv_address_edit:
                            Intent intent = new Intent(mContext, RecommendDrugAddressEditActivity.class);
                            // The tapped bean goes to the edit screen. A RESULT_OK from that
                            // screen is forwarded to this screen's caller in onActivityResult.
                            intent.putExtra(EXTRA_ADDRESS_BEAN, item);
                            startActivityForResult(intent, REQUEST_CODE_EDIT);
                            break;
                        default:
                            // Do nothing
                            break;
                    }
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecommendDrugAddressBean item = (RecommendDrugAddressBean) adapter.getItem(position);
                    if (item != null) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_ADDRESS_BEAN, item);
                        // Picking a row ends the screen and returns the tapped address to the
                        // caller under EXTRA_ADDRESS_BEAN.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        // Every load, including a retry, passes true. What the flag means is decided by the
        // presenter.
        requestAddresses(true);
    }

    private void requestAddresses(boolean more) {
        mPresenter.loadDrugAddresses(more);
    }

    @Override
    public void showContent() {
        if (mStatusViewLayout != null) {
            mStatusViewLayout.showError();
        }
    }

    /**
     * A retry from the status layout repeats the same request that loadData makes.
     */
    class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            requestAddresses(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_EDIT:
                // A cancelled create or edit leaves this screen open on its current list.
                if (resultCode == Activity.RESULT_OK) {
                    // The edit screen's data intent is passed on unchanged, so the caller gets
                    // whatever extras that screen set.
                    setResult(resultCode, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
