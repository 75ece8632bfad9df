/*
 * Shows city choices in a list. The entry whose name equals the constructor's cityName gets the
 * color_00B9AD text and the color_1100B9AD background. Every other entry gets grey text on a
 * color_F5F7F8 stroke and background.
 */
package com.normeno.app.ykq.ui.adapter.address

import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.location.CityBean
import com.normeno.lib.widgets.roundview.RoundTextView

class CityAdapter(val cityName: String) : BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_select_city) {
    override fun convert(helper: BaseViewHolder, item: CityBean) {
        item.bindCityItem(helper)
    }

    private fun CityBean.bindCityItem(helper: BaseViewHolder) {
        helper.getView<RoundTextView>(R.id.mCityTv)?.let { mCityTv ->
            mCityTv.text = cityName
            // Inside this extension the bean is the innermost receiver, so an unqualified cityName
            // resolves to the bean before the adapter. The this@CityAdapter label is what reaches
            // the selected name.
            if (this@CityAdapter.cityName == cityName) {
                mCityTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_00B9AD))
                mCityTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1100B9AD))
            } else {
                mCityTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                mCityTv.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_F5F7F8))
                mCityTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F5F7F8))
            }
        }
    }
}
