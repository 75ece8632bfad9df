/*
 * Lists addresses in the select-address row layout, each row showing the item's title above its
 * address text, filled in convert() as rows bind.
 */
package com.normeno.app.ykq.ui.adapter.address

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeno.app.ykq.R
import com.normeno.app.ykq.bean.location.AddressBean

/**
 * Addresses found by a keyword search: the place name over its address.
 */
class AddressAdapter : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_select_address) {
    override fun convert(helper: BaseViewHolder, item: AddressBean) {
        helper.setText(R.id.mTitleTv, item.title)
        helper.setText(R.id.mContentTv, item.address)
    }
}
