/*
 * Binds the activity's annotated view fields and its click handler. The constructor looks up each
 * view by id under a source view, assigns it to the matching package-visible field, and attaches
 * debounced click listeners that forward to onClick for the default toggle, the save button and
 * the region row. It keeps those three clickable views so unbind can detach their listeners and
 * null every field; a second unbind throws.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;

public class RecommendDrugAddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private RecommendDrugAddressEditActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the region row has no field
     * on the activity.
     */
    private View viewSetDefault;
    private View viewSave;
    private View viewProvinceLayout;

    @UiThread
    public RecommendDrugAddressEditActivity_ViewBinding(RecommendDrugAddressEditActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendDrugAddressEditActivity_ViewBinding(final RecommendDrugAddressEditActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.mEtConsignee = Utils.findRequiredViewAsType(source, R.id.et_address_edit_consignee, "field 'mEtConsignee'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_address_edit_phone, "field 'mEtPhone'", EditText.class);
        target.mNormalAddressLayout = Utils.findRequiredViewAsType(source, R.id.ll_address_normal_layout, "field 'mNormalAddressLayout'", LinearLayout.class);
        target.mEtProvince = Utils.findRequiredViewAsType(source, R.id.et_address_edit_detail_province, "field 'mEtProvince'", TextView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address_edit_detail_address, "field 'mEtAddress'", EditText.class);

        // This view is both a field and a click target, so it is found once, cast for the field
        // and kept for its listener.
        view = Utils.findRequiredView(source, R.id.ch_set_default, "field 'mCbDefault' and method 'onClick'");
        target.mCbDefault = Utils.castView(view, R.id.ch_set_default, "field 'mCbDefault'", ImageView.class);
        viewSetDefault = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, then passes the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mRgLabelView = Utils.findRequiredViewAsType(source, R.id.rg_address_label, "field 'mRgLabelView'", RadioGroup.class);
        target.mLabelHome = Utils.findRequiredViewAsType(source, R.id.rb_address_label_home, "field 'mLabelHome'", RadioButton.class);
        target.mLabelCompany = Utils.findRequiredViewAsType(source, R.id.rb_address_label_company, "field 'mLabelCompany'", RadioButton.class);
        target.mLabelSchool = Utils.findRequiredViewAsType(source, R.id.rb_address_label_school, "field 'mLabelSchool'", RadioButton.class);

        target.mHospitalAddressLayout = Utils.findRequiredViewAsType(source, R.id.ll_address_hospital_layout, "field 'mHospitalAddressLayout'", LinearLayout.class);
        target.mHospitalAddress = Utils.findRequiredViewAsType(source, R.id.et_address_hospital_address, "field 'mHospitalAddress'", TextView.class);
        target.mDepartment = Utils.findRequiredViewAsType(source, R.id.et_address_hospital_department, "field 'mDepartment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_address_edit_save, "field 'mSaveAddress' and method 'onClick'");
        target.mSaveAddress = Utils.castView(view, R.id.tv_address_edit_save, "field 'mSaveAddress'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Only a click target; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.ll_address_edit_province_layout, "method 'onClick'");
        viewProvinceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the assignments below still
        // reach the activity.
        RecommendDrugAddressEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields drops the activity's references to the released views.
        target.mEtConsignee = null;
        target.mEtPhone = null;
        target.mNormalAddressLayout = null;
        target.mEtProvince = null;
        target.mEtAddress = null;
        target.mCbDefault = null;
        target.mRgLabelView = null;
        target.mLabelHome = null;
        target.mLabelCompany = null;
        target.mLabelSchool = null;
        target.mHospitalAddressLayout = null;
        target.mHospitalAddress = null;
        target.mDepartment = null;
        target.mSaveAddress = null;

        // Removing each listener drops its reference to the activity before the stored view is
        // cleared.
        viewSetDefault.setOnClickListener(null);
        viewSetDefault = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewProvinceLayout.setOnClickListener(null);
        viewProvinceLayout = null;
    }
}
