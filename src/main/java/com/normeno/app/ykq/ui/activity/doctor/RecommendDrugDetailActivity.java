/*
 * Shows one drug recommendation for a diagnosis: a patient header line, symptom and diagnosis
 * text, the doctor's name, the recommendation time and a list of medicines. When the data has a
 * voice path, the doctor's voice note is added as a playable list footer. The diagnosis id from
 * the intent drives the presenter's load, and its callback showDrugDetail fills the header views
 * and builds a new adapter each time. Playback goes through the shared VoicePlayer, mVoicePlaying
 * flips between play and stop on each tap, and onDestroy stops playback. Page tracking starts in
 * onResume and ends in onPause.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.RecommendDrugDetailBean;
import com.normeno.app.ykq.contract.doctor.RecommendDrugDetailContract;
import com.normeno.app.ykq.presenter.business.RecommendDrugDetailPresenter;
import com.normeno.app.ykq.ui.adapter.doctor.RecommendDrugDetailAdapter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.widget.VoicePlayer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecommendDrugDetailActivity extends BaseMVPCompatActivity<RecommendDrugDetailPresenter> implements RecommendDrugDetailContract.RecommendDrugDetailView {

    @BindView(R.id.status_recommend_drug_detail)
    StatusViewLayout mStatusViewLayout;

    @BindView(R.id.rv_recommend_drug_detail)
    RecyclerView mRecyclerView;

    /*患者姓名*/
    @BindView(R.id.tv_item_recommend_detail_header_name)
    TextView mPatientName;
    /*症状*/
    @BindView(R.id.tv_item_recommend_detail_header_symptom)
    TextView mSymptom;
    /*诊断*/
    @BindView(R.id.tv_item_recommend_detail_header_instructions)
    TextView mInstruction;
    /*医生姓名*/
    @BindView(R.id.tv_item_recommend_detail_doctor_name)
    TextView mDoctorName;
    /*推荐时间*/
    @BindView(R.id.tv_item_recommend_detail_footer_time)
    TextView mDoctorRecommendTime;

    /**
     * Set to -1 when the intent has no "diagnosisId" extra, and passed to the presenter as is.
     */
    private int mDiagnosisId;

    /**
     * True from the tap that starts playback until playback completes or a second tap stops it.
     */
    private boolean mVoicePlaying = false;
    /**
     * Created only when a voice footer is built. trackAnimation runs only from that footer's click
     * handler, so the list exists whenever it is used.
     */
    List<AnimationDrawable> animationDrawables;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return RecommendDrugDetailPresenter.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_drug_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        mDiagnosisId = getIntent().getIntExtra("diagnosisId", -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar.DefaultBuilder(this).setTitle(getString(R.string.doctor_recommend_drug_detail)).create();
        mStatusViewLayout.setOnRetryListener(new DetailRetryClickListener());
        mStatusViewLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void loadData() {
        mPresenter.loadDrugDetail(mDiagnosisId);
    }

    @Override
    public void showDrugDetail(final RecommendDrugDetailBean detail) {
        // When detail is not null, getMedicineList must not return null.
        if (detail == null || detail.getMedicineList().isEmpty()) {
            mStatusViewLayout.showEmpty();
        } else {
            mStatusViewLayout.showContent();
            // The name part comes from the first non-empty value of name, then nickname, then the
            // logged-in user's nickname. Sex, age and office are appended only when both sex and
            // age are known, meaning sex is not "未知" and age is not "0岁"; otherwise only the
            // office is appended. Example: name "Li", sex "男", age "30岁" and office "Internal"
            // gives "Li·男·30岁·Internal", while age "0岁" gives "Li·Internal".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(detail.getName())) {
                builder.append(detail.getName());
            } else if (!TextUtils.isEmpty(detail.getNickName())) {
                builder.append(detail.getNickName());
            } else {
                //用户名
                builder.append(AppPreferences.getInstance().getUserInfo().getNick_name());
            }
            builder.append("·");
            if (!TextUtils.isEmpty(detail.getSex()) && !"未知".equals(detail.getSex()) && !TextUtils.isEmpty(detail.getAge())
                    && !"0岁".equals(detail.getAge())){
                builder.append(detail.getSex()+"·"+detail.getAge()+"·"+detail.getOfficeName());
            }else {
                //科室名称
                builder.append( detail.getOfficeName());
            }
            mPatientName.setText(builder.toString());
            // An empty value or a single space shows the placeholder "暂无". Any other whitespace is
            // shown as it is.
            if (!TextUtils.isEmpty(detail.getGroupPurchaseUserSymptom()) && !detail.getGroupPurchaseUserSymptom().equals(" ")) {
                mSymptom.setText(detail.getGroupPurchaseUserSymptom());
            } else {
                mSymptom.setText("暂无");
            }
            if (!TextUtils.isEmpty(detail.getGruopPurchaseUserDiagnosis()) && !detail.getGruopPurchaseUserDiagnosis().equals(" ")) {
                mInstruction.setText(detail.getGruopPurchaseUserDiagnosis());
            } else {
                mInstruction.setText("暂无");
            }
            if (!TextUtils.isEmpty(detail.getDoctorName())) {
                // Names longer than 6 characters are cut: an 8-character name becomes its first 6
                // characters followed by "...".
                if (detail.getDoctorName().length() > 6) {
                    String substring = detail.getDoctorName().substring(0, 6);
                    mDoctorName.setText("医生:" + substring + "...");
                } else {
                    mDoctorName.setText("医生:" + detail.getDoctorName());
                }
            } else {
                mDoctorName.setText("医生:");
            }
            if (!TextUtils.isEmpty(detail.getCreateDateTime())) {
                mDoctorRecommendTime.setText(mContext.getString(R.string.recommend_time_x, detail.getCreateDateTime()));
            } else {
                mDoctorRecommendTime.setText(mContext.getString(R.string.recommend_time_x, ""));
            }
            // A new adapter is made on every call and replaces the previous one, together with its
            // footer.
            RecommendDrugDetailAdapter adapter = new RecommendDrugDetailAdapter(detail.getMedicineList());


            if (!TextUtils.isEmpty(detail.getDiagnosisDoctorRideoPath())) {
                animationDrawables = new ArrayList<>();
                // The footer is inflated with no parent, so the layout_ attributes on the root of
                // its layout are not applied.
                View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_detail_footer, null);
                ImageView iconPic = footerView.findViewById(R.id.iv_item_recommend_detail_footer_pic);
                final View iconSign = footerView.findViewById(R.id.view_item_recommend_detail_footer_sign);
                final TextView mVoiceTime = footerView.findViewById(R.id.tv_item_recommend_detail_footer_voice_time);
                RelativeLayout relativeLayout = footerView.findViewById(R.id.rl_recommend_detail_footer_voice_layout);
                if (!TextUtils.isEmpty(detail.getVoiceTime())) {
                    // A bare number gets the seconds mark: "15" becomes "15''". A value that
                    // already contains '' is shown unchanged.
                    if (!detail.getVoiceTime().contains("''")) {
                        mVoiceTime.setText(detail.getVoiceTime() + "''");
                    } else {
                        mVoiceTime.setText(detail.getVoiceTime());
                    }
                } else {
                    // With no duration in the data, the audio is prepared synchronously to read
                    // its length in milliseconds. That length is integer-divided to whole seconds,
                    // so 15800 ms shows as "15''". Any exception leaves the text unset.
                    try {
                        MediaPlayer mp = new MediaPlayer();
                        mp.setDataSource(detail.getDiagnosisDoctorRideoPath());
                        mp.prepare();
                        int duration = mp.getDuration();
                        duration = duration / 1000;
                        mVoiceTime.setText(duration + "''");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ImageLoader.loadImage(mContext, detail.getDoctorHeadPhoto(), iconPic, R.drawable.icon_doctor_default_portrait);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!TextUtils.isEmpty(detail.getDiagnosisDoctorRideoPath())) {
                            // The sign view's background must be an AnimationDrawable, or the cast
                            // throws.
                            final AnimationDrawable animationDrawable = (AnimationDrawable) iconSign.getBackground();
                            if (!mVoicePlaying) {
                                mVoicePlaying = true;
                                // trackAnimation rewinds and stops every tracked animation,
                                // including this one, before this one starts.
                                trackAnimation(animationDrawable);
                                animationDrawable.start();

                                // Whatever the shared player is playing is stopped before the new
                                // clip starts.
                                VoicePlayer.stop();
                                VoicePlayer.play(detail.getDiagnosisDoctorRideoPath(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // On completion the flag is cleared so the next tap plays
                                        // again, and the icon returns to its first frame.
                                        mVoicePlaying = false;
                                        animationDrawable.selectDrawable(0);
                                        animationDrawable.stop();
                                    }
                                });
                            } else {
                                // A tap during playback stops the audio and resets the icon to its
                                // first frame.
                                mVoicePlaying = false;
                                VoicePlayer.stop();
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        } else {
                            showToast("缺少音频地址");
                        }
                    }
                });
                adapter.addFooterView(footerView);
            }
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Besides hiding loading, this replaces the screen with the empty view and the message
        // that the recommendation has been deleted.
        mStatusViewLayout.showEmpty("该推荐单已删除");
    }

    @Override
    public void showLoading() {

    }

    class DetailRetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Each drawable is recorded once, so the list grows only when a new drawable is tapped. Then
     * every recorded animation is rewound to frame 0 and stopped.
     */
    private void trackAnimation(AnimationDrawable animationDrawable) {
        if (!animationDrawables.contains(animationDrawable)) {
            animationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable anim : animationDrawables) {
            anim.selectDrawable(0);
            anim.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the shared player here means audio started on this screen does not keep playing
        // after it closes.
        VoicePlayer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-duration event that onPause ends.
        ZhugeSDK.getInstance().startTrack("page_RecommendedDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the event started in onResume, with an empty property object.
        ZhugeSDK.getInstance().endTrack("page_RecommendedDetail", new JSONObject());
    }
}
