/*
 * Fills each annotated view field of WantGroupMedicineDetailActivity by looking up its resource id
 * under a root view, and clears those fields again on unbind. The single-argument constructor uses
 * the window's decor view as that root. unbind can run only once, because target doubles as the
 * "still bound" marker.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.ykq.banner.Banner;

public class WantGroupMedicineDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private WantGroupMedicineDetailActivity target;

    @UiThread
    public WantGroupMedicineDetailActivity_ViewBinding(WantGroupMedicineDetailActivity target) {
        // The decor view is the window's top view, so every id in the activity layout can be found
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WantGroupMedicineDetailActivity_ViewBinding(WantGroupMedicineDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has the wrong class; the quoted
        // field name appears in that error message.
        target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_group_medicine_detail, "field 'mStatusViewLayout'", StatusViewLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_group_medicine_detail, "field 'mBanner'", Banner.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb_group_medicine_detail_progress, "field 'mProgress'", ProgressBar.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_group_medicine_detail_name, "field 'mName'", TextView.class);
        target.mGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_medicine_detail_group_price, "field 'mGroupPrice'", TextView.class);
        target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_medicine_detail_original_price, "field 'mOriginalPrice'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_medicine_detail_desc, "field 'mDesc'", WebView.class);
        target.mApply = Utils.findRequiredViewAsType(source, R.id.tv_group_medicine_detail_apply, "field 'mApply'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.sv_group_medicine_detail_content, "field 'mContent'", ScrollView.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.ll_group_medicine_detail_bottom, "field 'mBottom'", LinearLayout.class);
        target.mProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_group_medicine_detail_progress_num, "field 'mProgressNum'", TextView.class);
        target.mSupportLayout = Utils.findRequiredViewAsType(source, R.id.ll_group_medicine_detail_support_layout, "field 'mSupportLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WantGroupMedicineDetailActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, so code that
        // reads them afterwards sees null.
        target.mStatusViewLayout = null;
        target.mBanner = null;
        target.mProgress = null;
        target.mName = null;
        target.mGroupPrice = null;
        target.mOriginalPrice = null;
        target.mDesc = null;
        target.mApply = null;
        target.mContent = null;
        target.mBottom = null;
        target.mProgressNum = null;
        target.mSupportLayout = null;
    }
}
