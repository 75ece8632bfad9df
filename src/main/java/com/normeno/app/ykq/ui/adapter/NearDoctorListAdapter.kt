/*
 * Fills each row of a nearby-doctor list from a NearDoctorBean: portrait, name, title, distance,
 * institution with department, an expert tag and wrapping label chips. convert runs for every row
 * the list binds, recycled rows included, so each call resets tag visibility and the chip
 * container before applying the item. Taps on the distance text reach the adapter's child-click
 * listener.
 */
package com.normeno.app.ykq.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.doctor.NearDoctorBean
import com.normeno.app.ykq.utils.ImageLoader

class NearDoctorListAdapter :
    BaseQuickAdapter<NearDoctorBean, BaseViewHolder>(R.layout.item_neardoctor_layout) {

    /**
     * 填充医生信息
     */
    override fun convert(helper: BaseViewHolder?, item: NearDoctorBean?) {
        // With a null holder or item the row is left exactly as it was.
        if (helper == null || item == null) return
        helper.run {
            ImageLoader.loadImage(
                mContext, item.doctorHeadPhoto,
                getView<ImageView>(R.id.iv_headCover), R.drawable.icon_doctor_default_portrait
            )
            setText(R.id.tv_name, item.doctorName)
            setText(R.id.tv_job, item.doctorProfessionalTitleName)
            setText(R.id.tv_distance, item.distanceStr)
            setText(
                R.id.tv_describe,
                "${item.doctorInstitutionName}\u318d${item.deptName ?: ""}"
            )
            // Only the exact string "1" counts as expert; null or any other value hides the tag.
            if ("1" == item.doctorIsExpert) {
                setGone(R.id.tv_tag, true)
                setText(R.id.tv_tag, "专家")
            } else {
                setGone(R.id.tv_tag, false)
            }

            getView<FlexboxLayout>(R.id.flexBoxLayout).run {
                // A recycled row still holds the previous doctor's chips; a null label array
                // leaves the container empty.
                removeAllViews()
                item.doctorLabelArr?.map {
                    val itemView = createFlexTag(it)
                    addView(itemView)
                }
            }

            addOnClickListener(R.id.tv_distance)

        }
    }

    private fun createFlexTag(itemStr: String): View {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_flex_box_layout, null, false)
        val tv = itemView.findViewById<View>(R.id.item_tv) as TextView
        tv.text = itemStr
        return itemView

    }
}
