/*
 * Draws the left-hand category list with one highlighted row. The highlighted row gets 14dp
 * #00B9AD text on white. Other rows get 13dp #8A8080 text on atg_bg. The highlight index starts at
 * 0 and changes only through setSelectPos.
 */
package com.normeno.app.ykq.ui.adapter.finddrug

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.drughome.DrugHomeClassifyBean

class FindDrugLeftAdapter : BaseQuickAdapter<DrugHomeClassifyBean, BaseViewHolder>(R.layout.item_find_drug_left) {
    private var mSelectPosition: Int = 0
    override fun convert(helper: BaseViewHolder?, item: DrugHomeClassifyBean?) {
        bindLeftItem(helper, item)
    }

    private fun bindLeftItem(holder: BaseViewHolder?, bean: DrugHomeClassifyBean?) {
        if (holder == null || bean == null) return
        val tvName = holder.getView<TextView>(R.id.tvName)
        // Rows are restyled on every bind, so recycled views never keep a stale highlight.
        if (holder.adapterPosition == mSelectPosition) {
            tvName.setTextColor(Color.parseColor("#00B9AD"))
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            holder.getView<ConstraintLayout>(R.id.rlRoot).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            tvName.setTextColor(Color.parseColor("#8A8080"))
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
            holder.getView<ConstraintLayout>(R.id.rlRoot).setBackgroundColor(ContextCompat.getColor(mContext, R.color.atg_bg))
        }
        holder.setText(R.id.tvName, bean.classifyName)
    }

    fun setSelectPos(position: Int) {
        // Out-of-range or unchanged positions are ignored. For example, with 5 items
        // setSelectPos(5) or setSelectPos(-1) does nothing, and re-selecting the current row skips
        // the redraw.
        if (position in 0 until data.size && mSelectPosition != position) {
            mSelectPosition = position
            // A full refresh restyles both the old and the new highlighted row.
            notifyDataSetChanged()
        }
    }
}
