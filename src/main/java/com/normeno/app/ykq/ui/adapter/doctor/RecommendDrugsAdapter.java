/*
 * Binds each RecommendDrugBean row with the doctor photo, name, diagnosis note and recommend time,
 * then picks one of two status branches by comparing the bean's countdown deadline with the
 * current time. When the deadline has passed, bindFinishedStatus hides store selection and shows a
 * status badge. Otherwise bindProcessingStatus either runs a live countdown with the select-store
 * area (PROCESSING status) or shows a grey badge. applyStatusStyle colours the badge from the raw
 * status text. When a countdown ends, the whole list is rebound, so that row falls into the
 * finished branch.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.widgets.roundview.RoundTextView;

import java.util.List;

/**
 * Raw adapter: every list item is cast to RecommendDrugBean, so the data list must hold only that
 * type or binding throws ClassCastException.
 */
public class RecommendDrugsAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (RecommendDrugBean) item);
    }

    public RecommendDrugsAdapter(@Nullable List data) {
        super(R.layout.item_recommend_drug, data);
    }

    protected void bindItem(BaseViewHolder helper, RecommendDrugBean bean) {


        // The default doctor portrait resource is passed to the loader together with the photo
        // URL.
        ImageLoader.loadImage(mContext, bean.getDoctorHeadPhoto(), (ImageView) helper.getView(R.id.iv_item_doctor_pic), R.drawable.icon_doctor_default_portrait);
        // The else branch writes an empty string so a reused row does not keep the previous
        // doctor's name.
        if (!TextUtils.isEmpty(bean.getDiagnosisDoctorName())) {
            helper.setText(R.id.tv_item_doctor_name, bean.getDiagnosisDoctorName());
        } else {
            helper.setText(R.id.tv_item_doctor_name, "");
        }

        if (!TextUtils.isEmpty(bean.getGruopPurchaseUserDiagnosis())) {
            helper.setText(R.id.tv_item_diagnosis, "诊断说明:" + bean.getGruopPurchaseUserDiagnosis());
        } else {
            helper.setText(R.id.tv_item_diagnosis, "诊断说明: 暂无");
        }

        if (!TextUtils.isEmpty(bean.getCreateDateTime())) {
            helper.setText(R.id.tv_item_recommend_time, "推荐时间:" + bean.getCreateDateTime());
        } else {
            helper.setText(R.id.tv_item_recommend_time, "推荐时间:");
        }
        // Taps on the select-store button reach the adapter's child-click listener rather than
        // being handled here.
        helper.addOnClickListener(R.id.tv_item_select_store);

        RoundTextView roundTextView = helper.getView(R.id.tv_item_take_drug_status);

        // The countdown is read as an absolute epoch-millisecond deadline; a deadline equal to now
        // already counts as expired.
        if (bean.getCountdown() <= System.currentTimeMillis()) { //倒计时已到表示已失效
            bindFinishedStatus(helper, bean, roundTextView);
        } else {
            bindProcessingStatus(helper, bean, roundTextView);
        }


    }

    /**
     * 倒计时已结束
     */
    private void bindFinishedStatus(BaseViewHolder helper, RecommendDrugBean bean, RoundTextView roundTextView) {
        helper.setGone(R.id.rl_item_select_store_layout, false);
        helper.setTextColor(R.id.tv_item_doctor_name, ColorUtils.getColor(mContext, R.color.color_999999));
        if (!TextUtils.isEmpty(bean.getDiagnosisStatusStr())) {
            // After expiry, "未选择药店" is shown as "未取药"; applyStatusStyle still switches on the
            // original text, which it groups with "未取药", so the badge keeps the green style.
            if ("未选择药店".equals(bean.getDiagnosisStatusStr())) {
                roundTextView.setText("未取药");
            } else {
                roundTextView.setText(bean.getDiagnosisStatusStr());
            }
            applyStatusStyle(bean, roundTextView);
            roundTextView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 未过期
     */
    private void bindProcessingStatus(BaseViewHolder helper, RecommendDrugBean bean, RoundTextView roundTextView) {
        // Only the exact "PROCESSING" status gets the live countdown and store selection; any
        // other unexpired status takes the grey badge branch.
        if (bean.getDiagnosisStatus().equals("PROCESSING")) { //进行中状态展示选择药店
            helper.setGone(R.id.rl_item_select_store_layout, true);

            helper.setTextColor(R.id.tv_item_doctor_name, ColorUtils.getColor(mContext, R.color.color_333333));
            //设置倒计时
            CountdownView cvCountDown = helper.getView(R.id.cv_item_count_down);
            // Time is read again because it has moved on since bindItem's check; for a deadline
            // 90000 ms ahead the countdown starts at 90 s.
            if ((bean.getCountdown() - System.currentTimeMillis()) > 0) {
                cvCountDown.setTag(helper.getOldPosition());
                cvCountDown.start(bean.getCountdown() - System.currentTimeMillis());
                cvCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Rebinding every row makes this one hit deadline ≤ now in bindItem and
                        // switch to the finished display.
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Covers the deadline passing between the two clock reads, showing zeros instead
                // of a negative span.
                cvCountDown.allShowZero();
            }

            // The badge is hidden while the order is still in progress.
            roundTextView.setVisibility(View.GONE);

        } else {
            helper.setTextColor(R.id.tv_item_doctor_name, ColorUtils.getColor(mContext, R.color.color_999999));
            helper.setGone(R.id.rl_item_select_store_layout, false);
            if (!TextUtils.isEmpty(bean.getDiagnosisStatusStr())) {
                roundTextView.setText(bean.getDiagnosisStatusStr());
                applyStatusStyle(bean, roundTextView);
                roundTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据状态设置样式
     */
    private void applyStatusStyle(RecommendDrugBean bean, RoundTextView roundTextView) {
        // Text not listed here leaves the badge with whatever colours it already had.
        switch (bean.getDiagnosisStatusStr()) {
            case "未选择药店":     //样式和未取药一样
            case "未取药":
                roundTextView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F2FCFB));
                roundTextView.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryGreen));
                break;
            case "已取药":     //样式和已过期一样
            case "已过期":
            case "发生异常":
                roundTextView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FBFBFB));
                roundTextView.setTextColor(mContext.getResources().getColor(R.color.color_CDC5C5));
                break;
            case "部分取药":
                roundTextView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFF9F4));
                roundTextView.setTextColor(mContext.getResources().getColor(R.color.color_FE8F3E));
                break;

        }
    }


}
