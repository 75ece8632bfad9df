/*
 * Binds the completion form's fields into the activity and sends clicks on the send-code button,
 * the submit button and the close-hint icon to the activity's onClick method. The constructor
 * finds each view by id under the source view; a missing view or a wrong type fails right away,
 * with the quoted text naming the field. The three clickable views are also kept here, so unbind
 * can clear both the activity's fields and those views' listeners.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.EditTextWithDel;

public class ImproveInformationActivity_ViewBinding implements Unbinder {
    /**
     * This reference is nulled in unbind; a null value means the bindings were already cleared.
     */
    private ImproveInformationActivity target;

    /**
     * These three views are held only so unbind can detach their listeners.
     */
    private View sendCodeView;
    private View buttonView;
    private View closeRemindView;

    @UiThread
    public ImproveInformationActivity_ViewBinding(ImproveInformationActivity target) {
        // Searching from the decor view covers the activity's entire layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImproveInformationActivity_ViewBinding(final ImproveInformationActivity target, View source) {
        this.target = target;

        View view;
        target.rlRemind = Utils.findRequiredViewAsType(source, R.id.rl_remind, "field 'rlRemind'", RelativeLayout.class);
        // The edit boxes are the custom EditTextWithDel type; the typed lookup fails if the layout
        // holds a plain view under any of these ids.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextWithDel.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditTextWithDel.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextWithDel.class);
        // tv_send_code serves as both a field and a click target, so one lookup feeds both the
        // cast field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        // The debouncing listener drops a second click that arrives before clicks are re-enabled,
        // so fast double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onClick'");
        target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        // The close icon has no field on the activity; it only forwards its click, which onClick
        // identifies by id.
        view = Utils.findRequiredView(source, R.id.iv_close_remind, "method 'onClick'");
        closeRemindView = view;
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
        ImproveInformationActivity target = this.target;
        // Calling unbind twice throws here instead of acting on an already cleared binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The flag is cleared first so any later call is caught by the guard.
        this.target = null;

        target.rlRemind = null;
        target.etName = null;
        target.etIdCard = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.tvButton = null;
        target.llPhone = null;
        target.llCode = null;
        // Removing listeners releases the anonymous listeners that reference the activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;

        buttonView.setOnClickListener(null);
        buttonView = null;

        closeRemindView.setOnClickListener(null);
        closeRemindView = null;

    }
}
