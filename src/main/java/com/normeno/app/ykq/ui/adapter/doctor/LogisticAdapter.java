/*
 * Fills a shipment-tracking timeline. Each LogisticItemBean row gets its accept time split across
 * two text views, its remark as address text, and a status icon and label chosen from its opcode.
 * The row at layout position 1 gets dark colours, larger status text and the "new" icon variants;
 * every other row uses grey and the "old" icons. The last row hides its vertical connector. Each
 * view state is set in both branches on every bind, because rows are recycled.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.LogisticItemBean;

import java.util.List;

/**
 * Description:物流详情的adapter
 */
public class LogisticAdapter extends BaseQuickAdapter<LogisticItemBean,BaseViewHolder>{
    public LogisticAdapter(@Nullable List<LogisticItemBean> data) {
        super(R.layout.item_logistic_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticItemBean item) {
        bindLogisticItem(helper,item);
    }

    protected void bindLogisticItem(BaseViewHolder helper,LogisticItemBean item){
        if (!TextUtils.isEmpty(item.getAcceptTime())){
            //将日期与时间分开显示
            try {
                if (item.getAcceptTime().contains("|")){
                    // split takes a regex, so the bar is escaped. "X|Y" puts X in the year view
                    // and Y in the day view. "X|Y|Z" (three parts) or "X|" (trailing empty part
                    // dropped, leaving one part) blanks the year view and hides the day view.
                    String[] dateArr = item.getAcceptTime().split("\\|");
                    if (dateArr.length==2){
                        helper.setGone(R.id.tv_logistic_time_day,true);
                        helper.setText(R.id.tv_logistic_time_year,dateArr[0]);
                        helper.setText(R.id.tv_logistic_time_day,dateArr[1]);
                    } else{
                        helper.setGone(R.id.tv_logistic_time_day,false);
                        helper.setText(R.id.tv_logistic_time_year,"");
                    }
                } else{
                    helper.setGone(R.id.tv_logistic_time_day,false);
                    helper.setText(R.id.tv_logistic_time_year,item.getAcceptTime());
                }
            } catch (Exception e){
                e.printStackTrace();
                helper.setGone(R.id.tv_logistic_time_day,false);
                helper.setText(R.id.tv_logistic_time_year,"");
            }
        } else{
            helper.setGone(R.id.tv_logistic_time_day,false);
            helper.setText(R.id.tv_logistic_time_year,"");
        }

        //填充物流信息
        if (!TextUtils.isEmpty(item.getRemark())){
            helper.setText(R.id.tv_address,item.getRemark());
        } else{
            helper.setText(R.id.tv_address,"");
        }

        //设置最新状态的文字颜色深色显示
        if (helper.getLayoutPosition()==1){
            // Only layout position 1 counts as the newest row here, matching the size and icon
            // checks below; position 0 is styled grey like the rest.
            helper.setTextColor(R.id.tv_remark,mContext.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.tv_address,mContext.getResources().getColor(R.color.color_333333));
        } else{
            helper.setTextColor(R.id.tv_remark,mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_address,mContext.getResources().getColor(R.color.color_999999));
        }

        //最后一个item不显示垂直分割线
        if (helper.getLayoutPosition()==getItemCount()-1){
            helper.setGone(R.id.view_logistic_line,false);
        } else{
            // setGone hides with GONE, so on the last row the connector takes no space.
            helper.setGone(R.id.view_logistic_line,true);
        }

        //设置文字的显示尺寸
        TextView tvStatus = helper.getView(R.id.tv_remark);
        TextView tvAddress = helper.getView(R.id.tv_address);
        if (helper.getLayoutPosition()==1){
            // getDimension already returns pixels scaled for the screen, so the size is passed as
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp14));
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp12));
        } else{
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp12));
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp12));
        }

        bindStatusIcon(helper,item);
    }

    /**
     * Picks the icon and label by opcode string. Cases without a break fall into the next one, so
     * "80" and "607" share the 已签收 branch, and "41", "46" and "50" share the 已揽收 branch. Unknown
     * codes reach default, which shows the dot and hides both image and label.
     */
    private void bindStatusIcon(BaseViewHolder helper,LogisticItemBean bean){
        // These resets are needed because a recycled row may come from the default branch with its
        // image hidden and its dot shown.
        helper.setGone(R.id.iv_logistic_status_dot,false);
        helper.setGone(R.id.iv_logistic_status_image,true);
        switch (bean.getOpcode()){
            case "80":
                //已签收
            case "607":
                helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_user_receive);
                helper.setText(R.id.tv_remark,"已签收");
                // setVisible restores VISIBLE, undoing the GONE that the default branch may have
                // left on a recycled row.
                helper.setVisible(R.id.tv_remark,true);
                break;
            case "41":
                //已揽收
            case "46":
                //已揽收
            case "50":
                //已揽收
                if (helper.getLayoutPosition()==1){
                    // Position 1 gets the new icon and other rows the old one, the same rule used
                    // for colours and sizes.
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_receive_new);
                } else{
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_receive_old);
                }
                helper.setText(R.id.tv_remark,"已揽收");
                helper.setVisible(R.id.tv_remark,true);
                break;
            case "30":
                //运输中
                helper.setText(R.id.tv_remark,"运输中");
                helper.setVisible(R.id.tv_remark,true);
                if (helper.getLayoutPosition()==1){
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_logistic_transport);
                } else{
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_logistic_transport_old);
                }
                break;
            case "648":
                //拒收
                helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_warn);
                helper.setText(R.id.tv_remark,"拒收");
                helper.setVisible(R.id.tv_remark,true);
                break;
            case "9001":
                //已下单
                if (helper.getLayoutPosition()==1){
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_place_the_order_new);
                } else{
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_place_the_order_old);
                }
                helper.setText(R.id.tv_remark,"已下单");
                helper.setVisible(R.id.tv_remark,true);
                break;
            case "9002":
                //待揽收
                if (helper.getLayoutPosition()==1){
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_wait_take_new);
                } else{
                    helper.setImageResource(R.id.iv_logistic_status_image,R.drawable.icon_sf_wait_take_old);
                }
                helper.setText(R.id.tv_remark,"待揽收");
                helper.setVisible(R.id.tv_remark,true);
                break;
            default:
                // Unrecognised opcodes, including an empty string, show only the dot. The label is
                // hidden with GONE, so it takes no space.
                helper.setGone(R.id.iv_logistic_status_dot,true);
                helper.setGone(R.id.iv_logistic_status_image,false);
                helper.setGone(R.id.tv_remark,false);
                break;
        }
    }
}
