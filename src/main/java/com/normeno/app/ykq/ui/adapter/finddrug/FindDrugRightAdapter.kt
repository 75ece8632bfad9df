/*
 * Binds each goods item into a row with cover image, name, spec, two-decimal selling price and,
 * for activity items, the original price. Stock decides whether the add/reduce counter or
 * tv_has_gone is visible, and caps the counter. Counter clicks go to the listener from
 * setAddOrReduceListener along with the row's layout position. On every bind the row's count is
 * restored from the list given to setSelectGoodsList, so that list has to be set before binding
 * for counts to show.
 */
package com.normeno.app.ykq.ui.adapter.finddrug

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean
import com.normeno.app.ykq.utils.ImageLoader
import com.normeno.app.ykq.widget.AddOrReduceView
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils
import com.normeno.lib.widgets.UnderlineTextView
import java.util.concurrent.CopyOnWriteArrayList

class FindDrugRightAdapter : BaseQuickAdapter<GoodsItemBean, BaseViewHolder>(R.layout.item_find_drug_right) {
    private var mAddOrReduceListener: AddOrReduceListener? = null
    /**
     * Holds the goods already selected elsewhere; a copy-on-write list is iterated over a
     * snapshot, so a change made during a bind does not throw.
     */
    var mSelectGoodsListData: CopyOnWriteArrayList<GoodsItemBean> ? = null

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: GoodsItemBean?) {
        helper?.apply {
            // Keeping the holder out of recycling stops its counter state and listeners from being
            // reused by another row.
            setIsRecyclable(false)
            item?.apply {
                val ivGoodsCover = getView<ImageView>(R.id.iv_goods_cover)
                ImageLoader.loadImage(
                    mContext,
                    img,
                    ivGoodsCover,
                    R.drawable.icon_default1
                )

                if (stock > 0) {
                    setGone(R.id.addOrReduceView, true)
                    setGone(R.id.tv_has_gone, false)
                } else {
                    setGone(R.id.addOrReduceView, false)
                    setGone(R.id.tv_has_gone, true)
                }
                setText(R.id.tv_goods_name, productName)
                setText(R.id.tv_goods_specification, product_spec)
                setText(R.id.tv_reduced_price, "￥" + BigDecimalUtils.formatTwoDecimals(sellingPrice))
                val initialPrice = getView<UnderlineTextView>(R.id.tv_initial_price)
                // Only activity items set the original price; for the rest, the view keeps
                // whatever text it already has.
                if (isActivity && initialPrice != null) {
                    initialPrice.setText("￥" + BigDecimalUtils.formatTwoDecimals(price), 0)
                }
                val addOrReduceView = getView<AddOrReduceView>(R.id.addOrReduceView)
                addOrReduceView.maxAddCount = stock
                addOrReduceView.setReduceListener(object : AddOrReduceView.ReduceListener {
                    override fun onReduceClick(spanCount: Int) {
                        // layoutPosition is read when the click happens, not at bind time, so it
                        // matches the row's current place in the list.
                        mAddOrReduceListener?.onReduceListener(layoutPosition, spanCount)
                    }
                })

                addOrReduceView.setAddListener(object : AddOrReduceView.AddListener {
                    override fun onAddClick(spanCount: Int) {
                        mAddOrReduceListener?.onAddListener(layoutPosition, spanCount, addOrReduceView)
                    }
                })
                handleTraverse(addOrReduceView, this)
            }
        }
    }

    /**
     * 要遍历
     */
    private fun handleTraverse(addOrReduceView: AddOrReduceView, goodsItemBean: GoodsItemBean) {
        // Resetting to 0 first means an item with no match in the selected list shows 0 instead of
        // an old count.
        addOrReduceView.setCountShow(0)
        if (mSelectGoodsListData == null || mSelectGoodsListData!!.isEmpty()) return
        val productId = goodsItemBean.productId
        // Every entry is checked and the last match wins; for example, if productId 7 is selected
        // with count 3, the row for item 7 shows 3.
        mSelectGoodsListData?.map { item ->
            if (productId == item.productId){
                addOrReduceView.setCountShow(item.count)
            }
        }
    }

    fun setSelectGoodsList(list: CopyOnWriteArrayList<GoodsItemBean>?) { mSelectGoodsListData = list }

    interface AddOrReduceListener {
        fun onAddListener(position: Int, spanCount: Int, addOrReduceView: AddOrReduceView)
        fun onReduceListener(position: Int, spanCount: Int)
    }

    fun setAddOrReduceListener(addOrReduceListener: AddOrReduceListener?) {
        this.mAddOrReduceListener = addOrReduceListener
    }

}
