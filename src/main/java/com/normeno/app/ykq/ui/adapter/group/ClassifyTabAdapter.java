/*
 * Shows a row of category tabs with one of them highlighted. The constructor puts an "all goods"
 * tab with id 0 at the front of the given list. convertTab paints the tab whose adapter position
 * equals selectedPosition red with white text and no stroke, and paints the others white with dark
 * text and a grey stroke of width 1. setSelectedPosition stores the new index and redraws all
 * rows.
 */
package com.normeno.app.ykq.ui.adapter.group;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.lib.widgets.roundview.RoundTextView;

import java.util.List;

public class ClassifyTabAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the all-goods tab added at the front starts out highlighted.
     */
    private int selectedPosition;//当前选择位置

    public ClassifyTabAdapter(@Nullable List data) {
        super(R.layout.item_classify_tab);

        // The extra entry goes into the caller's own list at index 0; a null or empty list adds no
        // tab and leaves the adapter without data.
        if (data != null && data.size() > 0) {
            // 添加全部商品的数据
            ClassifyBean temp = new ClassifyBean();
            temp.setAreaName("全部商品");
            temp.setId(0);
            data.add(0, temp);
            setNewData(data);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        convertTab(helper, item);
    }

    protected void convertTab(BaseViewHolder helper, ClassifyBean item) {
        if (helper == null || item == null) return;

        RoundTextView tv_tabname = helper.getView(R.id.classify_name);
        tv_tabname.setText(item.getAreaName());
        if (selectedPosition == helper.getAdapterPosition()) {
            tv_tabname.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_E02E24));
            tv_tabname.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_tabname.setStrokeWidth(0);
        } else {
            tv_tabname.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tv_tabname.setTextColor(ContextCompat.getColor(mContext, R.color.color_292626));
            tv_tabname.setStrokeWidth(1);
            tv_tabname.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_D7D7D7));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the old and the new tab need repainting.
        notifyDataSetChanged();
    }

}
