/*
 * Shows a list of drugstores with name, address, distance, business hours and phone, and marks the
 * store whose id matches the one passed in. Each bind also wires two taps on the row. The distance
 * area opens map navigation to the store's coordinates and address. The phone area opens a bottom
 * call dialog for the store's number. The Activity given at construction is used for both actions
 * and must be a BaseCompatActivity, because the call dialog casts it.
 */
package com.normeno.app.ykq.ui.adapter.wantgroup;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;
import com.normeno.lib.base.activity.BaseCompatActivity;

import java.util.List;

public class SelectDrugStoreAdapter extends BaseQuickAdapter<DrugStoreInfoBean, BaseViewHolder> {

    /**
     * -1 means no store is chosen, and every check mark is then hidden.
     */
    private int selectedDrugstoreId = -1;
    private Activity activity;

    /**
     * The activity must extend BaseCompatActivity. Otherwise callPhone throws ClassCastException
     * when the phone area is tapped, not here.
     */
    public SelectDrugStoreAdapter(@Nullable List<DrugStoreInfoBean> data, int selectedDrugstoreId, Activity activity) {
        super(R.layout.item_drugstore, data);
        this.selectedDrugstoreId = selectedDrugstoreId;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugStoreInfoBean bean) {
        bindDrugStore(helper, bean);
    }

    protected void bindDrugStore(BaseViewHolder viewHolder, DrugStoreInfoBean bean) {
        // Any exception while binding is caught and printed. The row then keeps whatever fields
        // were already set before the failure.
        try {
            if (!TextUtils.isEmpty(bean.getDrugstore_name())) {
                viewHolder.setText(R.id.mDrugstoreNameTv, bean.getDrugstore_name());
            } else {
                viewHolder.setText(R.id.mDrugstoreNameTv, "");
            }
            if (!TextUtils.isEmpty(bean.getAddress())) {
                viewHolder.setText(R.id.mAddressTv, bean.getAddress());
            } else {
                viewHolder.setText(R.id.mAddressTv, "");
            }
            if (!TextUtils.isEmpty(bean.getDistance())) {
                viewHolder.setText(R.id.mDistanceTv, bean.getDistance());
            } else {
                viewHolder.setText(R.id.mDistanceTv, "");
            }
            if (!TextUtils.isEmpty(bean.getBusinessHours())) {
                viewHolder.setText(R.id.mTimeTv, bean.getBusinessHours());
            } else {
                viewHolder.setText(R.id.mTimeTv, "");
            }
            if (!TextUtils.isEmpty(bean.getTel())) {
                viewHolder.setText(R.id.mPhoneTv, bean.getTel());
            } else {
                viewHolder.setText(R.id.mPhoneTv, "");
            }
            // Rows are hidden with setVisible(false), which makes them INVISIBLE rather than GONE,
            // so the check mark's space stays reserved and the rows keep the same width.
            if (selectedDrugstoreId != -1) {
                if (selectedDrugstoreId == bean.getDrugstore_id()) {
                    viewHolder.setVisible(R.id.mCheckTv, true);
                } else {
                    viewHolder.setVisible(R.id.mCheckTv, false);
                }
            } else {
                viewHolder.setVisible(R.id.mCheckTv, false);
            }

            // Listeners are replaced on every bind and capture the current bean, so a recycled row
            // always acts on the store it now shows.
            viewHolder.getView(R.id.mDistanceLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMap(bean.getLatitude(), bean.getLongitude(), bean.getAddress());
                }
            });
            viewHolder.getView(R.id.mPhoneLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callPhone(bean.getTel());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 拨打电话
     */
    private void callPhone(String tel) {
        BottomCallPhoneDialog.show((BaseCompatActivity)activity, tel);
    }

    private void openMap(double lat, double lng, String address) {
        // navigateToMap takes longitude before latitude, so the two coordinates are swapped here
        // from openMap's own parameter order.
        CommonUtils.navigateToMap(activity, lng, lat, address);
    }
}
