/*
 * Binds pharmacy rows showing name, address, distance, hours and phone, and shows a check mark on
 * the chosen store. The chosen store comes from the constructor's drugStoreId when it is positive.
 * Otherwise it comes from each bean's checked flag if the user is logged in, or else from the
 * store saved in SharedPrefManager. Login state and the saved store are read once, in init, and
 * are not re-read later in this class. Row taps open map navigation or a call dialog. Both cast
 * mContext, so the list must live in an Activity, and in a BaseCompatActivity for calls.
 */
package com.normeno.app.ykq.ui.adapter.address

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.common.DrugStoreInfoBean
import com.normeno.app.ykq.utils.SharedPrefManager
import com.normeno.app.ykq.utils.CommonUtils
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog
import com.normeno.lib.base.activity.BaseCompatActivity

class DrugstoreAdapter(var drugStoreId: Int) : BaseQuickAdapter<DrugStoreInfoBean, BaseViewHolder>(R.layout.item_drugstore) {
    /**
     * Snapshot of the login state taken at construction; while drugStoreId is positive it has no
     * effect on the check mark.
     */
    var mHasLogin: Boolean = false
    /**
     * Saved store read from preferences; it is used for the check mark only when drugStoreId is 0
     * or negative and the user is logged out.
     */
    var mSelectDrugBean: DrugStoreInfoBean? = null
    init {
        resetLoginInfo()
    }

    override fun convert(helper: BaseViewHolder, item: DrugStoreInfoBean) {
        item.bindDrugstoreItem(helper)
    }

    private fun DrugStoreInfoBean.bindDrugstoreItem(helper: BaseViewHolder) {
        helper.setText(R.id.mDrugstoreNameTv, drugstore_name).setText(R.id.mAddressTv, address)
                .setText(R.id.mDistanceTv, distance)
                .setText(R.id.mTimeTv, businessHours)
                .setText(R.id.mPhoneTv, tel)
        // The check mark follows the given store id, else the server flag when logged in, else the saved store
        if (this@DrugstoreAdapter.drugStoreId > 0) {
            // drugStoreId is a var, so changing it only shows after the rows are rebound.
            helper.setVisible(R.id.mCheckTv, this@DrugstoreAdapter.drugStoreId == this.drugstore_id)
        } else {
            if (mHasLogin) {
                helper.setVisible(R.id.mCheckTv, checked)
            } else if (mSelectDrugBean != null) {
                // When logged out and nothing is saved, no branch runs and mCheckTv keeps whatever
                // visibility the layout or a recycled row left.
                helper.setVisible(R.id.mCheckTv, mSelectDrugBean?.drugstore_id == this.drugstore_id)
            }
        }
        helper.getView<View>(R.id.mDistanceLayout)
                .setOnClickListener {
                    // showMapDialog takes latitude first but hands navigateToMap longitude before
                    // latitude.
                    showMapDialog(latitude, longitude, address)
                }
        helper.getView<View>(R.id.mPhoneLayout).setOnClickListener {
            call(tel)
        }
    }

    private fun resetLoginInfo() {
        mHasLogin = SharedPrefManager.getInstance().isLoggedIn
        mSelectDrugBean = SharedPrefManager.getInstance().drugStoreInfo
    }

    private fun showMapDialog(lat: Double, lng: Double, address: String?) {
        CommonUtils.navigateToMap(mContext as Activity, lng, lat, address)
    }

    private fun call(phone: String?) {
        BottomCallPhoneDialog.show(mContext as BaseCompatActivity, phone)
    }
}
