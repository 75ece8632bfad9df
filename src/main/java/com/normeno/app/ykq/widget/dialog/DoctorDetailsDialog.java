/*
 * Fills a plain dialog with a doctor's photo, name and institution and keeps it in a static field.
 * Cancel goes through dismiss(), which closes the dialog and clears the field. Confirm only calls
 * back, so dismiss() is the one way the dialog code closes it.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.widgets.dialog.ValueCallback;

/**
 * Asks the user to relate to a doctor. Confirming hands the doctor to the callback; the dialog stays
 * until dismiss() (the screen calls it once the relation is made) or cancel.
 */
public class DoctorDetailsDialog {

    /**
     * Closing by back or an outside tap leaves this field set until the next show() or dismiss()
     * clears it.
     */
    private static Dialog dialog;

    @SuppressWarnings("unchecked")
    public static void show(Activity activity, DoctorBean doctor, ValueCallback callback) {
        // Any earlier doctor dialog is closed first, so only one is open at a time.
        dismiss();
        dialog = new Dialog(activity, R.style.custom_dialog2);
        dialog.setContentView(R.layout.dialog_doctor_details);
        // The photo loads from the doctor's head photo, with the default portrait passed as the
        // fallback image. The institution line joins the institution name and the department with
        // "·".
        ImageLoader.load(activity, doctor.getDoctorHeadPhoto(), (ImageView) dialog.findViewById(R.id.iv_dialog_doctor_photo),
                R.drawable.icon_doctor_default_portrait);
        ((TextView) dialog.findViewById(R.id.tv_dialog_doctor_name)).setText(doctor.getDoctorName());
        ((TextView) dialog.findViewById(R.id.tv_dialog_doctor_institution))
                .setText(doctor.getDoctorInstitutionName() + "·" + doctor.getDeptName());
        dialog.findViewById(R.id.tv_dialog_doctor_cancel).setOnClickListener(v -> dismiss());
        // The callback must be non-null. Each tap on confirm calls it again with the same doctor.
        dialog.findViewById(R.id.tv_dialog_doctor_confirm).setOnClickListener(v -> callback.accept(doctor));
        dialog.show();
    }

    /**
     * Safe to call twice: the second call finds null and does nothing.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
