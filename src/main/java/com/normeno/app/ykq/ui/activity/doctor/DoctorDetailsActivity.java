/*
 * Shows one doctor's profile, fetched through DoctorPresenter by the doctorId extra that start()
 * puts in the intent, and lets the user follow or unfollow, open a chat, share the profile and
 * open the drug record and note lists. showDoctor fills the views and caches the bean; the follow,
 * chat and share taps do nothing until it has arrived. The follow state lives in doctorBean's
 * attention flag, which decides whether the next tap follows or unfollows and is changed only by
 * the presenter's result callbacks. When isDoctorIsInterrogation is false, showDoctor opens a
 * dialog whose confirmation sends a bindDoctor request. The unread chat badge is refreshed in
 * showDoctor and on every resume.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.doctor.DoctorContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.business.DoctorPresenter;
import com.normeno.app.ykq.ui.activity.note.NoteListActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.ShareHelper;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.app.ykq.widget.dialog.DoctorDetailsDialog;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.widgets.BadgeView;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Map;

import org.json.JSONObject;

/**
 * desc   : 医生详情页
 */
public class DoctorDetailsActivity extends BaseMVPCompatActivity<DoctorPresenter> implements
        DoctorContract.DoctorView {

  @BindView(R.id.iv_doctor_head_photo)
  ImageView mDoctorHeadPhoto;
  @BindView(R.id.tv_doctor_name)
  TextView mDoctorName;
  @BindView(R.id.tv_label_1)
  TextView mLabel1;
  @BindView(R.id.tv_label_2)
  TextView mLabel2;
  @BindView(R.id.tv_label_3)
  TextView mLabel3;
  @BindView(R.id.tv_attention)
  TextView mAttention;
  @BindView(R.id.tv_doctor_title)
  TextView mDoctorTitle;
  @BindView(R.id.tv_institution)
  TextView mInstitution;
  @BindView(R.id.tv_sitting_time)
  TextView mSittingTime;
  @BindView(R.id.tv_good_at)
  TextView mGoodAt;
  @BindView(R.id.tv_introductions)
  TextView mIntroductions;
  /**
   * Unread message count for the chat with this doctor, set by updateUnreadCount.
   */
  @BindView(R.id.view_doctor_detail_msg_count)
  BadgeView mChatNum;

  /**
   * Null until showDoctor runs; the attention, chat and share cases check it, and the result
   * callbacks write its attention flag.
   */
  private DoctorBean doctorBean;
  /**
   * Read once in getIntentData and sent as the doctorId parameter of every request from this
   * screen.
   */
  private String doctorId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_doctor_details;
  }

  @NonNull
  @Override
  public BasePresenter createPresenter() {
    return DoctorPresenter.newInstance();
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    // start() is the path in this file that sets this extra.
    doctorId = getIntent().getStringExtra("doctorId");
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Only the title bar is built here; loading happens in loadData.
    new DefaultTitleBar.DefaultBuilder(this)
            .setTitle(getString(R.string.doctor_details_title))
            .create();
  }

  @Override
  protected void loadData() {
    Map<String, Object> params = RequestParams.newBuilder()
            .put("doctorId", doctorId)
            .build();
    // The presenter answers through showDoctor, and the views keep their layout contents until
    // then.
    mPresenter.getDoctorDetails(params);
  }

  public static void start(Context context, String id) {
    Intent starter = new Intent(context, DoctorDetailsActivity.class);
    starter.putExtra("doctorId", id);
    context.startActivity(starter);
  }

  @Override
  public void showDoctor(DoctorBean doctorBean) {
    this.doctorBean = doctorBean;
    ImageLoader.load(this, doctorBean.getDoctorHeadPhoto(), mDoctorHeadPhoto,
            R.drawable.icon_doctor_default_portrait);
    // Name and title are styled only when both are present; otherwise mDoctorName keeps its layout
    // text.
    if (!TextUtils.isEmpty(doctorBean.getDoctorName()) && !TextUtils
            .isEmpty(doctorBean.getDoctorProfessionalTitleName())) {
      // E.g. name "AB" and title "CDE" give "AB CDE": characters 0 to 2 are 16dip, and 2 to 6, the
      // space and the title, are 12dip and grey.
      SpannableString spannableString = new SpannableString(
              doctorBean.getDoctorName() + " " + doctorBean.getDoctorProfessionalTitleName());
      spannableString.setSpan(
              new AbsoluteSizeSpan(16, true),
              0,
              doctorBean.getDoctorName().length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(
              new AbsoluteSizeSpan(12, true),
              doctorBean.getDoctorName().length(),
              spannableString.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_666666)),
              doctorBean.getDoctorName().length(),
              spannableString.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mDoctorName.setText(spannableString);
    }
    // Joined with a middle dot; a null part is shown as the text "null" by string concatenation.
    mInstitution.setText(doctorBean.getDoctorInstitutionName() + "·" + doctorBean.getDeptName());

    // Labels are comma separated and at most three are shown; e.g. "a,b,c,d" fills a, b and c and
    // drops d. mLabel2 and mLabel3 are only ever made visible here, never hidden again.
    String label = doctorBean.getDoctorLabel();
    if (!StringUtils.isEmpty(doctorBean.getDoctorLabel())) {
      if (label.contains(",")) {
        String[] split = label.split(",");
        mLabel1.setText(split[0]);
        // split drops trailing empty strings, so "a," yields one element and only mLabel1 is
        // filled.
        if (split.length > 1) {
          mLabel2.setText(split[1]);
          mLabel2.setVisibility(View.VISIBLE);
        }
        if (split.length > 2) {
          mLabel3.setText(split[2]);
          mLabel3.setVisibility(View.VISIBLE);
        }
      } else {
        mLabel1.setText(label);
      }
      mLabel1.setVisibility(View.VISIBLE);
    }

    // The followed style pairs the teal text with the unattention drawable; the same pairs are
    // repeated in the result callbacks below, so a style change has to be made in each place.
    if (doctorBean.isDoctorIsAttention()) {
      mAttention.setText("已关注");
      mAttention.setTextColor(getResources().getColor(R.color.color_00B9AD));
      mAttention.setBackground(getResources().getDrawable(R.drawable.icon_doctor_details_unattention));
    } else {
      mAttention.setText("关注");
      mAttention.setTextColor(getResources().getColor(R.color.white));
      mAttention.setBackground(getResources().getDrawable(R.drawable.icon_doctor_details_attention));
    }

    // The dialog opens every time details load for such a doctor.
    if (!doctorBean.isDoctorIsInterrogation()){
      showDetailsDialog(doctorBean);
    }
    //更新未读chat数量
    updateUnreadCount();

    mSittingTime.setText(doctorBean.getDoctorSittingNotes());
    mGoodAt.setText(doctorBean.getDoctorGoodAt());
    mIntroductions.setText(doctorBean.getDoctorIntroduction());
  }

  @OnClick({R.id.ll_recommend_drug_record, R.id.tv_attention, R.id.ll_chat, R.id.iv_share,
          R.id.ll_note})
  public void onClick(View view) {
    // Ids come from the @OnClick list above, one case each.
    switch (view.getId()) {
      // 用药记录
      case R.id.ll_recommend_drug_record:
        // Uses doctorId rather than the bean, so this works before details arrive; the note case
        // does the same.
        Bundle bundle = new Bundle();
        bundle.putString("doctorId", doctorId);
        startActivity(RecommendDrugListActivity.class, bundle);
        break;
      //关注
      case R.id.tv_attention:
        // The cached flag picks the request: followed sends cancelAttention, otherwise
        // addAttention; the flag changes only when a result callback runs.
        if (doctorBean != null) {
          if (doctorBean.isDoctorIsAttention()) {//已关注  点击取消关注
            Map<String, Object> params = RequestParams.newBuilder()
                    .put("doctorId", doctorId)
                    .build();
            mPresenter.cancelAttention(params);
          } else {
            Map<String, Object> params = RequestParams.newBuilder()
                    .put("doctorId", doctorId)
                    .build();
            mPresenter.addAttention(params);
          }
        }
        break;
      //聊天
      case R.id.ll_chat:
        // Chat needs the bean's chat id and photo, so the tap is ignored until details load.
        if (doctorBean == null){
          return;
        }

        // Both avatars are stored in AppPreferences under my_avatar and avatar as well as being
        // put in the intent.
        UserInfoBean userInfo = AppPreferences.getInstance().getUserInfo();
        AppPreferences.getInstance().putString("my_avatar", userInfo.getHead_portrait());
        AppPreferences.getInstance().putString("avatar", doctorBean.getDoctorHeadPhoto());
        Intent intent = new Intent(this, ChatActivity.class);
        // ChatActivity reads userId as the conversation peer and forwards the other extras to its
        // fragment.
        intent.putExtra("userId", doctorBean.getEaseMoUserId());
        intent.putExtra("nick_name", doctorBean.getDoctorName());
        intent.putExtra("avatar", doctorBean.getDoctorHeadPhoto());
        startActivity(intent);
        break;
      //分享
      case R.id.iv_share:
        if (doctorBean == null){
          return;
        }
        share();
        break;
      //笔记
      case R.id.ll_note:
        Bundle bundle1 = new Bundle();
        bundle1.putString("doctorId", doctorId);
        startActivity(NoteListActivity.class, bundle1);
        break;
      default:
        break;
    }
  }

  /**
   * Closes the bind dialog, reports the link request as sent and marks the doctor followed so the
   * next tap sends cancelAttention.
   */
  @Override
  public void showSubmitResult(Boolean isSuccess) {
    DoctorDetailsDialog.dismiss();
    ToastUtils.show("已与医生建立关联,请等待医生处理");
    mAttention.setText("已关注");
    mAttention.setTextColor(getResources().getColor(R.color.color_00B9AD));
    mAttention.setBackground(
            getResources().getDrawable(R.drawable.icon_doctor_details_unattention));
    doctorBean.setDoctorIsAttention(true);

  }

  /**
   * Restores the unfollowed style and clears the cached flag so the next tap sends addAttention.
   */
  @Override
  public void showAuthResult(Boolean isSuccess) {
    mAttention.setText("关注");
    mAttention.setTextColor(getResources().getColor(R.color.white));
    mAttention.setBackground(getResources().getDrawable(R.drawable.icon_doctor_details_attention));
    ToastUtils.show("取消关注成功");
    doctorBean.setDoctorIsAttention(false);

  }

  /**
   * Sets the followed style and flag so the next tap sends cancelAttention.
   */
  @Override
  public void showUpdateResult(Boolean isSuccess) {
    mAttention.setText("已关注");
    mAttention.setTextColor(getResources().getColor(R.color.color_00B9AD));
    mAttention.setBackground(
            getResources().getDrawable(R.drawable.icon_doctor_details_unattention));
    ToastUtils.show("关注成功");
    doctorBean.setDoctorIsAttention(true);
  }

  @Override
  public void showInfoComplete(InfoCompleteBean infoCompleteBean) {
    // A null bean leaves the screen unchanged; when getIsUserInfo is false the user goes to
    // ImproveInformationActivity with the getIsBingPhone value, otherwise bindDoctor is sent at
    // once.
    if (infoCompleteBean != null) {
      if (!infoCompleteBean.getIsUserInfo()){
        ImproveInformationActivity.start(this, doctorId, infoCompleteBean.getIsBingPhone());
      }else {
        //完善后 请求接口
        Map<String, Object> params = RequestParams.newBuilder()
                .put("doctorId", doctorId)
                .build();
        mPresenter.bindDoctor(params);
      }
    }
  }

  /**
   * 弹出弹窗，确认后提交关联请求
   */
  public void showDetailsDialog(final DoctorBean doctorBean) {
    // accept runs when the dialog is confirmed and sends bindDoctor with the screen's doctorId,
    // not an id taken from the given bean.
    DoctorDetailsDialog.show(mActivity, doctorBean, new ValueCallback() {
      @Override
      public void accept(Object o) {
        Map<String, Object> params = RequestParams.newBuilder()
                .put("doctorId", doctorId)
                .build();
        mPresenter.bindDoctor(params);
      }
    });
  }

  /**
   * Shares to PLATFORM_WECHAT with a path built from doctorBean.getId(), not doctorId, and a
   * caption naming the institution and doctor; e.g. id 7 gives a path ending in
   * doctorInfo?doctorId=7.
   */
  private void share() {


    //小程序路径
    String routing = "/easemobIM/pages/doctorInfo/doctorInfo?doctorId=" + doctorBean.getId();
    //分享文案
    String title = "给你分享" + doctorBean.getDoctorInstitutionName() + "医院的" + doctorBean.getDoctorName() + "医生，方便在线咨询";

    //判断头像路径是否为空
    if (!TextUtils.isEmpty(doctorBean.getDoctorHeadPhoto())) {
      // The photo URL is used when present, else the default portrait drawable; the last boolean
      // is true outside the test environment.
      ShareHelper.Companion.share(
              this, ShareHelper.SocialMedia.PLATFORM_WECHAT,
              //分享头像
              doctorBean.getDoctorHeadPhoto(),
              //分享内容
              title,
              //分享的标题
              doctorBean.getDoctorName(),
              //小程序路径
              routing,
              //当前是否为正式环境
              !MyApplication.isTestEnvironment(),
              new ShareHelper.ShareCallback() {
                @Override
                public void onStart(@Nullable String platform) {

                }

                @Override
                public void onCompleted(@Nullable String platform) {

                }

                @Override
                public void onError(@Nullable String platform, @Nullable String message) {

                }

                @Override
                public void onCancel(@Nullable String platform) {

                }
              }
      );

    } else {

      //当医生没有设置头像的时候，就使用资源文件的图片
      ShareHelper.Companion.share(
              this, ShareHelper.SocialMedia.PLATFORM_WECHAT,
              R.drawable.icon_doctor_default_portrait,
              title,
              doctorBean.getDoctorName(),
              routing,
              !MyApplication.isTestEnvironment(),
              new ShareHelper.ShareCallback() {
                @Override
                public void onStart(@Nullable String platform) {

                }

                @Override
                public void onCompleted(@Nullable String platform) {

                }

                @Override
                public void onError(@Nullable String platform, @Nullable String message) {

                }

                @Override
                public void onCancel(@Nullable String platform) {

                }
              }
      );
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes the badge each time the screen returns to the foreground, for example after
    // leaving ChatActivity; before showDoctor it does nothing.
    updateUnreadCount();
    ZhugeSDK.getInstance().startTrack("page_DoctorDetail");
  }

  @Override
  protected void onPause() {
    super.onPause();
    ZhugeSDK.getInstance().endTrack("page_DoctorDetail",new JSONObject());
  }

  /**
   * 更新未读chat数量
   */
  private void updateUnreadCount() {
    // Exceptions from the chat SDK are printed and swallowed, so a badge failure cannot break
    // showDoctor or onResume.
    try {
      // Without a bean or a chat id there is no conversation to look up.
      if (doctorBean == null || TextUtils.isEmpty(doctorBean.getEaseMoUserId())) return;
      EMConversation conversation = EMClient.getInstance().chatManager()
              .getConversation(doctorBean.getEaseMoUserId());
      // A peer with no local conversation leaves the badge as it was.
      if (conversation != null){
        int unreadMsgCount = conversation.getUnreadMsgCount();
        mChatNum.setBadgeCount(unreadMsgCount);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
