/*
 * Shows a parcel's tracking timeline for a mail number and order. initData reads the mail number,
 * order id and phone from the intent, and initView sets up the list and shows a loading state.
 * loadData asks the presenter, which answers through showLogistic, or through showLoading, which
 * this screen shows as an error; retrying from there calls loadData again. showLogistic takes the
 * first route response's items and scans them for a signed opcode to pick the status. It then
 * fills a header view and installs the adapter. Clicks open the courier hotline dialog or copy the
 * mail number.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.normeno.app.ykq.bean.doctor.LogisticBean;
import com.normeno.app.ykq.bean.doctor.LogisticItemBean;
import com.normeno.app.ykq.contract.doctor.LogisticContract;
import com.normeno.app.ykq.presenter.business.LogisticsPresenter;
import com.normeno.app.ykq.ui.adapter.doctor.LogisticAdapter;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.List;

/**
 * 物流详情
 */
public class LogisticsInfoActivity extends BaseMVPCompatActivity<LogisticsPresenter> implements LogisticContract.LogisticView {
    @BindView(R.id.tv_logistic_status)
    TextView mLogisticStatus;
    @BindView(R.id.tv_logistic_no)
    TextView mLogisticNo;
    @BindView(R.id.rv_logistic_info)
    RecyclerView mRecyclerView;
    private String mailNo;
    private String orderId;
    private String logisticPhone;
    /**
     * Filled by the scan in showLogistic from the first route item whose opcode counts as signed,
     * together with isSigned and remark.
     */
    private String acceptTime;
    private boolean isSigned;
    private String remark;
    @BindView(R.id.tv_logistic_new_info)
    TextView mLogisticRemark;

    @BindView(R.id.sv_logisitic_info)
    StatusViewLayout mStatusView;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return LogisticsPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        mailNo = getIntent().getStringExtra("mail_no");
        orderId = getIntent().getStringExtra("order_id");
        logisticPhone = getIntent().getStringExtra("ogistic_phone");
        // Missing values only raise a toast; loading still goes ahead with whatever was read.
        if (TextUtils.isEmpty(mailNo) ||
                TextUtils.isEmpty(orderId) ||
                TextUtils.isEmpty(logisticPhone)) {
            showToast("缺少必要参数");
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle("物流信息")
                .create();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Retry re-runs the same presenter request with the intent values.
        mStatusView.setOnRetryListener(this::onRetry);
        // Loading stays on screen until showLogistic reaches showContent or showLoading switches
        // to the error view.
        mStatusView.showLoading();
    }

    private void onRetry(View view) {
        loadData();
    }


    @Override
    protected void loadData() {
        mPresenter.loadLogistics(mailNo, orderId, logisticPhone);
    }

    @Override
    public void showLogistic(LogisticBean logistic) {
        // If any level is null or empty, the method does nothing, so the status view keeps showing
        // loading.
        if (logistic != null
                && logistic.getYkqOrderRouteInfoVo() != null
                && logistic.getYkqOrderRouteInfoVo().getRouteResponseRsps() != null
                && !logistic.getYkqOrderRouteInfoVo().getRouteResponseRsps().isEmpty()
                && logistic.getYkqOrderRouteInfoVo().getRouteResponseRsps().get(0).getRouteInfoRsps() != null
                && !logistic.getYkqOrderRouteInfoVo().getRouteResponseRsps().get(0).getRouteInfoRsps().isEmpty()) {
            List<LogisticItemBean> routeInfoRsps = logistic.getYkqOrderRouteInfoVo().getRouteResponseRsps().get(0).getRouteInfoRsps();
            LogisticAdapter logisticAdapter = new LogisticAdapter(routeInfoRsps);
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_logistic_header, null);
            TextView mHeaderHour = headerView.findViewById(R.id.tv_logistic_header_time_hour);
            TextView mHeaderYear = headerView.findViewById(R.id.tv_logistic_header_time_year);
            ImageView mHeaderStatus = headerView.findViewById(R.id.iv_logistic_status_image);
            TextView mHeaderAddress = headerView.findViewById(R.id.tv_header_address);
            String status = null;
            // The first item with opcode "80" or "607" counts as signed, and the loop stops there.
            for (LogisticItemBean routeInfoRspsBean : routeInfoRsps) {
                if (routeInfoRspsBean.getOpcode().equals("80") || routeInfoRspsBean.getOpcode().equals("607")) {
                    isSigned = true;
                    remark = routeInfoRspsBean.getRemark();
                    acceptTime = routeInfoRspsBean.getAcceptTime();
                    break;
                }
            }
            mLogisticNo.setText(mailNo);
            if (isSigned) {
                mLogisticStatus.setText("已签收");
                mLogisticRemark.setText(remark);
                mHeaderStatus.setImageResource(R.drawable.icon_sf_shipping_address_new);
                mHeaderAddress.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                // acceptTime is split on a literal pipe (escaped for the regex). "A|B" gives A as
                // the year text and B as the hour text. "A|B|C" gives three parts and "A|" gives
                // one, so both hide the hour and blank the year.
                if (!TextUtils.isEmpty(acceptTime) && acceptTime.contains("|")) {
                    String[] split = acceptTime.split("\\|");
                    if (split.length == 2) {
                        mHeaderHour.setVisibility(View.VISIBLE);
                        mHeaderHour.setText(split[1]);
                        mHeaderYear.setText(split[0]);
                    } else {
                        mHeaderHour.setVisibility(View.GONE);
                        mHeaderYear.setText("");
                    }
                } else {
                    mHeaderHour.setVisibility(View.GONE);
                    mHeaderYear.setText("");
                }

            } else {
                // When nothing is signed, the status comes from the first item's opcode: 9001
                // ordered, 9002 awaiting pickup, 41/46/50 picked up, 647 refused, and 30 or any
                // unknown code in transit.
                switch (routeInfoRsps.get(0).getOpcode()) {
                    case "9001":
                        status = "已下单";
                        break;
                    case "9002":
                        status = "待揽收";
                        break;
                    case "30":
                        status = "运输中";
                        break;
                    case "41":
                    case "46":
                    case "50":
                        status = "已揽收";
                        break;
                    case "647":
                        status = "拒收";
                        break;
                    default:
                        status = "运输中";
                        break;
                }
                mLogisticStatus.setText(status);
                mLogisticRemark.setText(routeInfoRsps.get(0).getRemark());
                mHeaderStatus.setImageResource(R.drawable.icon_sf_shipping_address_old);
            }
            // The address line gets its prefix only when the order address is non-empty; otherwise
            // the header keeps the layout's text.
            if (!TextUtils.isEmpty(logistic.getYkqOrderInfoVo().getOrderAddress())) {
                mHeaderAddress.setText("[收货地址]" + logistic.getYkqOrderInfoVo().getOrderAddress());
            }
            // The header is attached before the adapter is set on the list, and the content view
            // is shown only after that.
            logisticAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(logisticAdapter);
            mStatusView.showContent();
        }
    }

    @Override
    public void showLoading() {
        // This callback switches to the error state, which offers the retry listener.
        mStatusView.showError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @OnClick({R.id.iv_logistic_phone, R.id.tv_logistic_no_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logistic_phone:
                BottomCallPhoneDialog.show(this, getString(R.string.sf_service_hotline));
                break;
            case R.id.tv_logistic_no_copy:
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label and holds only the mail number.
                manager.setPrimaryClip(ClipData.newPlainText(null, mailNo));
                showToast("复制成功");
                break;
        }
    }
}
