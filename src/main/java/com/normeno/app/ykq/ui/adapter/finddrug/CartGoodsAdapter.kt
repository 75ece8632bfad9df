/*
 * Renders cart rows with title, price and a quantity stepper, and passes stepper taps to the one
 * listener set through setAddOrReduceListener. Each bind caps the stepper at the item's stock and
 * shows its current count. The adapter never changes counts itself; the listener receives the row
 * position and span count and decides what to do.
 */
package com.normeno.app.ykq.ui.adapter.finddrug

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean
import com.normeno.app.ykq.widget.AddOrReduceView

class CartGoodsAdapter : BaseQuickAdapter<GoodsItemBean, BaseViewHolder>(R.layout.item_cart_goods) {
    private var mAddOrReduceListener: AddOrReduceListener? = null
    override fun convert(helper: BaseViewHolder?, item: GoodsItemBean?) {
        bindCartGoods(helper, item)
    }

    private fun bindCartGoods(holder: BaseViewHolder?, bean: GoodsItemBean?) {
        if (holder == null || bean == null) return
        // Activity items show the discount icon and get their title prefixed with spaces; other
        // items hide the icon.
        if (bean.isActivity) {
            holder.setVisible(R.id.iv_discount, true)
            holder.setText(R.id.tv_cart_goods_title, "       " + bean.productName)
        } else {
            // In BaseQuickAdapter, setGone with false sets GONE, so the icon takes no space;
            // setVisible(false) would leave it INVISIBLE.
            holder.setGone(R.id.iv_discount, false)
            holder.setText(R.id.tv_cart_goods_title, bean.productName)
        }
        holder.setText(R.id.tv_price, "￥${bean.price}")

        val btnLayout = holder.getView<AddOrReduceView>(R.id.addOrReduceView)
        btnLayout.maxAddCount = bean.stock
        btnLayout.setCountShow(bean.count)
        btnLayout.setShowIvReduce(true)
        btnLayout.setReduceListener(object : AddOrReduceView.ReduceListener {
            override fun onReduceClick(spanCount: Int) {
                // layoutPosition is read when the tap happens, so a recycled holder reports the
                // row it currently shows.
                mAddOrReduceListener?.onReduceListener(holder.layoutPosition, spanCount)
            }
        })
        btnLayout.setAddListener(object : AddOrReduceView.AddListener {
            override fun onAddClick(spanCount: Int) {
                // The stepper itself is passed along so the listener can update it directly.
                mAddOrReduceListener?.onAddListener(holder.layoutPosition, spanCount, btnLayout)
            }
        })
    }

    fun setAddOrReduceListener(mAddOrReduceListener: AddOrReduceListener?) {
        this.mAddOrReduceListener = mAddOrReduceListener
    }

    /**
     * Callback pair for the stepper; with no listener set, taps are dropped silently.
     */
    interface AddOrReduceListener {
        fun onReduceListener(position: Int, spanCount: Int)
        fun onAddListener(position: Int, spanCount: Int, addOrReduceView: AddOrReduceView)
    }
}
