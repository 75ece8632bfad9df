/*
 * Looks up each of SelectLocationActivity's twelve view fields by id when bound and sets them back
 * to null on unbind.
 */
package com.normeno.app.ykq.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class SelectLocationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings as already cleared.
     */
    private SelectLocationActivity target;

    @UiThread
    public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
        // The activity-only form searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or the view has a different type, and
        // names the field in its message.
        target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.mCityLayout, "field 'mCityLayout'", LinearLayout.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.mCityTv, "field 'mCityTv'", TextView.class);
        target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.mAddressLayout, "field 'mAddressLayout'", LinearLayout.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.mLocationTv, "field 'mLocationTv'", TextView.class);
        target.mRelocationBtn = Utils.findRequiredViewAsType(source, R.id.mRelocationBtn, "field 'mRelocationBtn'", LinearLayout.class);
        target.mStatusViewLayoutNear = Utils.findRequiredViewAsType(source, R.id.mStatusViewLayoutNear, "field 'mStatusViewLayoutNear'", StatusViewLayout.class);
        target.mRecyclerViewNear = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewNear, "field 'mRecyclerViewNear'", RecyclerView.class);
        target.mStatusViewLayoutSearch = Utils.findRequiredViewAsType(source, R.id.mStatusViewLayoutSearch, "field 'mStatusViewLayoutSearch'", StatusViewLayout.class);
        target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSearch, "field 'mRecyclerViewSearch'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
        target.mClearIv = Utils.findRequiredViewAsType(source, R.id.mClearIv, "field 'mClearIv'", ImageView.class);
        target.mNearlyDrugstoreTv = Utils.findRequiredViewAsType(source, R.id.mNearlyDrugstoreTv, "field 'mNearlyDrugstoreTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and nulled before the fields are cleared, so a second unbind call
        // hits the exception.
        SelectLocationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.mCityLayout = null;
        target.mCityTv = null;
        target.mAddressLayout = null;
        target.mLocationTv = null;
        target.mRelocationBtn = null;
        target.mStatusViewLayoutNear = null;
        target.mRecyclerViewNear = null;
        target.mStatusViewLayoutSearch = null;
        target.mRecyclerViewSearch = null;
        target.mEditText = null;
        target.mClearIv = null;
        target.mNearlyDrugstoreTv = null;
    }
}
