/*
 * Binds group-purchase products into item_want_group_product rows. Each row gets an image, a name,
 * the group price, a joined/required progress bar and a struck-through original price. A status
 * area shows either a planned online date or a status button. Which one appears depends on the
 * selectMode flag and the bean's isAlready and canApply values. Taps on the status button go to
 * the OnProductActionListener. setListener must be called before rows can be tapped. After
 * setSelectMode changes, rows must be rebound for the new mode to show.
 */
package com.normeno.app.ykq.ui.adapter.wantgroup;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.wantgroup.WantGroupProductItemBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.DateFormatter;

import java.util.Date;
import java.util.List;

public class WantGroupProductListAdapter extends BaseQuickAdapter<WantGroupProductItemBean, BaseViewHolder> {

    /**
     * Read at bind time to choose the status text and again at click time. Binding and tapping
     * after a mode change can therefore see different values until the rows are rebound.
     */
    private boolean selectMode;
    /**
     * Not null-checked. Tapping a status button before setListener throws from onClick, outside
     * the bind-time try block.
     */
    private OnProductActionListener listener;

    public WantGroupProductListAdapter(@Nullable List<WantGroupProductItemBean> data) {
        super(R.layout.item_want_group_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WantGroupProductItemBean bean) {
        bindProduct(helper, bean);
    }

    protected void bindProduct(BaseViewHolder viewHolder, WantGroupProductItemBean bean) {
        try {
            if (!TextUtils.isEmpty(bean.getImage())) {
                ImageView iv = viewHolder.getView(R.id.iv_item_want_group_product_img);
                ImageLoader.loadImage(AppContextHolder.getContext(), iv, bean.getImage());
            } else {
                viewHolder.setImageResource(R.id.iv_item_want_group_product_img, R.drawable.bg_error);
            }
            // The name uses product name plus spec when both exist, the name alone when only it
            // exists, and otherwise the spec, which may itself be empty.
            if (!TextUtils.isEmpty(bean.getProductName()) && !TextUtils.isEmpty(bean.getProductSpec())) {
                viewHolder.setText(R.id.tv_item_want_group_product_name, bean.getProductName() + " " + bean.getProductSpec());
            } else if (!TextUtils.isEmpty(bean.getProductName())) {
                viewHolder.setText(R.id.tv_item_want_group_product_name, bean.getProductName());
            } else {
                viewHolder.setText(R.id.tv_item_want_group_product_name, bean.getProductSpec());
            }

            viewHolder.setText(R.id.tv_item_want_group_price, AppContextHolder.getResources().getString(R.string.money_unit) + BigDecimalUtils.formatTwoDecimals(bean.getGroupPurchasePric()));
            ProgressBar pb = viewHolder.getView(R.id.tv_item_want_group_progress);
            // Max is the required people count and progress the joined count, e.g. 4 joined of 10
            // fills 40% of the bar. The same two numbers fill the text format in the order joined,
            // required.
            pb.setMax(bean.getPeopleCount());
            pb.setProgress(bean.getAlreadyPeopleCount());
            viewHolder.setText(R.id.tv_item_want_group_progress_num, String.format(AppContextHolder.getResources().getString(R.string.want_to_group_people_joined_num), bean.getAlreadyPeopleCount(), bean.getPeopleCount()));

            TextView tvOriginalPrice = viewHolder.getView(R.id.tv_item_want_group_original_price);
            // setFlags replaces all paint flags, so anti-alias is set again with strike-through.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOriginalPrice.setText(AppContextHolder.getResources().getString(R.string.money_unit) + BigDecimalUtils.formatTwoDecimals(bean.getPric()));

            TextView btnStatus = viewHolder.getView(R.id.btn_item_want_group_status);
            TextView tvPlanOnline = viewHolder.getView(R.id.tv_item_want_group_plan_online_date);

            if (selectMode) {
                //选择模式
                if (1 == bean.getIsAlready()) {
                    if (!TextUtils.isEmpty(bean.getPlanOnlineDate())) {
                        tvPlanOnline.setVisibility(View.VISIBLE);
                        btnStatus.setVisibility(View.GONE);
                        // The stored value must match "yyyy-MM-dd HH:mm" to parse. It is
                        // reformatted to month and day only before going into the
                        // group_plan_online_date text.
                        Date planDateTime = DateFormatter.parse(bean.getPlanOnlineDate(), "yyyy-MM-dd HH:mm");
                        String planDate = DateFormatter.format(planDateTime, "MM月dd日");
                        tvPlanOnline.setText(String.format(AppContextHolder.getResources().getString(R.string.group_plan_online_date), planDate));
                    }
                } else {
                    tvPlanOnline.setVisibility(View.GONE);
                    btnStatus.setVisibility(View.VISIBLE);
                    // In select mode, any product with isAlready other than 1 shows the apply
                    // button in red on the can-apply background.
                    btnStatus.setText(AppContextHolder.getResources().getString(R.string.group_status_to_apply));
                    btnStatus.setBackgroundResource(R.drawable.shape_can_apply_bg);
                    btnStatus.setTextColor(AppContextHolder.getResources().getColor(R.color.primary_red));
                }
            } else {
                //查看模式
                if (1 == bean.getIsAlready()) {
                    if (!TextUtils.isEmpty(bean.getPlanOnlineDate())) {
                        tvPlanOnline.setVisibility(View.VISIBLE);
                        btnStatus.setVisibility(View.GONE);
                        Date planDateTime = DateFormatter.parse(bean.getPlanOnlineDate(), "yyyy-MM-dd HH:mm");
                        String planDate = DateFormatter.format(planDateTime, "MM月dd日");
                        tvPlanOnline.setText(String.format(AppContextHolder.getResources().getString(R.string.group_plan_online_date), planDate));
                    }
                } else {
                    tvPlanOnline.setVisibility(View.GONE);
                    btnStatus.setVisibility(View.VISIBLE);
                    // Both outcomes use white text on the not-apply background and differ only in
                    // the label. isCanApply true picks group_status_apply_end and false picks
                    // group_status_applied.
                    if (bean.isCanApply()) {
                        btnStatus.setText(AppContextHolder.getResources().getString(R.string.group_status_apply_end));
                        btnStatus.setTextColor(AppContextHolder.getResources().getColor(R.color.white));
                        btnStatus.setBackgroundResource(R.drawable.shape_not_apply_bg);
                    } else {
                        btnStatus.setText(AppContextHolder.getResources().getString(R.string.group_status_applied));
                        btnStatus.setTextColor(AppContextHolder.getResources().getColor(R.color.white));
                        btnStatus.setBackgroundResource(R.drawable.shape_not_apply_bg);
                    }
                }
            }
            btnStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current selectMode field as the first argument, not a fixed
                    // value.
                    listener.onAction(selectMode, bean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the flag. Rows already on screen change only after the adapter rebinds them,
     * e.g. through a notify call.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    public interface OnProductActionListener {
        /**
         * The boolean received is the adapter's selectMode at the moment of the tap.
         */
        void onAction(boolean clickButton, WantGroupProductItemBean bean);
    }
}
