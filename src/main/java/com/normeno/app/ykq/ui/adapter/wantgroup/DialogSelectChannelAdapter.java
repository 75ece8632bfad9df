/*
 * Lists channel name strings for a selection dialog and shows a check image on the row whose
 * adapter position equals the index given at construction.
 */
package com.normeno.app.ykq.ui.adapter.wantgroup;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;

import java.util.List;

public class DialogSelectChannelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means nothing selected. In that case bindChannel leaves the flag's visibility untouched,
     * so it keeps whatever the layout or a previous bind set.
     */
    private int selectedPosition = -1;

    public DialogSelectChannelAdapter(@Nullable List<String> data, int selectedListIndex) {
        super(R.layout.item_select_channel, data);
        selectedPosition = selectedListIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        bindChannel(helper, bean);
    }

    protected void bindChannel(BaseViewHolder viewHolder, String bean) {
        viewHolder.setText(R.id.tv_item_channel_name, bean);
        ImageView iv_select_flag = viewHolder.getView(R.id.iv_item_channel_select_flag);
        if(selectedPosition != -1){
            // Compares against the row's adapter position, not the string, e.g. an index of 2
            // marks only the third row and sets every other flag to GONE.
            if (selectedPosition == viewHolder.getAdapterPosition()) {
                iv_select_flag.setVisibility(View.VISIBLE);
            } else {
                iv_select_flag.setVisibility(View.GONE);
            }
        }
    }
}
