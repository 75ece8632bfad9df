/*
 * Binds doctor rows: the portrait via ImageLoader with a default drawable, then name, title,
 * institution, an optional specialty line and distance. It then sets the account-status flags, an
 * expert badge, and an unread count taken from the Hyphenate chat client's conversation for the
 * doctor's chat user id. Clicks on the chat button, portrait and distance are registered as child
 * clicks, so the hosting screen receives them through the adapter's child-click listener.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.widgets.BadgeView;

import java.util.List;

/**
 * Description:我的医生列表adpater
 */
public class MyDoctorAdapter extends BaseQuickAdapter<DoctorBean,BaseViewHolder>{

    public MyDoctorAdapter(@Nullable List<DoctorBean> data) {
        super(R.layout.item_my_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorBean item) {
        bindDoctor(helper,item);
    }

    protected void bindDoctor(BaseViewHolder helper,DoctorBean item){

        ImageLoader.loadPortrait(mContext,item.getDoctorHeadPhoto(),(ImageView) helper.getView(R.id.iv_item_my_doctor_portrait),R.drawable.icon_doctor_default_portrait);

        if (!TextUtils.isEmpty(item.getDoctorName())){
            helper.setText(R.id.tv_item_my_doctor_name,item.getDoctorName());
        } else{
            helper.setText(R.id.tv_item_my_doctor_name,"");
        }

        if (!TextUtils.isEmpty(item.getDoctorProfessionalTitleName())){
            helper.setText(R.id.tv_item_my_doctor_title_name,item.getDoctorProfessionalTitleName());
        } else{
            helper.setText(R.id.tv_item_my_doctor_title_name,"");
        }

        if (!TextUtils.isEmpty(item.getDoctorInstitutionName())){
            helper.setText(R.id.tv_item_my_doctor_institution_name,item.getDoctorInstitutionName());
        } else{
            helper.setText(R.id.tv_item_my_doctor_institution_name,"");
        }

        if (!TextUtils.isEmpty(item.getDoctorInstitutionName())){
            helper.setText(R.id.tv_item_my_doctor_institution_name,item.getDoctorInstitutionName());
        } else{
            helper.setText(R.id.tv_item_my_doctor_institution_name,"");
        }

        // The specialty line collapses with GONE when empty, and gets the 擅长: prefix when present.
        if (!TextUtils.isEmpty(item.getDoctorGoodAt())){
            helper.setGone(R.id.tv_item_my_doctor_good_at,true);
            helper.setText(R.id.tv_item_my_doctor_good_at,"擅长:"+item.getDoctorGoodAt());
        } else{
            helper.setGone(R.id.tv_item_my_doctor_good_at,false);
        }

        if (!TextUtils.isEmpty(item.getDistanceStr())){
            helper.setText(R.id.tv_item_my_doctor_distance,item.getDistanceStr());
        } else{
            helper.setText(R.id.tv_item_my_doctor_distance,"");
        }

        // When doctorStatus is false, the chat area is removed with GONE and the error flag is
        // shown. When true, the flag turns INVISIBLE and keeps its space.
        helper.setGone(R.id.rl_to_chat_layout,item.isDoctorStatus());
        helper.setVisible(R.id.iv_doctor_account_error_flag,!item.isDoctorStatus());
        // isDoctorIsExpert returns a string, and only exactly "1" shows the badge; any other
        // value, or an empty one, makes it INVISIBLE.
        if (!TextUtils.isEmpty(item.isDoctorIsExpert())){
            if ("1".equals(item.isDoctorIsExpert())){
                helper.setVisible(R.id.tv_doctor_expert,true);
            } else{
                helper.setVisible(R.id.tv_doctor_expert,false);
            }
        } else{
            helper.setVisible(R.id.tv_doctor_expert,false);
        }

        BadgeView badgeView = helper.getView(R.id.view_msg_count);
        if (!TextUtils.isEmpty(item.getEaseMoUserId())){
            // A null conversation counts as zero unread, as does an empty chat user id, so a
            // recycled badge never keeps an old count.
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(item.getEaseMoUserId());
            if (emConversation!=null){
                badgeView.setBadgeCount(emConversation.getUnreadMsgCount());
            } else{
                badgeView.setBadgeCount(0);
            }
        } else{
            badgeView.setBadgeCount(0);
        }

        helper.addOnClickListener(R.id.tv_item_my_doctor_chat,R.id.iv_item_my_doctor_portrait,R.id.tv_item_my_doctor_distance);
    }
}
