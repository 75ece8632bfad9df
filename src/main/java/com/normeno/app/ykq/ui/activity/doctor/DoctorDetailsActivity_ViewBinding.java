/*
 * Binds the doctor-details screen's views into the activity's fields and routes clicks on five
 * views to the activity's one onClick method. unbind then undoes all of it. The constructor finds
 * each view by id under the source view, and ButterKnife's required lookups fail at bind time if a
 * view is missing or has the wrong type; the quoted description names the field or method in that
 * error. Views that only take clicks are kept in private fields so unbind can detach their
 * listeners. The target field doubles as the "still bound" flag, so unbind may run only once.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.BadgeView;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; any later unbind call sees null and throws.
     */
    private DoctorDetailsActivity target;

    /**
     * Each view that has a click listener is held here only so unbind can remove that listener.
     */
    private View attentionView;
    private View recommendDrugRecordView;
    private View chatView;
    private View noteView;
    private View shareView;

    @UiThread
    public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target) {
        // The window's decor view is used as the search root so the whole activity layout is
        // covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorDetailsActivity_ViewBinding(final DoctorDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mDoctorHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_photo, "field 'mDoctorHeadPhoto'", ImageView.class);
        target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mDoctorName'", TextView.class);
        target.mDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'mDoctorTitle'", TextView.class);
        target.mInstitution = Utils.findRequiredViewAsType(source, R.id.tv_institution, "field 'mInstitution'", TextView.class);
        // tv_attention is both a field and a click target, so it is found once, cast to TextView
        // for the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mAttention' and method 'onClick'");
        target.mAttention = Utils.castView(view, R.id.tv_attention, "field 'mAttention'", TextView.class);
        attentionView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before it
        // re-enables clicks after the previous one, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'mLabel1'", TextView.class);
        target.mLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'mLabel2'", TextView.class);
        target.mLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'mLabel3'", TextView.class);
        target.mSittingTime = Utils.findRequiredViewAsType(source, R.id.tv_sitting_time, "field 'mSittingTime'", TextView.class);
        target.mGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'mGoodAt'", TextView.class);
        target.mIntroductions = Utils.findRequiredViewAsType(source, R.id.tv_introductions, "field 'mIntroductions'", TextView.class);
        // The badge is a custom widget type; the typed lookup fails if the layout holds some other
        // view under this id.
        target.mChatNum = Utils.findRequiredViewAsType(source, R.id.view_doctor_detail_msg_count, "field 'mChatNum'", BadgeView.class);
        // The four views from here on have no matching field on the activity; they only forward
        // clicks, which the activity tells apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_recommend_drug_record, "method 'onClick'");
        recommendDrugRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_note, "method 'onClick'");
        noteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDetailsActivity target = this.target;
        // A second unbind, or an unbind on a binding that was already cleared, fails here instead
        // of touching null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The flag is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        // Nulling the activity's view fields lets the views be collected while the activity object
        // itself still lives.
        target.mDoctorHeadPhoto = null;
        target.mDoctorName = null;
        target.mDoctorTitle = null;
        target.mInstitution = null;
        target.mAttention = null;
        target.mLabel1 = null;
        target.mLabel2 = null;
        target.mLabel3 = null;
        target.mSittingTime = null;
        target.mGoodAt = null;
        target.mIntroductions = null;
        target.mChatNum = null;
        // Detaching listeners drops the anonymous listeners, which keep a reference to the
        // activity.
        attentionView.setOnClickListener(null);
        attentionView = null;

        recommendDrugRecordView.setOnClickListener(null);
        recommendDrugRecordView = null;

        chatView.setOnClickListener(null);
        chatView = null;

        noteView.setOnClickListener(null);
        noteView = null;

        shareView.setOnClickListener(null);
        shareView = null;

    }
}
