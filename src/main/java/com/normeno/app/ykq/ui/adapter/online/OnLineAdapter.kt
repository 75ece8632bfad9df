/*
 * Binds each drug item of the upcoming-listing list into item_salesoon_shop. Each row gets an
 * image, a composed title, a countdown, group-purchase and original prices formatted to two
 * decimals, and a reminder button whose look follows the item's attention flag. The adapter-wide
 * isMedicare flag is read on every bind, so it only reaches visible rows once they are rebound or
 * the list is refreshed.
 */
package com.normeno.app.ykq.ui.adapter.online

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.common.ItemDrugBean
import com.normeno.app.ykq.utils.ImageLoader
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils
import com.normeno.lib.utils.AppContextHolder
import com.normeno.lib.widgets.UnderlineTextView
import com.normeno.lib.widgets.roundview.RoundTextView

/**
 * Desc    : 即将上架 适配器
 */
class OnLineAdapter : BaseQuickAdapter<ItemDrugBean, BaseViewHolder>(R.layout.item_salesoon_shop) {

    /**
     * Passed to setGone for tv_supportPolicy, so true shows the support-policy label on every row
     * and false hides it.
     */
    var isMedicare = false

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: ItemDrugBean?) {
        if (item == null) return
        val ivHead = helper?.getView<ImageView>(R.id.iv_head)
        ImageLoader.loadImage(AppContextHolder.getContext(), ivHead, (item.imageUrl))
        // The product name is prefixed only when non-empty, so items without one show just the
        // common name and spec.
        if (!TextUtils.isEmpty(item.productName)) {
            helper?.setText(R.id.tv_shopTitle, item.productName + " " + item.medicinesCommonName + " " + item.productSpec)
        } else {
            helper?.setText(R.id.tv_shopTitle, item.medicinesCommonName + " " + item.productSpec)
        }
        helper?.setText(R.id.tv_countDown, item.countDown)
        helper?.setText(R.id.tv_favourablePrice, "¥" + BigDecimalUtils.formatTwoDecimals(item.groupPurchasePric))
        val tvOriginalPrice = helper?.getView<UnderlineTextView>(R.id.tv_originalPrice)
        tvOriginalPrice?.setText("¥" + BigDecimalUtils.formatTwoDecimals(item.pric), 0)
        helper?.setGone(R.id.tv_supportPolicy, isMedicare)

        val tvOnlineRemind = helper?.getView<RoundTextView>(R.id.tv_onlineRemind)

        // attention decides the button's colours and text and is copied into isRemind on each
        // bind, so isRemind matches the state last drawn for that row.
        if (item.attention) {
            tvOnlineRemind?.setBackgroundColors(intArrayOf(ContextCompat.getColor(mContext, R.color.color_CDC5C5), ContextCompat.getColor(mContext, R.color.color_CDC5C5)))
            tvOnlineRemind?.setText("订阅成功")
            item.isRemind = true
        } else {
            tvOnlineRemind?.setBackgroundColors(intArrayOf(ContextCompat.getColor(mContext, R.color.bg_color_FF302E), ContextCompat.getColor(mContext, R.color.bg_color_FFA940)))
            tvOnlineRemind?.setText("上线提醒")
            item.isRemind = false
        }
        // Taps on the reminder button reach the adapter's child-click listener rather than the
        // item click.
        helper?.addOnClickListener(R.id.tv_onlineRemind)

    }


}
